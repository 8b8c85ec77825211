/*
 * Builds a selection by counting the collectors that fit the available area, multiplying their
 * usable power by the nearest weather station's sun values for the chosen direction and angle, and
 * splitting each of 8760 entries between water demand first and heating with what is left.
 */
package pl.calmero.oze.algorithm.selection.solar;

import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.ZeroEnergyVector;

public final class SolarCollectorAlgorithm {

    public static SolarCollectorSelection calculate(
            SolarCollectorInput input) {

        final CollectorParameters params = input.colectorPerameters;
        final SolarCollectorSelection result = new SolarCollectorSelection();
        result.setInput(input);
        final float[] sun = WeatherStation.nearestStation(
                input.getCoordinates()).getSunVolumes(
                input.getDiretion(), input.getAngle());
        result.setCollectorCount(input.collectorCountThatFitArea());
        final double[] supply = energyFromCollectors(params,
                result.getCollectorCount(), sun);

        final Energy waterDemand = input.getWaterEnergyDemand() != null
                ? input.getWaterEnergyDemand().getEnergy()
                : new ZeroEnergyVector();
        for (int i = 0; i < 8760; i++) {
            // Water takes first claim on each entry; with water demand 1.5 and supply 2.4, water
            // gets 1.5 and the next loop leaves 0.9 for heating.
            double e = Math.min(waterDemand.get(i), supply[i]);
            result.getWaterEnergySupply().set(i, e);
        }

        for (int i = 0; i < 8760; i++) {
            double energyLeaft = supply[i]
                    - result.getWaterEnergySupply().get(i);
            result.getHeatingEnergySupplyInkWh().set(i, energyLeaft);
        }
        return result;
    }

    private static double[] energyFromCollectors(CollectorParameters params,
            int count, float[] sun) {
        double[] energy = new double[8760];
        for (int i = 0; i < 8760; i++) {
            // Example: count 3, efficiency 0.5, effective area 2 and sun 800 give 3 × (0.5 × 2 ×
            // 800 / 1000) = 2.4.
            energy[i] = count * params.usablePowerInkW(sun[i]);
        }
        return energy;
    }
}
