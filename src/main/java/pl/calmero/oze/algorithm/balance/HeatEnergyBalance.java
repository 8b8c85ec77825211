/*
 * Holds the results of a heat balance. HeatBalancer.afterBalance fills it through setters from its
 * input, surplus vector and producer totals, and readers get the values back through getters. It
 * declares itself a heat balance and never an electricity balance. Apart from the operating hours,
 * which are derived from the stored time fraction, every field is a plain value stored without
 * validation.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.energy.Energy;

/**
 * Bilans docelowy {@link Balancer}a dla ciepła.
 *
 */
public class HeatEnergyBalance
extends EnergyBalance<HeatBalanceInput> {

  @Override
  public boolean concernsElectricity() {
    return false;
  }

  @Override
  public boolean concernsHeat() {
    return true;
  }

  public double getAccumulatorCapacityIndm3() {
    return this.accumulatorCapacityIndm3;
  }
  
  public void setAccumulatorCapacityIndm3(final double capacityIndm3) {
    this.accumulatorCapacityIndm3 = capacityIndm3;
  }

  /**
   * HeatBalancer stores a fraction here, computed as 1 minus unmet demand over total demand, for
   * example 0.95.
   */
  public double getSatisfactionPercent() {
    return this.satisfactionPercent;
  }

  public void setSatisfactionPercent(final double percent) {
    this.satisfactionPercent = percent;
  }

  /**
   * Returns the same vector given to the setter: positive hours hold surplus and negative hours
   * hold shortage as written by HeatBalancer.
   */
  public Energy getHeatEnergySurplus() {
    return this.heatEnergySurplus;
  }

  public void setHeatEnergySurplus(final Energy energySurplus) {
    this.heatEnergySurplus = energySurplus;
  }

  public void setPrimaryHeatProducerUsage(final double producerUsage) {
    this.primaryHeatProducerUsage = producerUsage;
  }
  
  public double getPrimaryHeatProducerUsage() {
    return this.primaryHeatProducerUsage;
  }
  
  public double getPeakHeatProducerUsage() {
    return this.peakHeatProducerUsage;
  }
  
  public void setPeakHeatProducerUsage(final double peakProducerUsage) {
    this.peakHeatProducerUsage = peakProducerUsage;
  }
  
  /**
   * Set as total energy discharged from the accumulator over total heat demand.
   */
  public double getAccumulatorUsage() {
    return this.accumulatorUsage;
  }

  public void setAccumulatorUsage(final double accumulatorUsage) {
    this.accumulatorUsage = accumulatorUsage;
  }
  
  public double getPrimaryHeatSourceOperatingTimePercent() {
    return this.primaryHeatSourceOperatingTimePercent;
  }
  
  /**
   * Converts the time fraction to hours of a 8760-hour year and truncates with the int cast: 0.25
   * gives 2190, and 0.3333 gives 2919.7, truncated to 2919.
   */
  public int getPrimaryHeatSourceOperatingTimeInh() {
    return (int) (this.primaryHeatSourceOperatingTimePercent * 8760.0);
  }
  
  public void setPrimaryHeatSourceOperatingTimePercent(final double percent) {
    this.primaryHeatSourceOperatingTimePercent = percent;
  }
  
  public double getPeakHeatSourceOperatingTimePercent() {
    return this.peakHeatSourceOperatingTimePercent;
  }
  
  public int getPeakHeatSourceOperatingTimeInh() {
    return (int) (this.peakHeatSourceOperatingTimePercent * 8760.0);
  }

  public void setPeakHeatSourceOperatingTimePercent(final double percent) {
    this.peakHeatSourceOperatingTimePercent = percent;
  }

  public HeatBalanceInput getInput() {
    return this.input;
  }

  public void setInput(final HeatBalanceInput input) {
    this.input = input;
  }

  public double getPrimaryHeatSourceAnualSupplyInkWh() {
    return this.primaryHeatSourceAnualSupplyInkWh;
  }

  public void setPrimaryHeatSourceAnualSupplyInkWh(
    final double supplyInkWh) {
    this.primaryHeatSourceAnualSupplyInkWh = supplyInkWh;
  }

  public double getPeakHeatSourceAnualSupplyInkWh() {
    return this.peakHeatSourceAnualSupplyInkWh;
  }

  public void setPeakHeatSourceAnualSupplyInkWh(final double supplyInkWh) {
    this.peakHeatSourceAnualSupplyInkWh = supplyInkWh;
  }

  /**
   * Set as primary supply minus positive surplus, over total demand, so heat that was produced but
   * not used is not counted.
   */
  public double getPrimaryHeatSourceDemandSatisfaction() {
    return this.primaryHeatSourceDemandSatisfaction;
  }
  
  public double getPeakHeatSourceDemandSatisfaction() {
    return this.peakHeatSourceDemandSatisfaction;
  }

  public void setPrimaryHeatSourceDemandSatisfaction(
    final double demandSatisfaction) {
    this.primaryHeatSourceDemandSatisfaction = demandSatisfaction;
  }

  public void setPeakHeatSourceDemandSatisfaction(
    final double demandSatisfaction) {
    this.peakHeatSourceDemandSatisfaction = demandSatisfaction;
  }

  private HeatBalanceInput input;
  private double accumulatorCapacityIndm3;
  private double satisfactionPercent;
  private Energy heatEnergySurplus;
  private double primaryHeatProducerUsage;
  private double peakHeatProducerUsage;
  private double accumulatorUsage;
  private double primaryHeatSourceOperatingTimePercent;
  private double peakHeatSourceOperatingTimePercent;
  private double primaryHeatSourceAnualSupplyInkWh;
  private double peakHeatSourceAnualSupplyInkWh;
  private double primaryHeatSourceDemandSatisfaction;
  private double peakHeatSourceDemandSatisfaction;
}
