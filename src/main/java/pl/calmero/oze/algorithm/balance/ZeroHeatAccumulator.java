/*
 * Heat accumulator with no capacity. Charge and discharge accept only an hour index from 0 to
 * 8759, non-negative energy and a water temperature above 10 °C, then store or release nothing by
 * returning 0. The current temperature is a constant 10, and every other getter reports 0.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.util.Check;

final class ZeroHeatAccumulator implements HeatAccumulator {

  @Override
  public double charge(
    final int i, final double supplyInkWh, final double suppliedWaterTempInC) {
    Check.throwIf(i < 0 | i >= 8760,
      "Indeks godziny spoza zakresu.");
    Check.throwIf(supplyInkWh < 0, "Energia mniejsza od zera.");
    // Because the check is <= 10, a temperature of exactly 10 °C is rejected as well.
    Check.throwIf(suppliedWaterTempInC <= 10,
      "Temperatura wody zasilającaj mniejsza od 10.");
    return 0;
  }
  
  @Override
  public double discharge(
    final int i, final double demandInkWh, final double requiredWaterTempInC) {
    Check.throwIf(i < 0 | i >= 8760,
      "Indeks godziny spoza zakresu.");
    Check.throwIf(demandInkWh < 0, "Energia mniejsza od zera.");
    Check.throwIf(requiredWaterTempInC <= 10,
      "Temperatura wody pobieranej mniejsza od 10.");
    return 0;
  }
  
  @Override
  public double getCurrentTemperatureInC() {
    return 10;
  }

  @Override
  public double getUsagePercent() {
    return 0;
  }

  @Override
  public int getPipeDiameterInmm() {
    return 0;
  }

  @Override
  public double getTotalDischargedEnergyInkWh() {
    return 0;
  }

  @Override
  public double getCapacityIndm3() {
    return 0;
  }
}
