package pl.calmero.oze.energy;

import pl.calmero.oze.algorithm.balance.HasUsagePercent;
import pl.calmero.oze.algorithm.selection.HasOperatingTimePercent;

/**
 * Every quantity defaults to 0, so a subclass overrides only what it supplies or consumes. Annual
 * getters cover the whole year; the others reflect the last calculateFor call.
 */
public abstract class EnergyProducer implements HasUsagePercent, HasOperatingTimePercent {
	
	/**
	 * Calculates values for the given hour.
	 * Subclasses keep an internal counter that stores calculation progress.
	 * @param hour the hour of the year
	 * @param demandInkWh the energy demand for this hour
	 */
	public abstract void calculateFor(int hour, double demandInkWh);
	
	public double getElectricSupplyInkWh() {
		return 0;
	}
	
	public double getElelectricDemandInkWh() {
		return 0;
	}
	
	public double getHeatSupplyInkWh() {
		return 0;
	}
	
	public double getHeatDemandInkWh() {
		return 0;
	}
	
	public double getAnualCoalDemandInkg() {
		return 0;
	}
	
	public double getAnualOilDemandInkg() {
		return 0;
	}
	
	public double getAnualGasDemandInm3() {
		return 0;
	}

	public double getAnualBiogasDemandInm3() {
		return 0;
	}
	
	public double getAnualElectricityDemandInkWh() {
		return 0;
	}

	public double getAnualBiomassDemandInkg() {
		return 0;
	}

	/**
	 * Defaults to true. Producers that don't count as OZE must override this.
	 */
	public boolean isOZE() {
		return true;
	}
	
	public double getAnualCO2Emmision() {
		return 0;
	}
	
	public abstract double getAnualElectricEnergySupplyInkWh();
	
	public abstract double getAnualHeatSupplyInkWh();
	
	public abstract double getAnualOZEEnergySupplyInkWh();

	/**
	 * Internal counter for hourly calculation.
	 */
	protected int currentHour = 0;
}
