/*
 * Tests heating demand for two kinds of demand data. An annual demand over efficiency fills only
 * the heating season, and an EKco indicator is spread over hours below the boundary in proportion
 * to the indoor-outdoor gap. Input validation is tested too. The helper sets fixed coordinates and
 * a 12 kW maximum demand, and each result reports that value as its nominal power.
 */
package pl.calmero.oze.algorithm.demand.heating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.util.Year;

public class AlgorithmTest {

    private static HeatingInput input(Object demandData) {
        HeatingInput in = new HeatingInput();
        in.getGeoCoordinates().setLatitude(52, 13);
        in.getGeoCoordinates().setLongitude(21, 0);
        in.setDemandData(demandData);
        in.setMaxDemandInkW(12);
        return in;
    }

    @Test
    public void anualDemandOverEfficiencyFillsOnlyTheHeatingSeason() {
        AnualDemand d = new AnualDemand();
        d.setDemandInkWh(10000);
        d.efficiency.setAccumulation(0.8);
        d.efficiency.setDistribution(0.9);
        d.efficiency.setRegulation(1.0);
        HeatingEnergyDemand result = Algorithm.clculate(input(d));

        // 10000 / (0.8 · 0.9 · 1.0) = 10000 / 0.72 ≈ 13888.9 kWh.
        assertEquals(10000 / 0.72, result.getEnergy().getTotal(), 1e-6);
        for (int i = 0; i < 8760; i++)
            if (!Year.isHeatingSeason(i))
                assertEquals(0.0, result.getEnergy().get(i), 0.0);
        assertEquals(12.0, result.getNominalPowerInkW(), 0.0);
    }

    /**
     * Built 1990 (180 kWh/m2a), medium insulation (x 0.85), A/V = 0.4 (x 0.91), 120 m2 heated.
     * Rooms of equal cubature at 24 and 18 °C give 21 °C indoors.
     */
    @Test
    public void ekcoIndicatorIsSpreadByTemperatureGapBelowTheBoundary() {
        EKcoInput e = new EKcoInput();
        e.setBuldYear((short) 1990);
        e.setInsulationState(InsulationState.medium);
        e.setBuidingExternalCubatureInm3(1000);
        e.setBuildingExternalSurfaceInm2(400);
        e.setHeatedSurfaceInm2(120);
        HeatingInput in = input(e);
        in.setStandardSeason(false);
        in.setBoundaryTemperatureInC(12);
        for (byte t : new byte[] { 24, 18 }) {
            HeatedRoom r = new HeatedRoom();
            r.setCubatureInm3(100);
            r.setDesiredTemperatureInC(t);
            in.rooms.add(r);
        }
        HeatingEnergyDemand result = Algorithm.clculate(in);

        // 180 · 0.85 · 0.91 · 120 = 16707.6 kWh.
        assertEquals(180 * 0.85 * 0.91 * 120, result.getEnergy().getTotal(), 1e-6);
        // Temperatures come from the station nearest the input's coordinates, the data the
        // expected pattern is checked against.
        float[] outdoor = WeatherStation.nearestStation(in.getGeoCoordinates()).getTemperatures();
        int first = -1;
        for (int i = 0; i < 8760; i++) {
            if (outdoor[i] >= 12) {
                assertEquals(0.0, result.getEnergy().get(i), 0.0);
            } else if (first < 0) {
                first = i;
            } else {
                assertEquals(result.getEnergy().get(first) * (21.0 - outdoor[i]), result.getEnergy().get(i) * (21.0 - outdoor[first]), 1e-6);
            }
        }
        assertTrue(first >= 0);
        assertEquals(12.0, result.getNominalPowerInkW(), 0.0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeAnualDemandIsRejected() {
        AnualDemand d = new AnualDemand();
        d.setDemandInkWh(-1);
        // setDemandData itself rejects the negative demand, before any calculation.
        new HeatingInput().setDemandData(d);
    }

    @Test(expected = IllegalArgumentException.class)
    public void zeroNominalLoadIsRejected() {
        // A maximum demand of zero is rejected by the setter.
        new HeatingInput().setMaxDemandInkW(0);
    }
}
