/*
 * Holds everything needed for one combined electricity and heat balance. That is the building's
 * demand objects for heating, hot water, electricity and cooling, the chosen primary and peak
 * sources for heat and electricity, and the heat accumulator and heating installation parameters.
 * It also holds the electric accumulator capacity and supply days and an optional heater. Every
 * setter stores its value unchanged except the hot-water temperature setter, which checks the
 * range first.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.util.Check;

public final class ElectricAndHeatBalanceInput extends BalanceInput {

  public Selection getPrimaryElectricSource() {
    return primaryElectricSource;
  }

  /**
   * Stays null when the edit view had no active primary electric source, or when that source was
   * the same object as the primary heat source.
   */
  public void setPrimaryElectricSource(Selection source) {
    primaryElectricSource = source;
  }

  public Selection getPeakElectricSource() {
    return peakElectricSource;
  }

  /**
   * The edit presenter stores only an ElectricPowerGridSelection here and casts to that type when
   * reading it back.
   */
  public void setPeakElectricSource(Selection source) {
    peakElectricSource= source;
  }

  public CoolingEnergyDemand getCoolingEnergyDemand() {
    return coolingEnergyDemand;
  }

  public void setCoolingEnergyDemand(CoolingEnergyDemand demand) {
    coolingEnergyDemand = demand;
  }

  public ElectricEnergyDemand getElectricEnergyDemand() {
    return electricEnergyDemand;
  }


  public void setElectricEnergyDemand(ElectricEnergyDemand demand) {
    electricEnergyDemand = demand;
  }

  /**
   * The edit presenter treats any negative value as automatic, not only -1.0.
   */
  public double getElectricAccumulatorCapacityInkWh() {
    return electricAccumulatorCapacityInkWh;
  }

  public void setElectricAccumulatorCapacityInkWh(double value) {
    electricAccumulatorCapacityInkWh = value;
  }

  /**
   * Set by the edit presenter only for a manual capacity. Otherwise it keeps its default of 1.
   */
  public int getDaysOfElectricAccumulatorSupply() {
    return daysOfElectricAccumulatorSupply;
  }

  public void setDaysOfElectricAccumulatorSupply(int days) {
    daysOfElectricAccumulatorSupply = days;
  }


  public HeatingEnergyDemand getHeatingEnergyDemand() {
    return heatingEnergyDemand;
  }

  public void setHeatingEnergyDemand(HeatingEnergyDemand demand) {
    heatingEnergyDemand = demand;
  }

  public WaterEnergyDemand getWaterEnergyDemand() {
    return waterEnergyDemand;
  }

  public void setWaterEnergyDemand(WaterEnergyDemand demand) {
    waterEnergyDemand = demand;
  }

  public Selection getPrimaryHeatSource() {
    return primaryHeatSource;
  }

  public void setPrimaryHeatSource(Selection source) {
    primaryHeatSource = source;
  }

  public Selection getPeakHeatSource() {
    return peakHeatSource;
  }

  public void setPeakHeatSource(Selection source) {
    peakHeatSource = source;
  }

  public HeatingInstallationParameters getHeatingInstallationParameters() {
    return heatingInstallationParameters;
  }

  public void setHeatingInstallationParameters(HeatingInstallationParameters parameters) {
    heatingInstallationParameters = parameters;
  }

  /**
   * Null when the heat accumulator choice was automatic.
   */
  public HeatAccumulatorParameters getHeatAccumulatorParameters() {
    return heatAccuParams;
  }

  public void setHeatAccumulatorParameters(HeatAccumulatorParameters parameters) {
    heatAccuParams = parameters;
  }

  public double getRequiredHotWaterTemperatureInC() {
    return requiredHotWaterTemperatureInC;
  }

  /**
   * The value must lie strictly between 0 and 100. For example, 0.0 and 100.0 are both rejected,
   * while 55.0 passes both checks.
   */
  public void setRequiredHotWaterTemperatureInC(double temperature) {
    Check.throwIf(temperature <= 0.0, "Temperatura ciepłej wody musi być większa od 0.");
    Check.throwIf(temperature >= 100.0, "Temperatura ciepłej wody musi być mniejsza od 100.");
    requiredHotWaterTemperatureInC = temperature;
  }

  public boolean isHeaterPresent() {
    return heaterPresent;
  }

  public void setHeaterPresent(boolean heaterPresent) {
    this.heaterPresent = heaterPresent;
  }

  public double getHeaterPowerInkW() {
    return heaterPowerInkW;
  }

  public void setHeaterPowerInkW(double heaterPowerInkW) {
    this.heaterPowerInkW = heaterPowerInkW;
  }

  /**
   * Left null for the automatic heat accumulator choice.
   */
  private HeatAccumulatorParameters heatAccuParams = null;
  private HeatingInstallationParameters heatingInstallationParameters;
  /**
   * This default remains in use when the building has no water demand, because the setter is then
   * never called.
   */
  private double requiredHotWaterTemperatureInC = 55;
  private HeatingEnergyDemand heatingEnergyDemand;
  private WaterEnergyDemand waterEnergyDemand;
  private Selection primaryHeatSource;
  private Selection peakHeatSource;

  private ElectricEnergyDemand electricEnergyDemand;
  private CoolingEnergyDemand coolingEnergyDemand;
  private Selection primaryElectricSource;
  private Selection peakElectricSource;
  private int daysOfElectricAccumulatorSupply = 1;
  /**
   * -1.0 = automatyczny
   * 0.0 = brak
   * >0.0 = manualny
   */
  private double electricAccumulatorCapacityInkWh = 0.0;
  /**
   * When this flag is false, heaterPowerInkW is not set by the edit presenter.
   */
  private boolean heaterPresent = false;
  private double heaterPowerInkW;

  static final long serialVersionUID = 1;

}
