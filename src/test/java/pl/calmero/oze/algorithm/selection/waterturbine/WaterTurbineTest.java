package pl.calmero.oze.algorithm.selection.waterturbine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

import pl.calmero.oze.building.Building;

/**
 * Fills the edit dialog's fields and tables without showing it, as the user or its "Wczytaj z
 * pliku" button would, then runs the presenter and the algorithm as WaterTurbinePresenter does.
 */
public class WaterTurbineTest {

    private static WaterTurbineEditPresenter editor(String internalEfficiency) {
        WaterTurbineEditPresenter p = new WaterTurbineEditPresenter(new Building(), null);
        p.view.setLevelDifference("5");
        p.view.setInternalEfficiency(internalEfficiency);
        p.view.setElectroMechanicalEfficiency("95");
        return p;
    }

    private static String[] days(String value) {
        String[] values = new String[365];
        Arrays.fill(values, value);
        return values;
    }

    @Test
    public void directFlowsGiveTheDaysPowerInEachHourAndSurviveAnEdit() {
        WaterTurbineEditPresenter p = editor("90");
        String[] flows = days("0,5");
        flows[1] = "2";
        p.view.setDirectActive(true);
        p.view.setDirectFlows(flows);
        p.editionComplete();
        WaterTurbineSelection s = WaterTurbineAlgorithm.calculate(p.input);
        // 9.807057 kW per m3/s and metre of head, times 0.9 * 0.95; hour 47 is the last of day 2.
        double kWPerFlow = 9.807057 * 5 * 0.855;
        assertEquals(2 * kWPerFlow, s.getElectricEnergySupplyInkWh().get(47), 1e-9);
        assertEquals(24 * (364 * 0.5 + 2) * kWPerFlow, s.getElectricEnergySupplyInkWh().getTotal(), 1e-6);

        WaterTurbineEditPresenter again = new WaterTurbineEditPresenter(new Building(), p.input);
        again.editionComplete();
        assertEquals(s.getElectricEnergySupplyInkWh(), WaterTurbineAlgorithm.calculate(again.input).getElectricEnergySupplyInkWh());
    }

    /** The CSV file chooser itself cannot run in a test: the table gets what it would return. */
    @Test
    public void vesselFillTimesLoadedIntoTheTableGiveTheFlows() {
        WaterTurbineEditPresenter p = editor("90");
        p.view.setPlacedVesselActive(true);
        p.view.setPlacedVeselVolume("0,5");
        p.view.setPlacedVesselFlowTimes(days("10"));
        p.editionComplete();
        // 0.5 m3 filled in 10 s is 0.05 m3/s every day.
        assertEquals(24 * 365 * 0.05 * 9.807057 * 5 * 0.855,
                WaterTurbineAlgorithm.calculate(p.input).getElectricEnergySupplyInkWh().getTotal(), 1e-6);
    }

    /**
     * Weir flow (2/3) μ b h √(2 g h): a 2 m overflow on a 10 m wide river, 0.25 m under the surface
     * and 0.75 m over the bottom, gives μ = 0.58337 and 0.43067 m3/s.
     */
    @Test
    public void ponceletFlowsGrowWithTheOverflowWidthAndTheDepthToTheThreeHalves() {
        WaterTurbineEditPresenter p = editor("90");
        p.view.setPonceletActive(true);
        p.view.setBasinArea("10000");
        p.view.setRiverLenght("1000");
        p.view.setPonceletWidth("2");
        p.view.setPonceletDistancesToSurface(days("0,25"));
        p.view.setPonceletDistancesToBottom(days("0,75"));
        p.editionComplete();
        assertEquals(0.43067, p.input.getWaterFlow().getFlowsInm3s()[0], 1e-5);
    }

    @Test
    public void aMissingDayOrAnEfficiencyOver100PercentIsRejected() {
        WaterTurbineEditPresenter p = editor("90");
        String[] flows = days("1");
        flows[99] = "";
        p.view.setDirectActive(true);
        p.view.setDirectFlows(flows);
        assertEquals("Podaj wartość przepływu w dniu 100.",
                assertThrows(IllegalArgumentException.class, p::editionComplete).getMessage());
        assertNull(p.input);

        WaterTurbineEditPresenter q = editor("101");
        q.view.setDirectActive(true);
        q.view.setDirectFlows(days("1"));
        assertThrows(IllegalArgumentException.class, q::editionComplete);
    }
}
