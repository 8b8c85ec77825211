/*
 * Tests cooling demand. An annual demand entered through the edit dialog is placed outside the
 * heating season. Hours are selected by a boundary temperature and share the total by their
 * outdoor excess over the indoor temperature. Empty input and efficiencies out of range are
 * rejected. The input helper gives 1000 kWh, efficiencies 0.9, 0.95 and 0.8, ESEER 4 and one 100
 * m3 room.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.calmero.oze.building.Building;
import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.util.Year;

public class CoolingDemandTest {

    @Test
    public void demandFromTheDialogIsProducedOutsideTheHeatingSeasonWithElectricityByEseer() {
        Building building = new Building();
        building.getGeoCoordinates().setLatitude(50, 3);
        building.getGeoCoordinates().setLongitude(19, 56);
        CoolingInput in = input(true, 0, 18);
        CoolingEditPresenter p = new CoolingEditPresenter(building, in);
        // editionComplete replaces p.input with an object built from the dialog, and the next
        // assertion requires the demand to keep that same object.
        p.editionComplete();

        CoolingEnergyDemand d = Algorithm.clculate(p.input);
        assertSame(p.input, d.getInput());
        // The total is the annual demand over the product of the efficiencies: 1000 / 0.684 ≈
        // 1462.0 kWh. Electricity is that divided by ESEER 4 (≈ 365.5 kWh), and cooler power
        // equals the largest hourly value.
        assertEquals(1000 / (0.9 * 0.95 * 0.8), d.getEnergy().getTotal(), 1e-6);
        assertEquals(d.getEnergy().getTotal() / 4, d.getElectricEnergy().getTotal(), 1e-6);
        assertEquals(d.getEnergy().getMax(), d.getCoolerPowerInkW(), 0);
        for (int h = 0; h < 8760; h++)
            if (Year.isHeatingSeason(h))
                assertEquals(0, d.getEnergy().get(h), 0);
    }

    @Test
    public void boundaryTemperatureSelectsHoursAndColdFollowsExcessOverCubatureWeightedIndoor() {
        // Non-standard season with a 24 °C boundary. The rooms of 100 m3 at 18 °C and 22 °C
        // average to the 20 °C indoor temperature subtracted below.
        CoolingInput in = input(false, 24, 18);
        CooledRoom warmer = new CooledRoom();
        warmer.setCubatureInm3(100);
        warmer.setDesiredTemperatureInC((byte) 22);
        in.rooms.add(warmer);
        in.setGeoCoordinates(WeatherStation.byName("Kraków").coordinates);
        float[] outdoor = WeatherStation.byName("Kraków").getTemperatures();

        CoolingEnergyDemand d = Algorithm.clculate(in);
        double sum = 0;
        for (int h = 0; h < 8760; h++)
            sum += outdoor[h] > 24 ? outdoor[h] - 20 : 0;
        for (int h = 0; h < 8760; h++) {
            // Each hour above 24 °C gets the total times its excess over the sum of all excesses.
            // An hour at 30 °C, for example, gets 10/sum of the total.
            double expected = outdoor[h] > 24 ? d.getEnergy().getTotal() * (outdoor[h] - 20) / sum : 0;
            assertEquals(expected, d.getEnergy().get(h), 1e-9);
        }
        assertTrue(d.getEnergy().getTotal() > 0);
    }

    @Test
    public void emptyFieldOrEfficiencyOutOfRangeIsRejected() {
        // With null input, editionComplete must throw with the shown message and leave p.input
        // null.
        CoolingEditPresenter p = new CoolingEditPresenter(new Building(), null);
        assertEquals("Podaj zapotrzebowanie roczne.",
                assertThrows(IllegalArgumentException.class, p::editionComplete).getMessage());
        assertNull(p.input);
        CoolingEfficiency e = new CoolingEfficiency();
        // Regulation above 1 and accumulation of 0 are both rejected by the setters.
        assertThrows(IllegalArgumentException.class, () -> e.setRegulation(1.2));
        assertThrows(IllegalArgumentException.class, () -> e.setAccumulation(0));
    }

    private static CoolingInput input(boolean standardSeason, int boundaryInC, int roomInC) {
        CoolingInput in = new CoolingInput();
        in.setStandardSeason(standardSeason);
        in.setBoundaryTemperatureInC(boundaryInC);
        in.setAnualEnergyDemandInkWh(1000);
        CoolingEfficiency e = new CoolingEfficiency();
        e.setAccumulation(0.9);
        e.setDistribution(0.95);
        e.setRegulation(0.8);
        in.setEfficiency(e);
        in.setEseer(4);
        CooledRoom room = new CooledRoom();
        room.setCubatureInm3(100);
        room.setDesiredTemperatureInC((byte) roomInC);
        in.rooms.add(room);
        return in;
    }
}
