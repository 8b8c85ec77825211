/*
 * Holds the result of one water turbine calculation: the input it came from, the hourly electric
 * supply vector and a demand satisfaction figure. Operating time is derived from the number of
 * hours with positive supply. createProducer wraps the selection for hourly energy simulation.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasElectricEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

public final class WaterTurbineSelection extends Selection implements Serializable, HasElectricEnergySupply {

	public double getDemandSatifactionPercent() {
		return demandSatifactionPercent;
	}

	public void setDemandSatifactionPercent(double percent) {
		this.demandSatifactionPercent = percent;
	}

	public WaterTurbineInput getInput() {
        return input;
    }

    public void setInput(WaterTurbineInput input) {
        this.input = input;
    }

    @Override
    public EnergyVector getElectricEnergySupplyInkWh() {
        return energy;
    }

	@Override
	public double getOperatingTimePercent() {
		// For example, 2190 positive hours out of 8760 give 0.25, while getOperatingTimeTimeInh
		// returns the raw 2190.
		return energy.countPositiveValues() / 8760.0d;
	}

	public int getOperatingTimeTimeInh() {
		return energy.countPositiveValues();
	}

	@Override
	public EnergyProducer createProducer() {
		return new WaterTurbineProducer(this);
	}

	/**
	 * No setter exists, so this vector is reachable only through getElectricEnergySupplyInkWh; it
	 * starts empty rather than null.
	 */
	private EnergyVector energy = new EnergyVector();
    private WaterTurbineInput input;
	private double demandSatifactionPercent;

    static final long serialVersionUID = 1L;

}
