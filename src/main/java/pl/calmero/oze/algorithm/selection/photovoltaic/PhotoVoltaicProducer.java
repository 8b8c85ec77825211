/*
 * Exposes a selection's precomputed hourly electric supply vector through the EnergyProducer
 * interface. calculateFor only records the hour and ignores the demand, and getElectricSupplyInkWh
 * then reads that hour's value, so calculateFor must be called for an hour before that hour is
 * read. Annual totals are sums of the vector, heat is zero, and all electricity counts as
 * renewable.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;

/**
 * Dostawca energii ogniw fotowoltaicznych.
 */
final class PhotoVoltaicProducer extends EnergyProducer {

	PhotoVoltaicProducer(PhotoVoltaicSelection s) {
		selection = s;
		electricEnergy = s.getElectricEnergySupplyInkWh();
	}
	
	@Override
	public void calculateFor(int i, double demandInkWh) {
		currentHour = i;
	}

	@Override
	public double getElectricSupplyInkWh() {
		return electricEnergy.get(currentHour);
	}

	@Override
	public double getUsagePercent() {
		// Ratio of mean to peak hourly output, for example an average of 0.5 and a maximum of 2.0
		// give 0.25.
		return electricEnergy.getAverage()/electricEnergy.getMax();
	}

	@Override
	public double getOperatingTimePercent() {
		// 8760 godzin w roku
		return electricEnergy.countPositiveValues()/8760.0;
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

	private final PhotoVoltaicSelection selection;
	private final Energy electricEnergy;
}
