package pl.calmero.oze.algorithm.demand.heating;

import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.util.Year;

/**
 * Hourly heat that the heat source must produce for heating.
 */
final class Algorithm {

    /**
     * The annual heat is spread over the heating hours in proportion to the gap between the indoor
     * and the outdoor temperature of the nearest weather station; other hours stay zero.
     */
    static HeatingEnergyDemand clculate(HeatingInput input) {
        HeatingEnergyDemand result = new HeatingEnergyDemand();
        result.setInput(input);
        float[] outdoor = WeatherStation.nearestStation(input.getGeoCoordinates()).getTemperatures();
        double indoor = indoorTemperatureInC(input);
        double[] gaps = new double[8760];
        double sum = 0;
        for (int i = 0; i < 8760; i++) {
            boolean heating = input.isStandardSeason() ? Year.isHeatingSeason(i) : outdoor[i] < input.getBoundaryTemperatureInC();
            if (heating) {
                gaps[i] = Math.max(0.0, indoor - outdoor[i]);
                sum += gaps[i];
            }
        }
        // With no hour colder than indoors the vector stays zero instead of 0 / 0.
        if (sum > 0.0) {
            double anual = anualHeatInkWh(input);
            for (int i = 0; i < 8760; i++) {
                result.getEnergy().set(i, anual * gaps[i] / sum);
            }
        }
        result.getEnergy().setMax(input.getMaxDemandInkW());
        return result;
    }

    /**
     * 20 °C, or the rooms' desired temperatures weighted by their cubature.
     */
    private static double indoorTemperatureInC(HeatingInput input) {
        double cubature = 0;
        double weighted = 0;
        for (HeatedRoom r : input.rooms) {
            cubature += r.getCubatureInm3();
            weighted += r.getCubatureInm3() * r.getDesiredTemperatureInC();
        }
        return cubature > 0.0 ? weighted / cubature : 20.0;
    }

    private static double anualHeatInkWh(HeatingInput input) {
        if (!input.isEkcoInput()) {
            AnualDemand d = input.getAnualEnergyDemand();
            return d.getDemandInkWh() / d.efficiency.getTotal();
        }
        EKcoInput e = input.getEkcoInput();
        return ekcoInkWhm2(e) * e.getHeatedSurfaceInm2();
    }

    /**
     * EKco, the seasonal heat demand indicator in kWh/(m²·a). The base values are the usual
     * figures for Polish buildings by the period of the thermal regulations they were built under:
     * up to 1966 240-350, 1967-1985 240-280, 1986-1992 160-200, 1993-1997 120-160, from 1998
     * 90-120 (the middles are taken), for weak insulation as built. Better insulation lowers them
     * (thermal modernisation saves 30-50%); a passive building needs 15 whatever its age and
     * shape. The shape factor A/V corrects them as the limit E0 = 55 + 90 A/V (A/V clamped to
     * 0.2-0.9) of the technical conditions for residential buildings (WT 1998/2002) does, relative
     * to A/V = 0.5 (E0 = 100).
     */
    private static double ekcoInkWhm2(EKcoInput e) {
        short year = e.getBuildYear();
        double base = year <= 1966 ? 295 : year <= 1985 ? 260 : year <= 1992 ? 180 : year <= 1997 ? 140 : 105;
        switch (e.getInsulationState()) {
            case medium: base *= 0.85; break;
            case good: base *= 0.7; break;
            case termoInsulated: base *= 0.55; break;
            case passive: return 15;
            default: break;
        }
        double shape = Math.min(0.9, Math.max(0.2, e.getBuildingExternalSurfaceInm2() / e.getBuidingExternalCubatureInm3()));
        return base * (55 + 90 * shape) / 100;
    }

}
