/*
 * Tests the wind farm calculation. farm() builds an input at Kraków's coordinates holding the
 * given mills. WindMillFarmAlgorithm.calculate is expected to turn that station's hourly wind into
 * hourly supply. The producer made from the selection must replay that same series hour by hour.
 * The second test expects calculate to reject bad nominal speeds and a farm without mills.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.energy.EnergyProducer;

public class WindMillFarmTest {

    private static WindMillFarmInput farm(WindMillParameters... mills) {
        WindMillFarmInput in = new WindMillFarmInput();
        GeoCoordinates krakow = new GeoCoordinates();
        krakow.setLatitude(50, 3);
        krakow.setLongitude(19, 56);
        in.setCoordinates(krakow);
        for (WindMillParameters mill : mills)
            in.windMills.add(mill);
        return in;
    }

    @Test
    public void farmProducesFromTheStationWindAndReplaysItForTheBalances() {
        WindMillParameters mill = new WindMillParameters();
        mill.setHeightInm(10);
        mill.setNominalWindSpeed(5);
        mill.setMaxWindSpeedInms(8);
        // The same mill counts twice here, so full power for the farm is 2 × 3 kW, giving 6 kWh
        // per hour.
        WindMillFarmSelection s = WindMillFarmAlgorithm.calculate(farm(mill, mill));
        float[] wind = WeatherStation.byName("Kraków").getWindSpeeds();
        // Open terrain at 10 m: wind times 0.17 ln(10 / 0.01); each 3 kW mill runs from 3 to 8 m/s
        // and gives its full power from 5 m/s on.
        double factor = 0.17 * Math.log(10 / 0.01f);
        for (int h = 0; h < 8760; h++) {
            double v = wind[h] * factor, supply = s.getElectricEnergySupplyInkWh().get(h);
            if (v < 3 || v > 8)
                assertEquals(0, supply, 0);
            else if (v >= 5)
                assertEquals(6, supply, 1e-9);
            else
                assertTrue(supply > 0 && supply < 6);
        }
        assertTrue(s.getElectricEnergySupplyInkWh().getTotal() > 0);
        EnergyProducer producer = s.createProducer();
        producer.calculateFor(4000, 0);
        // The producer must hand back the selection's value for hour 4000 exactly, with zero
        // tolerance.
        assertEquals(s.getElectricEnergySupplyInkWh().get(4000), producer.getElectricSupplyInkWh(), 0);
        assertEquals(s.getElectricEnergySupplyInkWh().getTotal(), producer.getAnualElectricEnergySupplyInkWh(), 0);
    }

    @Test
    public void windSpeedsOutOfOrderOrNoMillAreRejected() {
        WindMillParameters slowNominal = new WindMillParameters();
        slowNominal.setNominalWindSpeed(3);
        WindMillParameters fastNominal = new WindMillParameters();
        fastNominal.setNominalWindSpeed(26);
        // Only the nominal speed is set on these mills; both 3 m/s and 26 m/s are expected to fail
        // validation.
        assertThrows(IllegalArgumentException.class, () -> WindMillFarmAlgorithm.calculate(farm(slowNominal)));
        assertThrows(IllegalArgumentException.class, () -> WindMillFarmAlgorithm.calculate(farm(fastNominal)));
        // No mills at all: an empty farm is an error, not a zero supply.
        assertThrows(IllegalArgumentException.class, () -> WindMillFarmAlgorithm.calculate(farm()));
    }
}
