/*
 * Battery model stepped hour by hour. charge and discharge each clamp the requested energy first
 * to a per-call limit and then to what the store can take or give, and return the amount actually
 * moved. The store starts full. Only discharges are recorded by hour, and their sum is the total
 * discharged energy.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.util.Check;
import pl.calmero.oze.util.VectorUtils;

final class DefaultElectricAccumulator implements ElectricAccumulator {

    public DefaultElectricAccumulator(double capacityInkWh) {
        Check.throwIf(capacityInkWh <= 0.0, "Pojemność musi być większa od zera.");
        this.capacityInkWh = capacityInkWh;
        // With a capacity of 20 kWh, one call may add at most 2 kWh and take at most 60 kWh.
        maxCharge = capacityInkWh / 10.0;
        maxDischarge = capacityInkWh * 3.0;
        energy = this.capacityInkWh;
    }

    public double charge(int i, double supplyInkWh) {
        Check.throwIf((i < 0) | (i >= 8760), "Indeks godziny spoza zakresu.");
        Check.throwIf(supplyInkWh < 0.0, "Energia mniejsza od zera.");


        if (supplyInkWh > maxCharge) {
            supplyInkWh = maxCharge;
        }
        // With 19.5 kWh stored in a 20 kWh store, a supply of 5 is first cut to 2 and then to 0.5.
        if ((energy + supplyInkWh) > capacityInkWh) {
            supplyInkWh = capacityInkWh - energy;
        }
        energy += supplyInkWh;
        return supplyInkWh;
    }

    public double discharge(int i, double demandInkWh) {
        Check.throwIf((i < 0) | (i >= 8760), "Indeks godziny spoza zakresu.");
        Check.throwIf(demandInkWh < 0.0, "Energia mniejsza od zera.");

        if (demandInkWh > maxDischarge) {
            demandInkWh = maxDischarge;
        }
        if (demandInkWh > energy) {
            demandInkWh = energy;
        }

        energy -= demandInkWh;
        // Assigns rather than adds, so a second discharge in the same hour replaces the first one
        // in the history total.
        dischargeHistory[i] = demandInkWh;
        return demandInkWh;
    }

    public double getTotalDischargedEnergyInkWh() {
        return VectorUtils.sum(dischargeHistory);
    }

    public double getStoredEnergy() {
        return energy;
    }

    public double getCapacityInKwh() {
        return capacityInkWh;
    }

    private double energy;
    private final double[] dischargeHistory = new double[8760];
    private final double maxCharge;
    private final double maxDischarge;
    private final double capacityInkWh;
}
