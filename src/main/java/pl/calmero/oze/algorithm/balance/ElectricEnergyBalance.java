/*
 * Holds the results of an electric balance as plain values, which ElectricBalancer.afterBalance
 * sets one by one and callers read back afterwards; it reports that it concerns electricity and
 * not heat. Demand satisfaction and accumulator usage are stored as fractions of total demand,
 * such as 0.95, and two getters turn operating-time fractions into whole hours.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.energy.Energy;

public final class ElectricEnergyBalance extends EnergyBalance<ElectricBalanceInput> {
	@Override
	public boolean concernsElectricity() {
		return true;
	}

	@Override
	public boolean concernsHeat() {
		return false;
	}

	public double getElectricDemandSatisfactionPercent() {
		return this.electricDemandSatisfactionPercent;
	}

	public void setElectricDemandSatisfactionPercent(final double value) {
		this.electricDemandSatisfactionPercent = value;
	}

	public double getElectricAccumulatorCapacityInkWh() {
		return this.electricAccumulatorCapacityInkWh;
	}

	public void setElectricAccumulatorCapacityInkWh(final double capacity) {
		this.electricAccumulatorCapacityInkWh = capacity;
	}

	public Energy getElectricEnergySurplus() {
		return this.electricEnergySurplus;
	}

	/**
	 * Keeps the reference it is given; ElectricBalancer passes its own per-step surplus vector, so
	 * the getter returns that same object, positive for excess and negative for unmet demand.
	 */
	public void setElectricEnergySurplus(final Energy energySurplus) {
		this.electricEnergySurplus = energySurplus;
	}

	public double getPrimaryElectricSourceUsage() {
		return this.primaryElectricSourceUsage;
	}

	public void setPrimaryElectricSourceUsage(final double producerUsage) {
		this.primaryElectricSourceUsage = producerUsage;
	}

	public double getPeakElectricSourceUsage() {
		return this.peakElectricSourceUsage;
	}

	public void setPeakElectricSourceUsage(final double peakProducerUsage) {
		this.peakElectricSourceUsage = peakProducerUsage;
	}

	public double getElectricAccumulatorUsage() {
		return this.electricAccumulatorUsage;
	}

	public void setElectricAccumulatorUsage(final double accumulatorUsage) {
		this.electricAccumulatorUsage = accumulatorUsage;
	}

	public double getPrimaryElectricSourceOperatingTimePercent() {
		return this.primaryElectricSourceOperatingTimePercent;
	}

	// 8760 hours in a year
	public int getPrimaryElectricSourceOperatingTimeInh() {
		// The cast truncates toward zero, so a fraction of 0.5 gives 4380 hours and 0.99999 gives
		// 8759 rather than 8760.
		return (int) (this.primaryElectricSourceOperatingTimePercent * 8760.0);
	}

	public void setPrimaryElectricSourceOperatingTimePercent(final double percent) {
		this.primaryElectricSourceOperatingTimePercent = percent;
	}

	public double getPeakElectricSourceOperatingTimePercent() {
		return this.peakElectricSourceOperatingTimePercent;
	}

	public int getPeakElectricSourceOperatingTimeInh() {
		// Same conversion for the peak source, e.g. 0.25 gives 2190 hours.
		return (int) (this.peakElectricSourceOperatingTimePercent * 8760.0);
	}

	public void setPeakElectricSourceOperatingTimePercent(final double percent) {
		this.peakElectricSourceOperatingTimePercent = percent;
	}

	public ElectricBalanceInput getInput() {
		return this.input;
	}

	/**
	 * The balancer stores its input here after possibly writing an auto-sized accumulator capacity
	 * and days of supply into it.
	 */
	public void setInput(final ElectricBalanceInput input) {
		this.input = input;
	}

	public double getPrimaryElectricSourceAnualSupplyInkWh() {
		return this.primaryElectricSourceAnualSupplyInkWh;
	}

	public void setPrimaryElectricSourceAnualSupplyInkWh(final double supply) {
		this.primaryElectricSourceAnualSupplyInkWh = supply;
	}

	public double getPeakElectricSourceAnualSupplyInkWh() {
		return this.peakElectricSourceAnualSupplyInkWh;
	}

	public void setPeakElectricSourceAnualSupplyInkWh(final double supply) {
		this.peakElectricSourceAnualSupplyInkWh = supply;
	}

	public double getPrimaryElectricSourceDemandSatisfaction() {
		return this.primaryElectricSourceDemandSatisfaction;
	}

	public double getPeakElectricSourceDemandSatisfaction() {
		return this.peakElectricSourceDemandSatisfaction;
	}

	/**
	 * This value excludes positive surplus, so it counts only primary supply that went to demand
	 * or into the accumulator, divided by total demand.
	 */
	public void setPrimaryElectricSourceDemandSatisfaction(final double satisfaction) {
		this.primaryElectricSourceDemandSatisfaction = satisfaction;
	}

	public void setPeakElectricSourceDemandSatisfaction(final double satisfaction) {
		this.peakElectricSourceDemandSatisfaction = satisfaction;
	}

	private ElectricBalanceInput input;
	/**
	 * Either the configured capacity or the auto-sized one, as reported by the accumulator after
	 * balancing.
	 */
	private double electricAccumulatorCapacityInkWh;
	private double primaryElectricSourceUsage;
	private double peakElectricSourceUsage;
	private double electricAccumulatorUsage;
	private double electricDemandSatisfactionPercent;
	private Energy electricEnergySurplus;
	private double primaryElectricSourceOperatingTimePercent;
	private double peakElectricSourceOperatingTimePercent;
	private double primaryElectricSourceAnualSupplyInkWh;
	private double peakElectricSourceAnualSupplyInkWh;
	private double primaryElectricSourceDemandSatisfaction;
	private double peakElectricSourceDemandSatisfaction;
}
