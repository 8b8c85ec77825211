/*
 * Tests ground-source heat pump sizing against one demand profile, built by demand(). The
 * horizontal case runs through a single static calculate call, and the plot area caps the pump
 * power below the peak. The vertical case runs through an algorithm object whose calls must come
 * in order: calculateDepth, then acceptCalculated, then getResult. The last test expects the
 * latter two to throw IllegalStateException when nothing was calculated first.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;

public class HeatPumpSizingTest {

    /** 2 kWh every hour of the year but a 12 kWh peak in the first one. */
    private static HeatingEnergyDemand demand() {
        HeatingEnergyDemand d = new HeatingEnergyDemand();
        // Index i is the hour of the year, so only hour 0 carries the 12 kWh peak.
        for (int i = 0; i < 8760; i++)
            d.getEnergy().set(i, i == 0 ? 12 : 2);
        return d;
    }

    @Test
    public void horizontalPumpIsLimitedByThePlot() {
        HorisontalHeatPumpInput in = new HorisontalHeatPumpInput();
        in.setHeatingEnergyDemand(demand());
        in.setGroundType(HorisontalGroundType.dryClay);
        in.pumpParameters.setEfficiency(3);
        in.setAvailableAreaInm2(300);
        HorisontalHeatPumpSelection s = HorisontalHeatPumpAlgorithm.calculate(in);
        // 30 m2 per kW at COP 3: 300 m2 give 10 kW, the 12 kW peak would need 360 m2.
        assertEquals(10, s.getRequiredPumpPowerInkW(), 1e-9);
        assertEquals(360, s.getRequiredAreaInm2(), 1e-9);
        assertEquals(10, s.getHeatingEnergySupplyInkWh().get(0), 1e-9);
        // Electricity drawn is the supplied heat divided by the COP: 10 kWh / 3.
        assertEquals(10 / 3.0, s.getElectricDemand().get(0), 1e-9);
        assertEquals(2, s.getHeatingEnergySupplyInkWh().get(1), 1e-9);
        // Satisfaction is supplied over demanded energy, and only hour 0 falls 2 kWh short: 17528
        // / 17530 ≈ 0.99989.
        assertEquals((10 + 8759 * 2.0) / (12 + 8759 * 2.0), s.getSatisfactionPercent(), 1e-12);
    }

    @Test
    public void verticalPumpCoversThePeakWithBoreholes() {
        VerticalHeatPumpInput in = new VerticalHeatPumpInput();
        in.setHeatingEnergyDemand(demand());
        in.setGroundType(VerticalGroundType.granic);
        in.pumpParameters.setEfficiency(3);
        in.setAvailableAreaInm2(400);
        VerticalHeatPumpAlgorithm a = new VerticalHeatPumpAlgorithm();
        a.calculateDepth(in);
        // 12 kW at 10.75 m/kW is 129 m of bores: 16 bores of 25 m2 each, 8.0625 m deep.
        assertEquals(16, a.getBoreholeCount());
        assertEquals(8.0625, a.getDepth(), 1e-9);
        assertEquals(47, a.getRequiredAreaInm2(), 0);
        a.acceptCalculated();
        VerticalHeatPumpSelection s = a.getResult();
        assertEquals(12, s.getRequiredPumpPowerInkW(), 1e-9);
        // The 12 kW pump matches the peak, so every hour is covered in full.
        assertEquals(1, s.getSatisfactionPercent(), 1e-12);
        // Total supply therefore equals total demand: 12 + 17518 = 17530 kWh.
        assertEquals(12 + 8759 * 2.0, s.getHeatEnergySupplyInkWh().getTotal(), 1e-6);
    }

    @Test
    public void smallPlotAndStepsOutOfOrderAreRejected() {
        // A 36 m² plot is refused by the input setter itself, before any algorithm runs.
        assertThrows(IllegalArgumentException.class, () -> new VerticalHeatPumpInput().setAvailableAreaInm2(36));
        VerticalHeatPumpAlgorithm a = new VerticalHeatPumpAlgorithm();
        // A fresh algorithm has had no calculateDepth call, so both later steps must refuse.
        assertThrows(IllegalStateException.class, a::acceptCalculated);
        assertThrows(IllegalStateException.class, a::getResult);
    }
}
