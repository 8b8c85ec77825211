/*
 * Tests station lookup and data. nearestStation picks the station by coordinates, and each station
 * holds 8760 hourly values of temperature, wind and sun. A flat plane (Angle.angle0) must give
 * identical sun data whatever its direction.
 */
package pl.calmero.oze.db.meteo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WeatherStationTest {

    @Test
    public void nearestStationGivesAYearOfHourlyTemperaturesAndWind() {
        GeoCoordinates krakowOldTown = new GeoCoordinates();
        krakowOldTown.setLatitude(50, 3);
        krakowOldTown.setLongitude(19, 56);
        WeatherStation station = WeatherStation.nearestStation(krakowOldTown);
        assertEquals("Kraków", station.getName());
        assertEquals(8760, station.getTemperatures().length);
        assertEquals(8760, station.getWindSpeeds().length);
        GeoCoordinates ostroleka = new GeoCoordinates();
        ostroleka.setLatitude(53, 5);
        ostroleka.setLongitude(21, 34);
        assertEquals("Ostrołęka", WeatherStation.nearestStation(ostroleka).getName());
    }

    @Test
    public void sunIsReadForEveryPlaneAndTheHorizontalOneForAnyDirection() {
        WeatherStation station = WeatherStation.byName("Warszawa");
        // A flat plane faces nowhere, so N at angle 0 serves as the reference.
        float[] horizontal = station.getSunVolumes(WorldDirection.N, Angle.angle0);
        for (WorldDirection direction : WorldDirection.values()) {
            // The tolerance of 0 demands identical arrays for every direction.
            assertArrayEquals(horizontal, station.getSunVolumes(direction, Angle.angle0), 0f);
            for (Angle angle : Angle.values())
                assertEquals(8760, station.getSunVolumes(direction, angle).length);
        }
    }
}
