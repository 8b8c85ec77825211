/*
 * Carries the settings for one electric energy balance: the building's electric and cooling
 * demand, the chosen primary and peak source selections, and the accumulator capacity and days of
 * supply. The presenter passes it to ElectricBalancer and later changes it in place when demands
 * or selections change, so the input stored with a balance is edited directly.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.selection.Selection;

/**
 * Dane wejsciowe do bilansu energii elektrycznej.
 */
public class ElectricBalanceInput extends BalanceInput {

	public Selection getPrimaryElectricSource() {
		return primaryElectricSource;
	}

	public void setPrimaryElectricSource(Selection primaryElectricSource) {
		this.primaryElectricSource = primaryElectricSource;
	}

	public Selection getPeakElectricSource() {
		return peakElectricSource;
	}

	public void setPeakElectricSource(Selection peakElectricSource) {
		this.peakElectricSource = peakElectricSource;
	}

	public CoolingEnergyDemand getCoolingEnergyDemand() {
		return coolingEnergyDemand;
	}

	public void setCoolingEnergyDemand(CoolingEnergyDemand coolingEnergyDemand) {
		this.coolingEnergyDemand = coolingEnergyDemand;
	}

	public ElectricEnergyDemand getElectricEnergyDemand() {
		return electricEnergyDemand;
	}

	public void setElectricEnergyDemand(ElectricEnergyDemand electricEnergyDemand) {
		this.electricEnergyDemand = electricEnergyDemand;
	}

	public double getElectricAccumulatorCapacityInkWh() {
		return electricAccumulatorCapacityInkWh;
	}

	public void setElectricAccumulatorCapacityInkWh(double electricAccumulatorCapacityInkWh) {
		this.electricAccumulatorCapacityInkWh = electricAccumulatorCapacityInkWh;
	}

	public int getDaysOfElectricAccumulatorSupply() {
		return daysOfElectricAccumulatorSupply;
	}

	public void setDaysOfElectricAccumulatorSupply(int daysOfElectricAccumulatorSupply) {
		this.daysOfElectricAccumulatorSupply = daysOfElectricAccumulatorSupply;
	}
	/**
	 * Either demand may be null; the presenter requires only one of the two to exist before it
	 * creates a balance.
	 */
	private ElectricEnergyDemand electricEnergyDemand;
	private CoolingEnergyDemand coolingEnergyDemand;
	private Selection primaryElectricSource;
	private Selection peakElectricSource;
	/**
	 * Defaults match the edit dialog: one day of supply and zero kWh of capacity until set.
	 */
	private int daysOfElectricAccumulatorSupply = 1;
	private double electricAccumulatorCapacityInkWh = 0;
	static final long serialVersionUID = 1;

}
