package pl.calmero.oze.algorithm.selection.heatpump;

public final class HorisontalHeatPumpInput extends HeatPumpInput {

	static final long serialVersionUID = 1L;

	public HorisontalGroundType getGroundType() {
		return groundType;
	}

	public void setGroundType(HorisontalGroundType t) {
		groundType = t;
	}

	/**
	 * Calculates factor representing num of m<sup>2</sup> required to place due
	 * by unit of pump (1kW) with given COP.
	 */
	public float getAreaFactorInm2kW() {
		// A ground type must be set before this is called, because a null groundType throws here.
		return groundType.getAreaFactor(pumpParameters.getEfficiency());
	}

	/**
	 * Power is capped by peak demand and by the plot. For example, 400 m2 at 40 m2/kW limits it to
	 * 10 kW.
	 */
	public double calculatePumpPowerInkW() {
		return Math.min(calculateMaxDemand(), getAvailableAreaInm2() / getAreaFactorInm2kW());
	}

	@Override
	public double calculateRequiredAreaInm2() {
		return calculateMaxDemand() * getAreaFactorInm2kW();
	}

	private HorisontalGroundType groundType;

}
