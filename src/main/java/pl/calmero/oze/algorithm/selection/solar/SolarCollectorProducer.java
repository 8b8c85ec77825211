/*
 * Exposes a selection's stored hourly heat vector as an EnergyProducer. calculateFor only records
 * the hour and ignores demand, so supply follows the stored vector. Electricity is zero, and
 * annual heat and OZE totals both equal the vector total.
 */
package pl.calmero.oze.algorithm.selection.solar;

import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;

final class SolarCollectorProducer extends EnergyProducer {

	SolarCollectorProducer(SolarCollectorSelection s) {
		this.heat = s.getHeatEnergySupplyInkWh();
	}

	@Override
	public void calculateFor(int hour, double demandInkWh) {
		currentHour = hour;
	}

	@Override
	public double getHeatSupplyInkWh() {
		return heat.get(currentHour);
	}

	@Override
	public double getUsagePercent() {
		return heat.getAverage() / heat.getMax();
	}

	@Override
	public double getOperatingTimePercent() {
		// Hours with positive output over an 8760-hour year; 2190 hours gives 0.25.
		return heat.countPositiveValues() / 8760.0;
	}

	@Override
	public double getAnualElectricEnergySupplyInkWh() {
		return 0;
	}

	@Override
	public double getAnualHeatSupplyInkWh() {
		return heat.getTotal();
	}

	@Override
	public double getAnualOZEEnergySupplyInkWh() {
		return heat.getTotal();
	}

	private final Energy heat;

}
