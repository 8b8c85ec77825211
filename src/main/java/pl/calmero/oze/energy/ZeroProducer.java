package pl.calmero.oze.energy;

/**
 * Produces no energy, consumes no energy
 */
public final class ZeroProducer extends EnergyProducer {

	/**
	 * Ignores its input and never advances currentHour. Every figure stays 0, and isOZE is false:
	 * a producer of nothing is no renewable source.
	 */
	@Override
	public void calculateFor(int i, double demandInkWh) {
	}

	@Override
	public boolean isOZE() {
		return false;
	}
	
	@Override
	public double getUsagePercent()  {
		return 0;
	}

	@Override
	public double getOperatingTimePercent() {
		return 0;
	}

	@Override
	public double getAnualOZEEnergySupplyInkWh() {
		return 0;
	}

	@Override
	public double getAnualElectricEnergySupplyInkWh()  {
		return 0;
	}
	
	@Override
	public double getAnualHeatSupplyInkWh()  {
		return 0;
	}
	
}
