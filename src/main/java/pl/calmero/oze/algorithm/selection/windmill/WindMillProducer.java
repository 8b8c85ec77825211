package pl.calmero.oze.algorithm.selection.windmill;

import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;

/**
 * Exposes a wind farm selection as an EnergyProducer. Supply is the farm's fixed hourly vector
 * read by hour, never shaped by demand.
 */
final class WindMillProducer extends EnergyProducer {

	private final Energy electricEnergy;

	WindMillProducer(WindMillFarmSelection selection) {
		this.electricEnergy = selection.getElectricEnergySupplyInkWh();
	}

	@Override
	public void calculateFor(int hour, double demandInkWh) {
		this.currentHour = hour;
	}

	@Override
	public double getElectricSupplyInkWh() {
		return electricEnergy.get(currentHour);
	}

	@Override
	public double getUsagePercent() {
		return electricEnergy.getAverage() / electricEnergy.getMax();
	}

	@Override
	public double getOperatingTimePercent() {
		return electricEnergy.countPositiveValues() / 8760.0d;
	}

	@Override
	public double getAnualElectricEnergySupplyInkWh() {
		return electricEnergy.getTotal();
	}

	@Override
	public double getAnualHeatSupplyInkWh() {
		return 0;
	}

	@Override
	public double getAnualOZEEnergySupplyInkWh() {
		return electricEnergy.getTotal();
	}
}
