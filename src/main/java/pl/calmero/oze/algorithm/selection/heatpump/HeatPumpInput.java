/*
 * Holds what heat pump sizing works from: plot area, the building's heating and hot-water demand,
 * and a pump parameter object. Subclasses supply the power and area calculations.
 * calculateMaxDemand gives them a shared starting figure by adding the peak of each demand that is
 * set.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import java.io.Serializable;

import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.util.Check;

public abstract class HeatPumpInput implements Serializable {

	public double getAvailableAreaInm2() {
		return availableAreaInm2;
	}

	public void setAvailableAreaInm2(double availableAreaInm2) {
		// Areas of 36 m2 or less are rejected, so exactly 36 throws. The check runs before the
		// assignment, so a failed call keeps the previous value.
		Check.throwIf(availableAreaInm2 <= 36,
				"Wielkość działki musi być większa od 36.");
		this.availableAreaInm2 = availableAreaInm2;
	}

	private double availableAreaInm2;

	public HeatingEnergyDemand getHeatingEnergyDemand() {
		return heatingEnergyDemand;
	}

	public void setHeatingEnergyDemand(HeatingEnergyDemand heatingEnergyDemand) {
		this.heatingEnergyDemand = heatingEnergyDemand;
	}

	private HeatingEnergyDemand heatingEnergyDemand;

	public WaterEnergyDemand getWaterEnergyDemand() {
		return waterEnergyDemand;
	}

	public void setWaterEnergyDemand(WaterEnergyDemand waterEnergyDemand) {
		this.waterEnergyDemand = waterEnergyDemand;
	}

	private WaterEnergyDemand waterEnergyDemand;

	/**
	 * Created with the input and never replaced. Its efficiency stays 0 until setEfficiency is
	 * called.
	 */
	public final HeatPumpParameters pumpParameters = new HeatPumpParameters();

	/**
	 * Adds the peaks of the two demands, not the peak of their hourly sum, so peaks in different
	 * hours still add up. A missing demand counts as 0, and with both missing the result is 0.
	 * Example: heating max 8 plus water max 2 gives 10.
	 */
	public double calculateMaxDemand() {
		double max = 0;

		if (heatingEnergyDemand != null)
			max += heatingEnergyDemand.getEnergy().getMax();

		if (waterEnergyDemand != null)
			max += waterEnergyDemand.getEnergy().getMax();

		return max;
	}

	public abstract double calculatePumpPowerInkW();

	public abstract double calculateRequiredAreaInm2();
}
