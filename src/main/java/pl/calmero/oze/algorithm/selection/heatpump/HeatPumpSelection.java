/*
 * Stores the result of sizing one heat pump: its input, required power and area, a satisfaction
 * fraction, and hourly vectors for heating supply, hot-water supply and electricity demand. Total
 * heat supply combines the heating and water vectors. Operating time counts hours with positive
 * electricity demand. createProducer passes the selection to a HeatPumpProducer, which reads its
 * power and its input's efficiency.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasHeatEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.Check;

/**
 * Abstrakcyjna klasa bazowa dla poziomych i pionowych pomp ciepła.
 */
public abstract class HeatPumpSelection<T extends HeatPumpInput> extends
		Selection implements Serializable, HasHeatEnergySupply {

	@Override
	public double getAnualElectricityDemandInkWh() {
		return electricDemand.getTotal();
	}

	public EnergyVector getElectricDemand() {
		return electricDemand;
	}

	public void setElectricDemand(EnergyVector electricDemand) {
		this.electricDemand = electricDemand;
	}

	private EnergyVector electricDemand = new EnergyVector();

	public double getSatisfactionPercent() {
		return satisfactionPercent;
	}

	public void setSatisfactionPercent(double satisfactionPercent) {
		this.satisfactionPercent = satisfactionPercent;
	}

	/**
	 * Starts at 1, meaning full coverage, until set otherwise.
	 */
	private double satisfactionPercent = 1d;

	public double getRequiredAreaInm2() {
		return requiredAreaInm2;
	}

	public void setRequiredAreaInm2(double requiredAreaInm2) {
		this.requiredAreaInm2 = requiredAreaInm2;
	}

	private double requiredAreaInm2;

	/**
	 * Sumryczne zapotrzebowanie na energię cieplną: ogrzanie + podgrzew wody.
	 */
	@Override
	public Energy getHeatEnergySupplyInkWh() {
		// A new composite wrapping the current heating and water vector fields is built on each
		// call.
		return new CompositeEnergyVector(heatingEnergySupply,
				hotWaterPowerSupply);
	}

	/**
	 * Wektor zapotrzebowania na energię cieplną do celów ogrzewania.
	 */
	public EnergyVector getHeatingEnergySupplyInkWh() {
		return heatingEnergySupply;
	}

	public void setHeatingEnergySupplyInkWh(EnergyVector heatingEnergySupply) {
		this.heatingEnergySupply = heatingEnergySupply;
	}

	private EnergyVector heatingEnergySupply = new EnergyVector();

	public EnergyVector getHotWaterPowerSupply() {
		return hotWaterPowerSupply;
	}

	public void setHotWaterPowerSupply(EnergyVector hotWaterPowerSupply) {
		this.hotWaterPowerSupply = hotWaterPowerSupply;
	}

	/**
	 * Wektor zapotrzebowania na energię cieplną do celów podgrzewania wody.
	 */
	private EnergyVector hotWaterPowerSupply = new EnergyVector();

	public T getInput() {
		return input;
	}

	public void setInput(T input) {
		this.input = input;
	}

	/**
	 * Parametry wejściowe.
	 */
	private T input;

	@Override
	public double getOperatingTimePercent() {
		// Hours with positive electricity demand over 8760. For example, 2190 hours gives 0.25.
		return electricDemand.countPositiveValues() / 8760d;
	}

	public int getOperatingTimeTimeInh() {
		return electricDemand.countPositiveValues();
	}

	@Override
	public EnergyProducer createProducer() {
		// The producer keeps this selection and reads its power and input on each hour it
		// calculates.
		return new HeatPumpProducer(this);
	}

	/**
	 * Moc pompy.
	 */
	public double getRequiredPumpPowerInkW() {
		return requiredPumpPowerInkW;
	}

	public void setRequiredPumpPowerInkW(double requiredPumpPowerInkW) {
		// Zero or negative power throws, leaving the old value. Once set, this keeps the division
		// in HeatPumpProducer.getUsagePercent from dividing by zero.
		Check.throwIf(requiredPumpPowerInkW <= 0,
				"Moc pompy musi być większa od zera.");
		this.requiredPumpPowerInkW = requiredPumpPowerInkW;
	}

	/**
	 * Stays 0 until setRequiredPumpPowerInkW succeeds.
	 */
	private double requiredPumpPowerInkW;
}
