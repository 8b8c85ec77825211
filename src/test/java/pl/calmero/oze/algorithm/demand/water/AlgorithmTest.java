/*
 * Tests hot-water demand for one flat and for several flats. Each result is checked for its daily
 * volume, a yearly heat near heatingEnergyInkWh of 365 days' volume over efficiency, no negative
 * hours, and a peak that equals nominal power.
 */
package pl.calmero.oze.algorithm.demand.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlgorithmTest {

    @Test
    public void hourlyHeatOfOneFlatAndOfSeveralFlats() {
        SingleFlatWaterInput single = new SingleFlatWaterInput();
        single.flats.add(flat());
        MultiFlatWaterInput multi = new MultiFlatWaterInput();
        for (int i = 0; i < 5; i++) {
            multi.flats.add(flat());
        }
        multi.setHotWaterTempInC((byte) 55);
        multi.efficiency.setDistribution(0.9);
        multi.efficiency.setAccumulation(0.8);

        // One flat of two people: 2 · 35 + 16 = 86 dm3 a day, heated from 10 °C to 45 °C, expected
        // at an efficiency of 0.25.
        check(Algorithm.clculate(single), 2 * 35 + 16, 45 - 10, 0.25);
        // Five flats of two people at 48 dm3 each plus 16 per flat give 560 dm3 a day. The
        // efficiency is 0.9 · 0.8 = 0.72.
        check(Algorithm.clculate(multi), 5 * (2 * 48 + 16), 55 - 10, 0.72);
        // 320 dm³ a day: the August curve would fall below zero at hour 24.
        multi.flats.subList(2, 5).clear();
        for (WaterFlat f : multi.flats) {
            f.setNumberOfOccupants(3);
        }
        // Two flats of three people: 2 · (3 · 48 + 16) = 320 dm3 a day.
        check(Algorithm.clculate(multi), 2 * (3 * 48 + 16), 55 - 10, 0.72);
    }

    private static WaterFlat flat() {
        WaterFlat f = new WaterFlat();
        f.setNumberOfOccupants(2);
        return f;
    }

    private static void check(WaterEnergyDemand d, double dayInDm3, int dt, double efficiency) {
        assertEquals(dayInDm3, d.getDayWaterDemandIndm3(), 1e-9);
        // The hourly curves give within a few percent of 365 daily volumes a year.
        double expected = Water.heatingEnergyInkWh(365 * dayInDm3, dt) / efficiency;
        assertEquals(expected, d.getTotal(), 0.1 * expected);
        double max = 0;
        for (int h = 0; h < 8760; h++) {
            max = Math.max(max, d.getEnergy().get(h));
            assertTrue(d.getEnergy().get(h) >= 0);
        }
        assertEquals(max, d.getMonimalPowerInkW(), 1e-9);
        // A peak above three times the average shows the hourly curve is not flat.
        assertTrue(max > 3 * d.getEnergy().getAverage());
    }
}
