/*
 * Models a hot-water tank as a heat store. Energy starts at zero, and the tank's temperature
 * follows linearly from stored energy, between 10 °C and the configured maximum. Charging and
 * discharging are limited by the temperature gap between the tank and the incoming or required
 * water, scaled by a factor derived from the pipe diameter, and each returns the energy actually
 * moved. Discharges add up per hour in a history whose sum is the total discharged.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.demand.water.Water;
import pl.calmero.oze.util.Check;
import pl.calmero.oze.util.VectorUtils;

public final class DefaultHeatAccumulator implements HeatAccumulator {

    public DefaultHeatAccumulator(HeatAccumulatorParameters params) {

        capacityIndm3 = params.getCapacityIndm3();
        waterTeperatureDifferenceInC = params.getWaterTeperatureDifferenceInC();
        // Water.heatingEnergyInkWh turns the tank volume and temperature difference into the
        // capacity in kWh, which later serves as the divisor in getCurrentTemperatureInC.
        capacityInkWh = Water.heatingEnergyInkWh(capacityIndm3, waterTeperatureDifferenceInC);
        pipeDiameterInmm = params.getPipeDiameterInmm();
        maxChargeFactor = 3_281_788.0 * pipeDiameterInmm * pipeDiameterInmm;
        energy = 0.0;
        maxTemperatureInC = params.getMaxTemperatureInC();
    }

    public double charge(int i, double supplyInkWh, double suppliedWaterTempInC) {
        Check.throwIf((i < 0) | (i >= 8760), "Indeks godziny spoza zakresu.");
        Check.throwIf(supplyInkWh < 0.0, "Energia mniejsza od zera.");

        // Only water above 10 °C and hotter than the tank charges it; otherwise the call returns 0
        // and changes nothing. With a maximum of 60 °C and the tank half full at 35 °C, water at
        // 50 °C gives a gap of 15, so one call adds at most maxChargeFactor × 15 kWh, then no more
        // than the free capacity.
        if (suppliedWaterTempInC > 10.0) {
            final double tempDifference = suppliedWaterTempInC - getCurrentTemperatureInC();
            if (tempDifference > 0.0) {
                final double maxCharge = maxChargeFactor * tempDifference;
                if (supplyInkWh > maxCharge) {
                    supplyInkWh = maxCharge;
                }
                if ((energy + supplyInkWh) > capacityInkWh) {
                    supplyInkWh = capacityInkWh - energy;
                }
                energy += supplyInkWh;
                return supplyInkWh;
            }
        }
        return 0.0;
    }

    public double discharge(int i, double demandInkWh, double requiredWaterTempInC) {
        Check.throwIf((i < 0) | (i >= 8760), "Indeks godziny spoza zakresu.");
        Check.throwIf(demandInkWh < 0.0, "Energia mniejsza od zera.");


        // Heat is given only while the tank is hotter than the required temperature. The first
        // call for an hour later than any seen before sets that hour's allowance from the current
        // gap; later calls with the same or a lower index draw on what remains of it.
        final double tempDifference = getCurrentTemperatureInC() - requiredWaterTempInC;
        if (tempDifference > 0.0) {
            if (i > currentHour) {
                currentHour = i;
                dischargeLeftInCurrentHour = maxChargeFactor * tempDifference;
            }

            if (demandInkWh > dischargeLeftInCurrentHour) {
                demandInkWh = dischargeLeftInCurrentHour;
            }

            dischargeLeftInCurrentHour -= demandInkWh;

            if (demandInkWh > energy) {
                demandInkWh = energy;
            }
            energy -= demandInkWh;
            // Adds rather than assigns, so several discharges in one hour all count toward the
            // total.
            dischargeHistory[i] += demandInkWh;
            return demandInkWh;
        } else {

            return 0.0;
        }
    }

    public double getStoredEnergy() {
        return energy;
    }

    public double getCapacityInKwh() {
        return capacityInkWh;
    }

    public double getCapacityIndm3() {
        return capacityIndm3;
    }

    public double getUsagePercent() {
        throw new RuntimeException("Niezaimplementowane");
    }

    /**
     * 10 °C when empty, rising linearly with stored energy. Half full with a maximum of 60 gives
     * 35 °C.
     */
    public double getCurrentTemperatureInC() {
        return (energy * (maxTemperatureInC - 10.0)) / capacityInkWh + 10.0;
    }

    public int getPipeDiameterInmm() {
        return pipeDiameterInmm;
    }

    public double getTotalDischargedEnergyInkWh() {
        return VectorUtils.sum(dischargeHistory);
    }

    public int getMaxTemperatureInC() {
        return maxTemperatureInC;
    }

    public int getWaterTeperatureDifferenceInC() {
        return waterTeperatureDifferenceInC;
    }
    private double energy;
    /**
     * Starting at -1 makes the first discharge, even at hour 0, open a fresh allowance.
     */
    private int currentHour = -1;
    private double dischargeLeftInCurrentHour;
    private final double maxChargeFactor;
    private final double capacityInkWh;
    private final double capacityIndm3;
    private final int waterTeperatureDifferenceInC;
    private final int maxTemperatureInC;
    private final int pipeDiameterInmm;
    private final double[] dischargeHistory = new double[8760];
}
