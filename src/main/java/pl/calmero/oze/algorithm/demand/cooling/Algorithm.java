package pl.calmero.oze.algorithm.demand.cooling;

import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.util.Year;

/**
 * Hourly cooling demand of a building from the outdoor temperatures of the nearest weather
 * station.
 */
final class Algorithm {

    /**
     * The cold to produce, annual demand / total efficiency, is spread over the cooling hours in
     * proportion to how far the outdoor temperature exceeds the indoor one. With no such hour the
     * vectors stay zero.
     */
    static CoolingEnergyDemand clculate(CoolingInput in) {
        CoolingEnergyDemand result = new CoolingEnergyDemand();
        result.setInput(in);
        float[] outdoor = WeatherStation.nearestStation(in.getGeoCoordinates()).getTemperatures();
        double indoor = indoorTemperatureInC(in);

        double[] excess = new double[8760];
        double sum = 0;
        for (int h = 0; h < 8760; h++) {
            boolean cooling = in.isStandardSeason()
                    ? !Year.isHeatingSeason(h)
                    : outdoor[h] > in.getBoundaryTemperatureInC();
            if (cooling && outdoor[h] > indoor) {
                excess[h] = outdoor[h] - indoor;
                sum += excess[h];
            }
        }

        if (sum > 0) {
            double cold = in.getAnualEnergyDemandInkWh() / in.getEfficiency().getTotal();
            for (int h = 0; h < 8760; h++) {
                double e = cold * excess[h] / sum;
                result.getEnergy().set(h, e);
                result.getElectricEnergy().set(h, e / in.getEseer());
            }
        }
        result.setCoolerPowerInkW(result.getEnergy().getMax());
        return result;
    }

    /**
     * Desired temperatures of the rooms weighted by cubature, or 24 °C without rooms.
     */
    private static double indoorTemperatureInC(CoolingInput in) {
        double cubature = 0;
        double weighted = 0;
        for (CooledRoom r : in.getCooledRooms()) {
            cubature += r.getCubatureInm3();
            weighted += r.getCubatureInm3() * r.getDesiredTemperatureInC();
        }
        return cubature > 0 ? weighted / cubature : 24.0;
    }

}
