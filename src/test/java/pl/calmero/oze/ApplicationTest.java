/*
 * Builds one analysis in memory and runs it through startup, storage and the RTF report. The
 * analysis() helper chains the real algorithms: the hot-water demand it computes feeds the heat
 * balance, and the same cogenerator selection is the primary source of both the heat and the
 * electric balance. Two tests open real windows, and the @After method disposes every frame after
 * each test.
 */
package pl.calmero.oze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.zip.ZipFile;

import javax.swing.JComponent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.calmero.oze.algorithm.balance.ElectricBalanceInput;
import pl.calmero.oze.algorithm.balance.ElectricBalancer;
import pl.calmero.oze.algorithm.balance.HeatAccumulatorParameters;
import pl.calmero.oze.algorithm.balance.HeatBalanceInput;
import pl.calmero.oze.algorithm.balance.HeatBalancer;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.Algorithm;
import pl.calmero.oze.algorithm.demand.water.SingleFlatWaterInput;
import pl.calmero.oze.algorithm.demand.water.WaterFlat;
import pl.calmero.oze.algorithm.selection.biogas.BioGasInput;
import pl.calmero.oze.algorithm.selection.biogas.BioGasSelection;
import pl.calmero.oze.algorithm.selection.biogas.Substratum;
import pl.calmero.oze.algorithm.selection.biogas.SubstratumType;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPInput;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.GeneratorParameters;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.storage.Storage;

/**
 * The whole program on one analysis: a building in Warsaw with its hot-water demand, a cogenerator,
 * a biogas plant and the heat balance of the hot water and the cogenerator.
 */
public class ApplicationTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the files
     * named dom.oze never clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    @Test
    public void startsOnTheStartScreenOrOnTheAnalysisGiven() throws Exception {
        // The file must already hold a saved analysis before main is given its path.
        File file = folder.newFile("dom.oze");
        new Storage(file).save(analysis());

        // With no arguments the start screen opens. shownPanel reads the last frame, taken as the
        // one just opened.
        Run.main(new String[0]);
        assertTrue(shownPanel() instanceof OpenFileView);

        Run.main(new String[] { file.getPath() });
        assertTrue(shownPanel() instanceof WorkspaceView);
        // The expected title holds only the file name, while the path passed in is the full
        // temporary path.
        assertEquals("Analizator OZE - dom.oze", shownPanel().toString());
    }

    @Test
    public void savedAnalysisReopensEqual() throws Exception {
        Building building = analysis();
        File file = folder.newFile("dom.oze");
        File copy = folder.newFile("kopia.oze");
        new Storage(file).save(building);

        // This reads the file and saves it again, so anything storage drops or changes would make
        // the copy's content.xml differ from the original's.
        new Storage(copy).save(new Storage(file).read());

        // Only content.xml is compared, so other zip entries and entry timestamps do not affect
        // the result.
        assertEquals(content(file), content(copy));
    }

    private static String content(File file) throws Exception {
        try (ZipFile zip = new ZipFile(file)) {
            // If the archive has no content.xml entry, getEntry returns null and getInputStream
            // throws, so the test fails.
            return new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void reportHasEverySection() throws Exception {
        String rtf = RTFGenerator.generate(analysis(), "dom.oze");

        // "3. " with its trailing space matches the third numbered heading whatever its title.
        // Each assert uses the missing section as its failure message.
        for (String section : new String[] { "1. Dane budynku", "2. Zapotrzebowanie", "CWU", "3. ",
                "Agregaty kogeneracyjne", "4. Bilanse energii", "5. Funkcje korzy" }) {
            assertTrue(section, rtf.contains(section));
        }
        // One distribution row, the flat table's column titles, no cooling in the electric balance.
        assertEquals(2, rtf.split("dystrybucji").length);
        assertTrue(rtf.contains("{Mieszkanie}"));
        // (?s) lets .* span the report's line breaks, and \\s+ allows any whitespace around \cell,
        // so the label cell must be followed directly by a cell holding Nie.
        assertTrue(rtf.matches("(?s).*ch\\\\u322\\?odzenia\\}\\s+\\\\cell\\s+\\{Nie\\}.*"));
    }

    private static JComponent shownPanel() {
        Frame[] frames = Frame.getFrames();
        // The cast assumes the newest frame is last in the array and is an ApplicationView;
        // otherwise a ClassCastException fails the test.
        return ((ApplicationView) frames[frames.length - 1]).getWidget();
    }

    private static Building analysis() {
        Building building = new Building();
        building.setAddress("ul. Polna 1");
        building.getGeoCoordinates().setLongitude(21, 0);
        building.getGeoCoordinates().setLatitude(52, 13);

        SingleFlatWaterInput water = new SingleFlatWaterInput();
        WaterFlat flat = new WaterFlat();
        flat.setNumberOfOccupants(4);
        water.flats.add(flat);
        // clculate fills all 8760 hourly heat values. The same object is handed to the heat
        // balance below, so both use one demand.
        building.setWaterDemand(Algorithm.clculate(water));

        GeneratorParameters generator = new GeneratorParameters();
        generator.setHeatPowerInkW(8);
        generator.setElectricPowerInkW(4);
        generator.setElectricEfficiency(0.3);
        CHPInput chpInput = new CHPInput();
        chpInput.setGeneratorParameters(generator);
        CHPSelection chp = new CHPSelection();
        chp.setInput(chpInput);
        // This chp object is reused as the primary source of both balances below.
        building.chpSelections.add(chp);

        Substratum manure = new Substratum();
        // The first declared substrate type is used, so the test depends only on that order, not
        // on a type name.
        manure.setType(SubstratumType.values()[0]);
        manure.setMassInT(100);
        BioGasSelection bioGas = new BioGasSelection();
        bioGas.setInput(new BioGasInput());
        bioGas.getInput().substratums.add(manure);
        building.bioGasSelections.add(bioGas);

        HeatAccumulatorParameters store = new HeatAccumulatorParameters();
        store.setCapacityIndm3(500);
        HeatBalanceInput balance = new HeatBalanceInput();
        balance.setWaterEnergyDemand(building.getWaterDemand());
        balance.setPrimaryHeatSource(chp);
        balance.setHeatAccumulatorParameters(store);
        // balance() runs here, so the building already holds computed results when it is saved or
        // reported.
        building.heatBalances.add(new HeatBalancer(balance).balance());

        ElectricBalanceInput electric = new ElectricBalanceInput();
        // The electric demand is a new default object, not one computed by an algorithm.
        electric.setElectricEnergyDemand(new ElectricEnergyDemand());
        electric.setPrimaryElectricSource(chp);
        building.electricBalances.add(new ElectricBalancer(electric).balance());
        return building;
    }
}
