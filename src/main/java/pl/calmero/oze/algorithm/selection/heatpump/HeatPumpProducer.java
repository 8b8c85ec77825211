/*
 * Runs a heat pump selection hour by hour. Each hour's heat supply is the demand capped at the
 * pump's required power, and its electricity is that heat divided by the input's efficiency. Both
 * go into hourly vectors. The per-hour getters return the last hour passed to calculateFor, and
 * annual figures are totals over the hours calculated so far.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

/**
 * Obsługuje obliczenia w szczególnych godzinach roku.
 * 
 */
public final class HeatPumpProducer extends EnergyProducer {

	public HeatPumpProducer(HeatPumpSelection selection) {
		this.selection = selection;
	}

	@Override
	public void calculateFor(int hour, double heatDemandInkWh) {
		currentHour = hour;
		double requiredPumpPowerInkW = selection.getRequiredPumpPowerInkW();
		// Example: power 6 kW and demand 9 kWh give 6 kWh of heat. At efficiency 3 that is 2 kWh
		// of electricity.
		double heatSupplyInkWh = Math.min(requiredPumpPowerInkW,
				heatDemandInkWh);
		heat.set(hour, heatSupplyInkWh);
		double elElectricDemandInkWh = selection.getInput().pumpParameters
				.electricDemandInkWh(heatSupplyInkWh);
		electricDemand.set(hour, elElectricDemandInkWh);
	}

	private final HeatPumpSelection selection;

	@Override
	public double getHeatSupplyInkWh() {
		return heat.get(currentHour);
	}

	@Override
	public double getElelectricDemandInkWh() {
		return electricDemand.get(currentHour);
	}

	@Override
	public double getUsagePercent() {
		// Average hourly heat over required power, a fraction rather than a percent. Average 1.5
		// with power 6 gives 0.25.
		return heat.getAverage() / selection.getRequiredPumpPowerInkW();
	}

	@Override
	public double getAnualElectricityDemandInkWh() {
		return electricDemand.getTotal();
	}

	private final EnergyVector electricDemand = new EnergyVector();
	private final EnergyVector heat = new EnergyVector();

	@Override
	public double getOperatingTimePercent() {
		// Hours with positive heat over the 8760 hours of a 365-day year.
		return heat.countPositiveValues() / 8760d;
	}

	@Override
	public double getAnualElectricEnergySupplyInkWh() {
		// No electricity is produced, only consumed, so this stays 0.
		return 0;
	}

	@Override
	public double getAnualHeatSupplyInkWh() {
		return heat.getTotal();
	}

	@Override
	public double getAnualOZEEnergySupplyInkWh() {
		// All heat produced is counted as renewable supply.
		return heat.getTotal();
	}
}
