/*
 * Electric accumulator with no capacity. Charge and discharge accept only an hour index from 0 to
 * 8759 and non-negative energy, then return 0; every getter reports 0.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.util.Check;

final class ZeroElectricAccumulator implements ElectricAccumulator {

  @Override
  public double charge(final int i, final double supplyInkWh) {
    Check.throwIf(i < 0 | i >= 8760,
      "Indeks godziny spoza zakresu.");
    Check.throwIf(supplyInkWh < 0, "Energia mniejsza od zera.");
    return 0;
  }

  @Override
  public double discharge(final int i, final double demandInkWh) {
    Check.throwIf(i < 0 | i >= 8760,
      "Indeks godziny spoza zakresu.");
    Check.throwIf(demandInkWh < 0, "Energia mniejsza od zera.");
    return 0;
  }

  @Override
  public double getTotalDischargedEnergyInkWh() {
    return 0;
  }

  @Override
  public double getCapacityInKwh() {
    return 0;
  }

  @Override
  public double getStoredEnergy() {
    return 0;
  }
}
