/*
 * Turns a Building, together with the results already stored on it, into the text of an RTF report
 * built with the jrtf library. generate creates a single LinkedList of RtfPara and passes it to
 * the insert methods in a fixed order: building data, demands, energy sources, balances, then
 * benefit functions and an optional ranking. Each of those methods only appends paragraphs and
 * table rows to that shared list, so the order of the calls is the order of the sections in the
 * output. The report's figures come from getters and public fields of the demand, selection,
 * balance, benefit and choice objects, formatted through Formatters or a DecimalFormat. Blocks
 * whose data are null or whose lists are empty are skipped, while the numbered headings 1 to 5 are
 * always written, and the finished list becomes one RTF section that is returned as a string.
 */
package pl.calmero.oze;

import static com.tutego.jrtf.RtfPara.p;
import static com.tutego.jrtf.RtfPara.row;
import static com.tutego.jrtf.RtfText.bold;
import static com.tutego.jrtf.RtfText.fontSize;
import static com.tutego.jrtf.RtfText.italic;
import static com.tutego.jrtf.RtfText.text;
import static com.tutego.jrtf.RtfUnit.POINT;
import static pl.calmero.oze.util.Formatters.doubleToString;
import static pl.calmero.oze.util.Formatters.integerToString;
import static pl.calmero.oze.util.Formatters.percentToString;

import com.tutego.jrtf.Rtf;
import com.tutego.jrtf.RtfPara;
import com.tutego.jrtf.RtfText;
import com.tutego.jrtf.RtfUnit;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import pl.calmero.oze.algorithm.balance.ElectricAndHeatBalanceInput;
import pl.calmero.oze.algorithm.balance.ElectricAndHeatEnergyBalance;
import pl.calmero.oze.algorithm.balance.ElectricBalanceInput;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatAccumulatorParameters;
import pl.calmero.oze.algorithm.balance.HeatBalanceInput;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.benefit.Benefits;
import pl.calmero.oze.algorithm.benefit.CO2EmmisionFunction;
import pl.calmero.oze.algorithm.benefit.DPPFunction;
import pl.calmero.oze.algorithm.benefit.DeliverySecurityFunction;
import pl.calmero.oze.algorithm.benefit.IRRFunction;
import pl.calmero.oze.algorithm.benefit.InvestmentCostFunction;
import pl.calmero.oze.algorithm.benefit.NPVFunction;
import pl.calmero.oze.algorithm.benefit.NPVRFunction;
import pl.calmero.oze.algorithm.benefit.OZEShareFunction;
import pl.calmero.oze.algorithm.benefit.OperationCostFunction;
import pl.calmero.oze.algorithm.benefit.PIFunction;
import pl.calmero.oze.algorithm.benefit.PPFunction;
import pl.calmero.oze.algorithm.benefit.UsageComfortFunction;
import pl.calmero.oze.algorithm.choice.ChoiceResult;
import pl.calmero.oze.algorithm.demand.cooling.CooledRoom;
import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricCarParameters;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricFlat;
import pl.calmero.oze.algorithm.demand.heating.AnualDemand;
import pl.calmero.oze.algorithm.demand.heating.EKcoInput;
import pl.calmero.oze.algorithm.demand.heating.HeatedRoom;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.MultiFlatWaterInput;
import pl.calmero.oze.algorithm.demand.water.SingleFlatWaterInput;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterFlat;
import pl.calmero.oze.algorithm.selection.biogas.BioGasInput;
import pl.calmero.oze.algorithm.selection.biogas.BioGasSelection;
import pl.calmero.oze.algorithm.selection.biogas.Substratum;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceInput;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPInput;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.GeneratorParameters;
import pl.calmero.oze.algorithm.selection.heatpump.HeatPumpSelection;
import pl.calmero.oze.algorithm.selection.heatpump.HorisontalHeatPumpInput;
import pl.calmero.oze.algorithm.selection.heatpump.HorisontalHeatPumpSelection;
import pl.calmero.oze.algorithm.selection.heatpump.VerticalHeatPumpInput;
import pl.calmero.oze.algorithm.selection.heatpump.VerticalHeatPumpSelection;
import pl.calmero.oze.algorithm.selection.photovoltaic.PanelParameters;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicInput;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicSelection;
import pl.calmero.oze.algorithm.selection.solar.CollectorParameters;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorInput;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorSelection;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceInput;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceSelection;
import pl.calmero.oze.algorithm.selection.waterturbine.Direct;
import pl.calmero.oze.algorithm.selection.waterturbine.PlacedVessel;
import pl.calmero.oze.algorithm.selection.waterturbine.Poncelet;
import pl.calmero.oze.algorithm.selection.waterturbine.Thomson;
import pl.calmero.oze.algorithm.selection.waterturbine.TurbineParameters;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbineInput;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbineSelection;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmInput;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmSelection;
import pl.calmero.oze.algorithm.selection.windmill.WindMillParameters;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.util.Formatters;

/**
 * Builds the RTF report with the building data and the calculation results.
 */
final class RTFGenerator {

    /**
     * Entry point of the report. It returns null at once for a null building, so callers must
     * treat null as "no report" rather than as an empty document. Otherwise it returns the RTF
     * markup as a String. Nothing is written to disk here; fileName is used only as text in the
     * report header. Any exception thrown by a getter or a formatter during the insert steps
     * propagates through the throws clause, and no partial text is returned in that case.
     */
    static String generate(Building b, String fileName) throws Exception {

        if (b == null)
            return null;

        // Rtf.rtf() starts an empty jrtf document. It receives content only at the end, through
        // section(), once every paragraph of the report has been collected in the list below.
        Rtf document = Rtf.rtf();

        // This list is the single accumulator for the whole report. LinkedList keeps insertion
        // order and every helper appends to its tail with add, so a paragraph added earlier always
        // appears earlier in the output. Helpers never remove or reorder elements.
        LinkedList<RtfPara> DocumentList = new LinkedList<>();

        // The title paragraph uses a fontSize value of 32, larger than the 28 used by the numbered
        // section headings, and renders the program name in bold italic. Because it is added
        // first, it heads the document whatever follows.
        DocumentList.add(RtfPara.p(fontSize(32, text(bold("Raport z obliczeń programu "), italic(bold("AnalizatorOZE")))))
                .alignCentered());

        // The file line is written only when a name is given. With a null fileName the title is
        // followed directly by section 1. The empty p() calls before and after it act as blank
        // lines around the file name.
        if (fileName != null) {
            DocumentList.add(RtfPara.p());
            DocumentList.add(RtfPara.p(text("Plik: ", italic(fileName))).alignLeft());
            DocumentList.add(RtfPara.p());
        }

        // These five calls must stay in this order because each of them only appends to the list.
        // The section numbers 1 to 5 are hard-coded in the headings each method writes, so
        // reordering the calls would print the sections out of numerical order. insertBenefits may
        // also add section 6 at the very end of the list.
        insertBuilding(b, DocumentList);
        insertDemand(b, DocumentList);
        insertSelections(b, DocumentList);
        insertBalances(b, DocumentList);
        insertBenefits(b, DocumentList);

        // All collected paragraphs go into one RTF section, and the String returned is whatever
        // the jrtf document produces through toString once that section is set. This is the
        // complete document, not a fragment.
        document.section(DocumentList);
        String f = document.toString();

        return f;
    }

    /**
     * Writes section 1 as a two-column label/value table, one row per building property. It
     * dereferences getType() and getGeoCoordinates() directly, so the building must have a type
     * and coordinates set before a report is generated. Address, description and flat count are
     * passed to row as they are.
     */
    static void insertBuilding(Building b, LinkedList<RtfPara> doc) {
        doc.add(RtfPara.p(fontSize(28, text(bold("1. Dane budynku ")))));
        doc.add(RtfPara.p());

        // Most table rows in this class end with the same chain: all four cell borders plus 2
        // points of cell spacing, so each label/value pair appears as a fully boxed row. Rows
        // built with cellSpace(4, ...) and no borders, further down, serve as unboxed
        // sub-captions.
        doc.add(RtfPara.row("Typ budynku", b.getType().displayName)
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        // The flat count is handed to row as an object rather than through a Formatters call.
        // RtfPara.row accepts arbitrary objects as cells, so the value's own string form appears
        // in the cell.
        doc.add(RtfPara.row("Ilość mieszkań ", b.getFlatCount())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        doc.add(RtfPara.row("Adres ", b.getAddress())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        doc.add(RtfPara.row("Opis ", b.getDescription())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        doc.add(RtfPara.row("Długość" + "\u00a0" + "geograficzna ",
                b.getGeoCoordinates().getLongitudeGrades() + "°" +
                b.getGeoCoordinates().getLongitudeMinutes() + "'")
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        doc.add(RtfPara.row("Szerokość" + "\u00a0" + "geograficzna",
                b.getGeoCoordinates().getLatitudeGrades() + "°" +
                        b.getGeoCoordinates().getLatitudeMinutes() + "'")
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        // The nearest weather station is looked up from the building's coordinates at the moment
        // the report is built, not read from a stored field. Its name therefore reflects whatever
        // WeatherStation.nearestStation returns for the current coordinates.
        doc.add(RtfPara.row("Najbliższa" + "\u00a0" + "stacja meteo",
                WeatherStation.nearestStation(b.getGeoCoordinates()).getName())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        // The existing flag chooses between two fixed labels: true prints "Istniejący", false
        // prints "Projektowany". The same flag decides later, in the hot-water block, whether each
        // flat lists occupants or rooms.
        doc.add(RtfPara.row("Stan", (b.getExisting()? "Istniejący" : "Projektowany"))
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));
    }

    /**
     * Writes the heading of section 2 and then the four demand blocks in a fixed order: cooling,
     * hot water, heating, electricity. The heading is always written. Each block checks its own
     * demand object and adds nothing when it is null, so a building with no demands gets a heading
     * with nothing beneath it.
     */
    static void insertDemand(Building b, LinkedList<RtfPara> doc) {
        doc.add(RtfPara.p());

        doc.add(RtfPara.p(
                fontSize(28, text(bold("2. Zapotrzebowanie na energię")))));

        insertCoolig(b, doc);
        insertWater(b, doc);
        insertHeating(b, doc);
        insertElectricity(b, doc);
    }

    /**
     * Cooling block: computed values first, then the input parameters, then a room table.
     * Everything is read from the CoolingEnergyDemand and its getInput(). Once the demand exists,
     * its input, the efficiency object and the room list are dereferenced without checks, so they
     * must all be present.
     */
    private static void insertCoolig(Building b, LinkedList<RtfPara> doc) {
        CoolingEnergyDemand demand = b.getCoolingDemand();

        if (demand != null) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(bold("Chłodzenie:")));
            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Wartości obliczone"));

            // The annual figure is the total of getElectricEnergy(). The unit is joined with a
            // non-breaking space so the number and "kWh" cannot be split across lines inside the
            // cell. The empty string literal in the concatenation does not change the result.
            doc.add(RtfPara.row("Zapotrzebowanie" + "\u00a0" + "roczne" + "\u00a0"
                    + "energii" + "\u00a0" + "do" + "\u00a0" + "chłodzenia",
                    Formatters.doubleToString(demand.getElectricEnergy().getTotal()) + "" + "\u00a0" + "kWh")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));
            doc.add(RtfPara.row("Zapotrzebowanie mocy do chłodzenia",
                    Formatters.doubleToString(demand.getCoolerPowerInkW()) + " kW")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));
            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Parametry wejściowe"));
            doc.add(RtfPara.row("Zapotrzebowanie" + "\u00a0" + "energii" + "\u00a0"
                    + "chłodu",
                    Formatters.doubleToString(demand.getInput().getAnualEnergyDemandInkWh()) 
                    + "" + "\u00a0" + "kWh")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            // The boundary-temperature row appears only for a non-standard season. When
            // isStandardSeason() is true the row is left out and the table continues with the
            // efficiency rows. The temperature is formatted as an integer here, whereas the
            // heating block formats its boundary temperature with doubleToString.
            if (demand.getInput().isStandardSeason() == false)
                doc.add(RtfPara.row("Temperatura graniczna",
                        Formatters.integerToString(demand.getInput().getBoundaryTemperatureInC()) + " °C")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

            // The three efficiency values, accumulation, distribution and regulation, all come
            // from the same efficiency object. They are printed without a unit, exactly as
            // Formatters.doubleToString renders them.
            doc.add(RtfPara.row("Sprawność akumulacji",
                    Formatters.doubleToString(demand.getInput().getEfficiency().getAccumulation()))
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));
            doc.add(RtfPara.row("Sprawność dystrybucji",
                    Formatters.doubleToString(demand.getInput().getEfficiency().getDistribution()))
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));
            doc.add(RtfPara.row("Sprawność regulacji",
                    Formatters.doubleToString(demand.getInput().getEfficiency().getRegulation()))
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));
            // The ESEER coefficient is read from the cooling input and printed as a plain number
            // without a unit, like the efficiencies above it.
            doc.add(RtfPara.row("Współczynnik ESEER",
                    Formatters.doubleToString(demand.getInput().getEseer()))
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Pomieszczenia"));
            // This is the header of a four-column table. The rows added in the loop below must
            // keep the same four cells in the same order so that the columns line up. The header
            // is written even when the room list is empty, unlike the heating block, which checks
            // the list size first.
            doc.add(RtfPara.row("Pomieszczenie", "Kubatura", "Powierzchnia", "Temperatura" + "\u00a0" + "wymagana")
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

            // Rooms are numbered from 1 in list order. The number is only a display index and is
            // not stored on the room; with three rooms the first column reads 1, 2, 3.
            int roomNo = 1;

            for (CooledRoom r: demand.getInput().getCooledRooms()) {
                // Cubature, surface and desired temperature are concatenated straight from the
                // getters with no Formatters call. Each therefore appears in String.valueOf form
                // for its type; a double of 12.5, for example, prints as 12.5 followed by the
                // unit.
                doc.add(RtfPara.row(
                        String.valueOf(roomNo),
                        r.getCubatureInm3()+"" + "\u00a0" + "m3",
                        r.getSurfaceInm2()+"" + "\u00a0" + "m2",
                        r.getDesiredTemperatureInC()+" °C")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                roomNo++;
            }
        }
    }

    /**
     * Hot-water (CWU) block. After four computed rows it chooses between two input shapes: the
     * single-flat input when getSingleFlatWaterInput() is non-null, otherwise the multi-flat
     * input. Both branches print the same five parameter rows and differ only in the flat table.
     * In both, the building's existing flag chooses whether each flat shows occupants or rooms.
     */
    private static void insertWater(Building b, LinkedList<RtfPara> doc) {
        WaterEnergyDemand demand = b.getWaterDemand();

        if (demand != null) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(bold("CWU:")));
            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Wartości obliczone"));

            doc.add(RtfPara.row("Roczne" + "\u00a0" + "zapotrzebowanie" + "\u00a0"
                    + "na" + "\u00a0" + "ciepło" + "\u00a0" + "na" + "\u00a0"
                    + "potrzeby" + "\u00a0" + "CWU" + "\u00a0" + "do" + "\u00a0"
                    + "wytworzenia" + "\u00a0" + "przez" + "\u00a0" + "źródło",
                    Formatters.doubleToString(demand.getEnergy().getTotal())
                            + "\u00a0" + "kWh")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            // The usable-heat total comes from getTotalUsable(), a separate getter from
            // getEnergy().getTotal() above, so the two rows can differ.
            doc.add(RtfPara.row("Roczne zapotrzebowanie na ciepło użytkowe na potrzeby CWU",
                    Formatters.doubleToString(demand.getTotalUsable()) + " kWh")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            doc.add(RtfPara.row("Moc nominalna na potrzeby CWU",
                    Formatters.doubleToString(demand.getMonimalPowerInkW()) + " kW")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            // Daily water use is printed in dm3 with an ordinary space before the unit, unlike the
            // non-breaking space used in the first row.
            doc.add(RtfPara.row("Dobowe zużycie wody",
                    Formatters.doubleToString(demand.getDayWaterDemandIndm3()) + " dm3")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            doc.add(RtfPara.p());

            // A non-null single-flat input wins even if a multi-flat input is also present,
            // because the multi-flat getter is consulted only in the else branch.
            if (demand.getSingleFlatWaterInput() != null) {
                SingleFlatWaterInput input = demand.getSingleFlatWaterInput();

                doc.add(RtfPara.p("  Parametry wejściowe"));
                doc.add(RtfPara.row("Temperatura" + "\u00a0" + "zimnej" + "\u00a0"
                        + "wody",
                        Formatters.integerToString(input.getColdWaterTempInC())
                                + "\u00a0" + "°C")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("Temperatura" + "\u00a0" + "ciepłej" + "\u00a0"
                        + "wody",
                        Formatters.integerToString(input.getHotWaterTempInC())
                                + "\u00a0" + "°C")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                // efficiency is a public field on the input, read directly rather than through a
                // getter. For water only accumulation and distribution are printed; no regulation
                // row is shown.
                doc.add(RtfPara.row("Sprawność akumulacji",
                        Formatters.doubleToString(input.efficiency.getAccumulation()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("Sprawność dystrybucji",
                        Formatters.doubleToString(input.efficiency.getDistribution()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                // The preparation system object is passed to row unformatted, so its string form
                // is what appears in the cell.
                doc.add(RtfPara.row("System" + "\u00a0" + "przygotowania" + "\u00a0"
                        + "wody",
                        input.getPreparationSystem())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.p());

                // For an existing building the single flat shows its occupant count, for a planned
                // one its room count. Only flats.get(0) is read, so the flats list must hold at
                // least one element; the row is always labelled "1".
                if (b.getExisting()) {
                    doc.add(RtfPara.p("  Parametry" + "\u00a0" + "mieszkań"));
                    doc.add(RtfPara.row("Mieszkanie", "Liczba" + "\u00a0" + "mieszkańców")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));

                    doc.add(RtfPara.row("1",
                            Formatters.doubleToString(input.flats.get(0).getNumberOfOccupants()))
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));
                }
                else {
                    doc.add(RtfPara.p("  Parametry" + "\u00a0" + "pomieszczeń"));
                    doc.add(RtfPara.row("Mieszkanie", "Liczba" + "\u00a0" + "pomieszczeń")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));

                    doc.add(RtfPara.row("1",
                            Formatters.doubleToString(input.flats.get(0).getNumberOfRooms()))
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));
                }
            }
            else {
                // This branch is reached only when the single-flat input is null. The multi-flat
                // input is dereferenced at once, so a water demand must carry one of the two
                // inputs.
                MultiFlatWaterInput input = demand.getMultiFlatWaterInput();

                doc.add(RtfPara.p("  Parametry wejściowe"));
                doc.add(RtfPara.row("Temperatura" + "\u00a0" + "zimnej" + "\u00a0"
                                + "wody",
                        Formatters.integerToString(input.getColdWaterTempInC())
                                + "\u00a0" + "°C")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("Temperatura" + "\u00a0" + "ciepłej" + "\u00a0"
                                + "wody",
                        Formatters.integerToString(input.getHotWaterTempInC())
                                + "\u00a0" + "°C")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("Sprawność akumulacji",
                        Formatters.doubleToString(input.efficiency.getAccumulation()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("Sprawność dystrybucji",
                        Formatters.doubleToString(input.efficiency.getDistribution()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("System" + "\u00a0" + "przygotowania" + "\u00a0"
                                + "wody", input.getPreparationSystem())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.p());

                doc.add(RtfPara.p("  Parametry mieszkań"));

                // flatNo is shared by whichever of the two loops runs and is post-incremented
                // inside the row call. The first flat therefore gets 1, the next 2, and so on.
                int flatNo = 1;

                if (b.getExisting()) {
                    doc.add(RtfPara.row("Mieszkanie", "Liczba" + "\u00a0" + "mieszkańców")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));

                    for (WaterFlat f: input.flats) {
                        // Here the flat number goes through integerToString, while the
                        // planned-building loop below passes the int straight to row. Both show
                        // the running number in list order.
                        doc.add(RtfPara.row(Formatters.integerToString(flatNo++),
                                Formatters.doubleToString(f.getNumberOfOccupants()))
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));
                    }
                }
                else {
                    // The border and spacing calls are chained in a different order here, but they
                    // set the same four borders and the same 2-point spacing as the other boxed
                    // rows.
                    doc.add(RtfPara.row("Mieszkanie", "Liczba" + "\u00a0" + "pomieszczeń")
                        .topCellBorder().cellSpace(2, RtfUnit.POINT)
                        .bottomCellBorder().leftCellBorder().rightCellBorder());

                    for (WaterFlat f: input.flats) {
                        doc.add(RtfPara.row(flatNo++,
                                Formatters.doubleToString(f.getNumberOfRooms()))
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));
                    }
                }
            }
        }
    }

    /**
     * Heating block: computed totals, then inputs whose content depends on how the annual demand
     * was given (the EKco route or the PN-EN ISO 13790 route), then a room table. All values come
     * from the HeatingEnergyDemand and its getInput(). The block is skipped entirely when the
     * building has no heating demand.
     */
    private static void insertHeating(Building b, LinkedList<RtfPara> doc) {

        // Heating
        HeatingEnergyDemand heatingEnergyDemand = b.getHeatingDemand();
        if (heatingEnergyDemand != null) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(RtfText.bold("Ogrzewanie:")));
            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Wartości obliczone"));

            // The first row prints getEnergy().getTotal(). The second uses getAveragePositive()
            // rather than getAverage(); the electricity block below prints getAverage() for its
            // hourly mean.
            doc.add(RtfPara.row("Roczna\u00a0ilość\u00a0ciepła\u00a0wymagana\u00a0do\u00a0wytworzenia\u00a0przez\u00a0źródło", Formatters.doubleToString(heatingEnergyDemand.getEnergy().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            doc.add(RtfPara.row("Średnie godzinowe zapotrzebowanie na energię za\u00a0źródłem\u00a0w\u00a0sezonie\u00a0grzewczym", Formatters.doubleToString(heatingEnergyDemand.getEnergy().getAveragePositive()) + " kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Parametry wejściowe"));
            // A Yes/No row from isStandardSeason(). When it is false, the boundary temperature
            // follows, formatted with doubleToString.
            doc.add(RtfPara.row("Tylko\u00a0sezon\u00a0grzewczy", heatingEnergyDemand.getInput().isStandardSeason() ? "Tak" : "Nie").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            if (!heatingEnergyDemand.getInput().isStandardSeason()) {
                doc.add(RtfPara.row("Temperatura graniczna", Formatters.doubleToString(heatingEnergyDemand.getInput().getBoundaryTemperatureInC()) + " °C").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            }
            // The nominal heat load is read from getMaxDemandInkW() of the input and printed in
            // kW.
            doc.add(RtfPara.row("Nominalne\u00a0obciążenie\u00a0cieplne", Formatters.doubleToString(heatingEnergyDemand.getInput().getMaxDemandInkW()) + " kW").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            // isEkcoInput() decides which of two parameter sets is shown. The EKco branch reads
            // getEkcoInput() and the other branch reads getAnualEnergyDemand(). Only the getter
            // that matches the flag is called, so only that input needs to be set.
            if (heatingEnergyDemand.getInput().isEkcoInput()) {
                EKcoInput ekco = heatingEnergyDemand.getInput().getEkcoInput();
                doc.add(RtfPara.row("Zapotrzebowanie roczne wg", "wskaźnika\u00a0ECko").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.p());
                doc.add(RtfPara.p("  Parametry budynku"));
                // The build year is passed to row as it is, without a formatter. The external
                // cubature and surfaces below go through doubleToString.
                doc.add(RtfPara.row("Rok budowy", ekco.getBuildYear()).leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Kubatura zewnętrzn", Formatters.doubleToString(ekco.getBuidingExternalCubatureInm3()) + "\u00a0m3").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

                doc.add(RtfPara.row("Powierzchnia\u00a0zewnętrzn", Formatters.doubleToString(ekco.getBuildingExternalSurfaceInm2()) + " m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Powierzchnia ogrzewana", Formatters.doubleToString(ekco.getHeatedSurfaceInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                // The insulation state object is printed through its string form, like other
                // enum-like inputs in this class.
                doc.add(RtfPara.row("Stan izolacji", ekco.getInsulationState()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            } else {
                // PN-EN ISO 13790
                AnualDemand anualDemand = heatingEnergyDemand.getInput().getAnualEnergyDemand();
                doc.add(RtfPara.row("Zapotrzebowanie roczne wg", "normy\u00a0PN-EN\u00a0ISO\u00a013790").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
                doc.add(RtfPara.p());
                doc.add(RtfPara.p("  Parametry budynku"));
                // The annual usable-energy demand is concatenated directly, so it appears in
                // String.valueOf form. The three efficiencies below go through doubleToString.
                doc.add(RtfPara.row("Roczne\u00a0zapotrzebowanie\u00a0na\u00a0energię\u00a0użytkową", anualDemand.getDemandInkWh() + "\u00a0kWh").leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Sprawność akumulacji instalacji grzewczej", Formatters.doubleToString(anualDemand.efficiency.getAccumulation())).leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Sprawność dystrybucji instalacji grzewczej", Formatters.doubleToString(anualDemand.efficiency.getDistribution())).leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Sprawność regulacji instalacji grzewczej", Formatters.doubleToString(anualDemand.efficiency.getRegulation())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            }

            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Parametry pomieszczeń"));
            // rooms is a public field of the input. size() is called on it, so it must not be
            // null. The header and the rows are written only when the list is non-empty; with zero
            // rooms only the "Parametry pomieszczeń" caption remains.
            List<HeatedRoom> rooms = heatingEnergyDemand.getInput().rooms;
            if (rooms.size() > 0) {
                doc.add(RtfPara.row("Pomieszczenie", "Kubatura", "Powierzchnia", "Wymagana\u00a0temp.", "Typ\u00a0pomieszczenia").leftCellBorder().rightCellBorder().bottomCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                int roomNo = 1;
                for (HeatedRoom r : rooms) {
                    // Each row has five cells to match the five-column header: the running number
                    // (an int passed as an object), cubature, surface, desired temperature and
                    // room type. The middle three are concatenated without Formatters.
                    doc.add(RtfPara.row(roomNo, r.getCubatureInm3() + "\u00a0m3", r.getSurfaceInm2() + "\u00a0m2", r.getDesiredTemperatureInC() + " °C", r.getType())
                                   .bottomCellBorder()
                                   .topCellBorder()
                                   .cellSpace(2, RtfUnit.POINT)
                                   .leftCellBorder()
                                   .rightCellBorder() );
                    roomNo++;
                }
            }
        }
    }

    /**
     * Electricity block: yearly total, hourly average and hourly maximum, then a small table for
     * each flat with its annual demand and user class. When a car is attached to the flat, four
     * electric-car rows follow. The input's flats list is iterated directly and must not be null.
     */
    private static void insertElectricity(Building b, LinkedList<RtfPara> doc) {

        ElectricEnergyDemand electricEnergyDemand = b.getElectricDemand();
        if (electricEnergyDemand != null) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(RtfText.bold("Energia elektryczna:")));
            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Wartości obliczone"));
            doc.add(RtfPara.row("Zapotrzebowanie roczne na energię elektryczną", Formatters.doubleToString(electricEnergyDemand.getEnergy().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            doc.add(RtfPara.row("Zapotrzebowanie na energię elektryczną średniogodzinowe w skali roku", Formatters.doubleToString(electricEnergyDemand.getEnergy().getAverage()) + " kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            // The maximum hourly value comes from getMax() of the same energy series whose total
            // and average are shown in the two rows above.
            doc.add(RtfPara.row("Zapotrzebowanie\u00a0na\u00a0energię\u00a0elektryczną\u00a0maksymalne\u00a0godzinowe\u00a0w\u00a0skali\u00a0roku", Formatters.doubleToString(electricEnergyDemand.getEnergy().getMax()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            // Counter for the flat captions. It starts at 1 and is post-incremented inside the
            // caption call, so the captions read "Parametry mieszkania 1", then 2, and so on in
            // list order.
            int roomIndex = 1;
            for (ElectricFlat electricFlat : electricEnergyDemand.getInput().flats) {
                doc.add(RtfPara.p());
                // Both strings are given to the same paragraph. The label already ends in a space,
                // so the number follows it directly.
                doc.add(RtfPara.p("  Parametry mieszkania ", Integer.toString(roomIndex++)));
                doc.add(RtfPara.row("Zapotrzebowanie", Formatters.doubleToString(electricFlat.getAnualDemndInkWh()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Klasa", electricFlat.getUserClass()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

                // The car block is optional for each flat: a null getCar() skips all four car
                // rows. The rows themselves read through electricFlat.getCar() again, while the
                // local variable serves only as the null check.
                ElectricCarParameters electricCarParameters = electricFlat.getCar();
                if (electricCarParameters != null) {
                    doc.add(RtfPara.row("Samochód\u00a0elektryczny\u00a0-\u00a0Maksymalna\u00a0moc\u00a0instalacji", Formatters.doubleToString(electricFlat.getCar().getMaxInstallationPawerInkW()) + " kW").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                    doc.add(RtfPara.row("Samochód elektryczny - Pojemność akumulatora", Formatters.doubleToString(electricFlat.getCar().getAccumulatorCapacityInAh()) + " Ah").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                    doc.add(RtfPara.row("Samochód elektryczny - Napięcie akumulatora", Formatters.doubleToString(electricFlat.getCar().getAccumulatorVoltageInV()) + " V").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                    doc.add(RtfPara.row("Samochód elektryczny - Godzina podłączenia", Formatters.doubleToString(electricFlat.getCar().getPlugInTimeInH()) + " h").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                }
            }
        }
    }

    /**
     * Section 3 lists the selected energy sources, grouped by technology in a fixed order: heat
     * pumps, solar collectors, biomass furnaces, standard furnaces, CHP units, PV panels, wind
     * turbines, water turbines and biogas plants. Each helper writes its group heading only when
     * the building's list for that technology is non-empty, so absent technologies leave no trace.
     */
    static void insertSelections(Building b, LinkedList<RtfPara> doc) {
        doc.add(RtfPara.p());
        doc.add(RtfPara.p(RtfText.fontSize(28,RtfText.text(RtfText.bold( "3. Źródła energii")))));

        heatPump(b, doc);
        solarCollector(b, doc);
        biomassFurnace(b, doc);
        standardFurnace(b, doc);
        chp(b, doc);
        photoVoltaic(b, doc);
        windMill(b, doc);
        waterTurbine(b, doc);
        bioGas(b, doc);
    }

  /**
   * Heat pump group. Each selection is split by runtime type. A HorisontalHeatPumpSelection gets a
   * single required-area row. Anything else is cast to VerticalHeatPumpSelection and also gets
   * borehole count and probe depth. An object of any other HeatPumpSelection subtype would make
   * that cast throw ClassCastException, so heatPumpSelections may hold only these two kinds.
   */
  static void heatPump(Building b, LinkedList<RtfPara> doc) {
    if (b.heatPumpSelections.size() > 0) {
      doc.add(p());
      doc.add(p(bold("Pompy ciepła: ")));
      for (HeatPumpSelection s : b.heatPumpSelections) {
        if (s instanceof HorisontalHeatPumpSelection) {
          HorisontalHeatPumpSelection hs = (HorisontalHeatPumpSelection) s;
          HorisontalHeatPumpInput in = hs.getInput();
          doc.add(p());
          doc.add(p(s.getName()));
          doc.add(p());
          doc.add(p("  Wartości obliczone"));
          // The first nine computed rows are identical in both branches and use the common
          // HeatPumpSelection getters. Only the area rows and the extra vertical rows need the
          // cast subtype, so changing a shared label means editing both branches.
          doc.add(row("Roczna produkcja ciepła", doubleToString(s.getHeatEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczna produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia godzinowa produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczna produkcja ciepła na potrzeby CWU", doubleToString(s.getHotWaterPowerSupply().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia\u00a0godzinowa\u00a0produkcja\u00a0ciepła\u00a0na\u00a0potrzeby\u00a0CWU", doubleToString(s.getHotWaterPowerSupply().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          // The satisfaction percentage goes through percentToString, and the percent sign is
          // appended as a separate literal after a non-breaking space.
          doc.add(row("Zaspokojenie zapotrzebowania na ciepło", percentToString(s.getSatisfactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          // This cell combines two values: the hours as an integer and the share of operating time
          // in brackets, giving text such as "2190 h (25%)". The same pattern is repeated for
          // every source type and balance below.
          doc.add(row("Ilość godzin pracy (w roku)", integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0(" + percentToString(s.getOperatingTimePercent()) + "%)").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczne zapotrzebowanie na energię elektryczną", doubleToString(s.getAnualElectricityDemandInkWh()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Moc pompy", doubleToString(s.getRequiredPumpPowerInkW()) + "\u00a0kW").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Wymagana powierzchnia działki", doubleToString(hs.getRequiredAreaInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(p());
          doc.add(p("  Parametery wejściowe"));
          doc.add(row("Dostępna powierzchnia działki", doubleToString(in.getAvailableAreaInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Rodzaj gruntu", in.getGroundType()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          // COP is read from the public pumpParameters field of the input and printed as a plain
          // number.
          doc.add(row("Współczynnik\u00a0efektywności\u00a0energetycznej\u00a0pompy\u00a0(COP)", doubleToString(in.pumpParameters.getEfficiency())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        } else {
          VerticalHeatPumpSelection vs = (VerticalHeatPumpSelection) s;
          VerticalHeatPumpInput in = vs.getInput();
          doc.add(p());
          doc.add(p(s.getName()));
          doc.add(p());
          doc.add(p("  Wartości obliczone"));
          doc.add(row("Roczna produkcja ciepła", doubleToString(s.getHeatEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczna produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia godzinowa produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczna produkcja ciepła na potrzeby CWU", doubleToString(s.getHotWaterPowerSupply().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia\u00a0godzinowa\u00a0produkcja\u00a0ciepła\u00a0na\u00a0potrzeby\u00a0CWU", doubleToString(s.getHotWaterPowerSupply().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Zaspokojenie zapotrzebowania na ciepło", percentToString(s.getSatisfactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Ilość godzin pracy (w roku)", integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0(" + percentToString(s.getOperatingTimePercent()) + "%)").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczne zapotrzebowanie na energię elektryczną", doubleToString(s.getAnualElectricityDemandInkWh()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Moc pompy", doubleToString(s.getRequiredPumpPowerInkW()) + "\u00a0kW").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          // The vertical variant labels its required area with the 100 m depth from its label
          // text. The borehole count below goes through doubleToString and the probe depth is
          // printed in metres.
          doc.add(row("Wymagana powierzchnia działki (dla głębokości 100m)", doubleToString(vs.getRequiredAreaInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Liczba odwiertów", doubleToString(vs.getBoreholeCount())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Głębokość sond", doubleToString(vs.getDepth()) + "\u00a0m").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(p());
          doc.add(p("  Parametery wejściowe"));
          doc.add(row("Dostępna powierzchnia działki", doubleToString(in.getAvailableAreaInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Rodzaj gruntu", in.getGroundType()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Współczynnik\u00a0efektywności\u00a0energetycznej\u00a0pompy\u00a0(COP)", doubleToString(in.pumpParameters.getEfficiency())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        }
      }
    }
  }

  /**
   * Solar collector group. For each selection it prints heating (CO) rows only when the input
   * carries a heating demand, and hot-water (CWU) rows only when it carries a water demand. Rows
   * for total satisfaction, operating time and collector count follow in every case, and then
   * direction, tilt and the geometry from the input's colectorPerameters field.
   */
  static void solarCollector(Building b,  LinkedList<RtfPara> doc) {
    if (b.solarCollectorSelections.size() > 0) {
      doc.add(p());
      doc.add(p(bold("Kolektory słoneczne:")));
      for (SolarCollectorSelection s : b.solarCollectorSelections) {
        SolarCollectorInput in = s.getInput();
        CollectorParameters cp = in.colectorPerameters;
        doc.add(p());
        doc.add(p(s.getName()));
        doc.add(p()); 
        doc.add(p("  Wartości obliczone"));
        // The checks look at the input's demand references, not at the selection's supply values.
        // A collector set up for hot water only therefore shows no CO rows at all, rather than
        // rows of zeros.
        if (in.getHeatingEnergyDemand() != null) {
          doc.add(row("Roczna produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia godzinowa produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Zaspokojenie zapotrzebowania na ciepło do celów CO", percentToString(s.getHeatingDemandSatifactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        }
        if (in.getWaterEnergyDemand() != null) {
          doc.add(row("Roczna produkcja ciepła na potrzeby CWU", doubleToString(s.getWaterEnergySupply().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia godzinowa produkcja ciepła na potrzeby CWU", doubleToString(s.getWaterEnergySupply().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Zapokojenie\u00a0zapotrzebowania\u00a0na\u00a0ciepło\u00a0do\u00a0celów\u00a0podgrzewania\u00a0CWU", percentToString(s.getWaterDemandSatifactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        }
        // Total satisfaction is printed whether or not either partial block above appeared, so a
        // selection with both demands null still gets this row.
        doc.add(row("Zapokojenie całkowitego zapotrzebowania na ciepło", percentToString(s.getTotalDemandSatisfactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Ilość godzin pracy (w roku)", integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0(" + percentToString(s.getOperatingTimePercent()) + "%)").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Ilość kolektorów", integerToString(s.getCollectorCount())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(p());
        doc.add(p("  Parametery wejściowe"));
        doc.add(row("Kierunek", in.getDiretion()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        // getAngle().value reads a public value field of the angle object. It is concatenated
        // directly and does not pass through Formatters like the lengths below.
        doc.add(row("Kąt", in.getAngle().value + " °").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Długość", doubleToString(cp.getLengthInm()) + " m").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Szerokość", doubleToString(cp.getWidthInm()) + " m").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Powierzchnia absorbera", doubleToString(cp.getEffectiveAreaInm2()) + " m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Powierzchnia\u00a0dachu\u00a0lub\u00a0ścian\u00a0dostępna\u00a0pod\u00a0kolektory", doubleToString(in.getAvailableAreaInm2()) + " m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        
        // Collector efficiency is formatted with percentToString, while the dimensions and areas
        // above use doubleToString.
        doc.add(row("Sprawność", percentToString(cp.getEfficiency()) + " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
      }
    }
  }

    /**
     * Biomass furnace group, with the layout shared by the other sources: the group heading once,
     * then for each selection its name, five computed rows (heat total and hourly average, demand
     * satisfaction, operating time, annual biomass in kg) and five input rows. Every row is
     * appended to the list passed as the second argument.
     */
    static void biomassFurnace( Building B, LinkedList<RtfPara> D )
    {
        /** kolejna sekcja tabeli
         */
        if ( B.biomassFurnaceSelections.size()>0 )
        {
            D.add(RtfPara.p());
            D.add(RtfPara.p(RtfText.bold("Kotły na biomasę:")));
            for (BiomassFurnaceSelection sel : B.biomassFurnaceSelections)
            {
                /** nazwa instalacji
                 */
                BiomassFurnaceInput input= sel.getInput();
                D.add(RtfPara.p());
                D.add(RtfPara.p( sel.getName()));
                
                /** obliczone parametry instalacji
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Wartości obliczone" ));
                D.add(RtfPara.row(
                        "Roczna produkcja ciepła",
                        Formatters.doubleToString(sel.getHeatEnergySupplyInkWh().getTotal()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Średnia godzinowa produkcja ciepła",
                        Formatters.doubleToString(sel.getHeatEnergySupplyInkWh().getAverage()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Procent\u00A0zaspokojenia\u00A0potrzeb\u00A0na\u00A0ciepło",
                        Formatters.percentToString(sel.getDemandSatifactionPercent()) + " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Ilość godzin pracy (w roku)",
                        Formatters.integerToString(sel.getOperatingTimeTimeInh()) + "\u00A0h\u00A0(" + Formatters.percentToString(sel.getOperatingTimePercent())+"%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // The annual fuel demand is always labelled in kg here. The conventional furnace
                // and CHP groups instead take their unit from the selected fuel type.
                D.add(RtfPara.row(
                        "Roczne zapotrzebowanie na paliwo",
                        Formatters.doubleToString(sel.getAnualBiomassDemandInkg())+" kg")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                /** parametry wejściowe
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Parametery wejściowe" ));
                D.add(RtfPara.row(
                        "Rodzaj biomasy",
                        input.getBiomassType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // The water content is shown in kg/kg, that is per kilogram of fuel, formatted
                // with doubleToString.
                D.add(RtfPara.row(
                        "Zawartość\u00a0wody\u00a0w\u00a0kilogramie\u00a0paliwa",
                        Formatters.doubleToString(input.getWaterPercentInkg())+"\u00A0kg/kg" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Moc kotła",
                        Formatters.doubleToString(input.getFurnacePowerInkW())+"\u00A0kW")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // Furnace efficiency is formatted as a percentage, while the furnace power above
                // is printed in kW through doubleToString.
                D.add(RtfPara.row(
                        "Sprawność pieca",
                        Formatters.percentToString(input.getFurnaceEfficiency())+" %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // The season flag prints Tak when isStandardSeason() is true and Nie otherwise,
                // the same Yes/No convention as in the heating demand block.
                D.add(RtfPara.row(
                        "Tylko sezon grzewczy",
                        input . isStandardSeason()?"Tak":"Nie" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
            }
        }
    }


    /**
     * Conventional furnace group. Its structure matches the biomass group, except that the fuel
     * demand row takes its unit from the selected fuel type instead of a fixed kg, and the fuel
     * type object is printed as an input row.
     */
    static void standardFurnace( Building B, LinkedList<RtfPara> D )
    {
        /** kolejna sekcja tabeli
         */
        if ( B.standardFurnaceSelections.size()>0 )
        {
            D.add(RtfPara.p());
            D.add(RtfPara.p(RtfText.bold("Kotły konwencjonalne:")));
            for (StandardFurnaceSelection sel : B.standardFurnaceSelections)
            {
                /** nazwa instalacji
                 */
                StandardFurnaceInput
                input= sel.getInput();
                D.add(RtfPara.p());
                D.add(RtfPara.p( sel.getName()));
                
                /** parametry obliczone
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Wartości obliczone" ));
                D.add(RtfPara.row(
                        "Roczna produkcja ciepła",
                        Formatters.doubleToString(sel.getHeatEnergySupplyInkWh().getTotal()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Średnia godzinowa produkcja ciepła",
                        Formatters.doubleToString(sel.getHeatEnergySupplyInkWh().getAverage()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Zaspokojenie\u00A0zapotrzebowania\u00A0na\u00A0ciepło",
                        Formatters.percentToString(sel.getDemandSatifactionPercent()) + "\u00A0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Ilość godzin pracy (w roku)",
                        Formatters.integerToString(sel.getOperatingTimeTimeInh()) + "\u00A0h\u00A0(" + Formatters.percentToString(sel.getOperatingTimePercent())+"%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // The unit comes from the public unit field of the fuel type. When the string
                // contains "html" at a position greater than zero, the whole unit is replaced by
                // "m3". A unit with "html" only at index 0, or not at all, is printed unchanged.
                // The unit is then appended after a space to the formatted fuel demand.
                String jednostka = sel.getInput().getFuelType().unit;
                if ( jednostka.indexOf("html")>0 ) jednostka = "m3";
                D.add(RtfPara.row(
                        "Roczne zapotrzebowanie na paliwo",
                        Formatters.doubleToString(sel.getFuelDemandInkg())+" "+jednostka)
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));


                /** parametry wejściowe
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Parametery wejściowe" ));
                // The fuel type object is passed to row as it is, so its own string form is what
                // the input table shows.
                D.add(RtfPara.row(
                        "Rodzaj paliwa",
                        input.getFuelType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Moc kotła",
                        Formatters.doubleToString(input.getFurnacePowerInkW())+"\u00A0kW")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Sprawność kotła",
                        Formatters.percentToString(input.getFurnaceEfficiency()) + "\u00A0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Tylko\u00A0sezon\u00A0grzewczy",
                        input . isStandardSeason()?"Tak":"Nie"  )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
            }
        }
    }


    /**
     * CHP group. For each selection it reports electricity and heat production side by side, then
     * operating time and fuel demand, then the generator parameters. gp and input are declared
     * before the loop and reassigned at the top of every iteration, so each selection's rows use
     * only its own input and generator parameters.
     */
    static void chp ( Building B, LinkedList<RtfPara> D )
    {
        /** kolejna sekcja tabeli
         */
        GeneratorParameters gp ;
        CHPInput input;
        if ( B.chpSelections.size()>0 )
        {
            D.add(RtfPara.p());
            D.add(RtfPara.p(RtfText.bold("Agregaty kogeneracyjne:")));
            for (CHPSelection sel : B.chpSelections)
            {
                /** nazwa instalacji
                 */
                input= sel.getInput();
                gp = input.getGeneratorParameters();
                D.add(RtfPara.p());
                D.add(RtfPara.p( sel.getName()));
      
                /** parametry obliczone:
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Wartości obliczone" ));
                // The electric and heat rows mirror each other: total, hourly average and
                // satisfaction for each energy. The satisfaction values come from
                // getElectricSatisfaction() and getHeatSatisfaction() respectively.
                D.add(RtfPara.row(
                        "Roczna produkcja energii elektrycznej",
                        Formatters.doubleToString(sel.getElectricEnergySupplyInkWh().getTotal()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Średnia godzinowa produkcja energii elektrycznej",
                        Formatters.doubleToString(sel.getElectricEnergySupplyInkWh().getAverage()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Zaspokojenie\u00A0zapotrzebowania\u00A0na\u00A0energię\u00A0elektryczną",
                        Formatters.percentToString(sel.getElectricSatisfaction()) + "\u00A0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                D.add(RtfPara.row(
                        "Roczna produkcja ciepła",
                        Formatters.doubleToString(sel.getHeatEnergySupplyInkWh().getTotal()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Średnia godzinowa produkcja ciepła",
                        Formatters.doubleToString(sel.getHeatEnergySupplyInkWh().getAverage()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Zaspokojenie\u00A0zapotrzebowania\u00A0na\u00A0ciepło",
                        Formatters.percentToString(sel.getHeatSatisfaction()) + "\u00A0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));



                D.add(RtfPara.row(
                        "Ilość godzin pracy (w roku)",
                        Formatters.integerToString(sel.getOperatingTimeTimeInh()) + "\u00A0h\u00A0(" + Formatters.percentToString(sel.getOperatingTimePercent())+"%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // Same unit rule as the conventional furnace: a fuel unit containing "html" after
                // its first character is replaced by "m3" before it is appended to the annual fuel
                // demand.
                String jednostka = input . getFuelType().unit;
                if ( jednostka.indexOf("html")>0 ) jednostka = "m3";
                D.add(RtfPara.row(
                        "Roczne zapotrzebowanie na paliwo",
                        Formatters.doubleToString(sel.getAnualFuelDemandInkg())+" "+ jednostka)
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                /** parametry generatora
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Parametery generatora" ));
                // The control type object is printed through its string form as the first
                // generator parameter.
                D.add(RtfPara.row(
                        "Sposób sterowania",
                        input.getControlType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                
                D.add(RtfPara.row(
                        "Rodzaj paliwa",
                        input . getFuelType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                
                // The biogas heating-value row depends on the fuel type's isBiogas(); for any
                // other fuel the table goes straight from fuel type to electric power. The if has
                // no braces and governs only the single add call after it.
                if ( input . getFuelType ( ) . isBiogas ( ) )
                D.add(RtfPara.row(
                        "Wartość\u00A0opałowa\u00A0biogazu",
                        Formatters.doubleToString(input.getBiogasHeatingValueInkWhm3())+ "\u00A0hkWh/m3")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));                
                
                D.add(RtfPara.row(
                        "Moc elektryczna",
                        Formatters.doubleToString(gp.getElectricPowerInkW())+" kW")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Moc cieplna",
                        Formatters.doubleToString(gp.getHeatPowerInkW())+ " kW")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // Technical minimum and electric efficiency are formatted with percentToString,
                // while the two powers above use doubleToString with kW.
                D.add(RtfPara.row(
                        "Minimum techniczne",
                        Formatters.percentToString(gp.getTechnicalMinimumInPCT())+ " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Sprawność\u00A0elektryczna",
                        Formatters.percentToString(gp.getElectricEfficiency())+ " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
            }
        }
    }


    /**
     * PV panel group. For each selection it prints production, satisfaction, operating time, panel
     * count and panel efficiency, followed by the orientation and then the geometry and power of
     * the panel type taken from input.panelPerameters. cp and input are overwritten at the start
     * of every iteration before they are used.
     */
    static void photoVoltaic(Building B, LinkedList<RtfPara> D )
    {
        /** kolejna sekcja tabeli
         */
        PanelParameters cp;
        PhotoVoltaicInput input;
        if ( B.photoVoltaicPanelSelections.size()>0 )
        {
            D.add(RtfPara.p());
            D.add(RtfPara.p(RtfText.bold("Panele fotowoltaiczne:")));
            for (PhotoVoltaicSelection sel : B.photoVoltaicPanelSelections)
            {
                /** nazwa instalacji
                 */
                input= sel.getInput();
                cp = input.panelPerameters;
                
                D.add(RtfPara.p());
                D.add(RtfPara.p( sel.getName()));

                /** parametry obliczone:
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Wartości obliczone" ));
                D.add(RtfPara.row(
                        "Roczna produkcja energii elektrycznej",
                        Formatters.doubleToString(sel.getElectricEnergySupplyInkWh().getTotal()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Średnia godzinowa produkcja energii elektrycznej",
                        Formatters.doubleToString(sel.getElectricEnergySupplyInkWh().getAverage()) + "\u00A0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Zaspokojenie\u00A0zapotrzebowania\u00A0na\u00A0energię\u00A0elektryczną",
                        Formatters.percentToString(sel.getSatisfactionPercent()) + "\u00A0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                D.add(RtfPara.row(
                        "Ilość godzin pracy (w roku)",
                        Formatters.integerToString(sel.getOperatingTimeTimeInh()) + "\u00A0h\u00A0(" + Formatters.percentToString(sel.getOperatingTimePercent())+"%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Ilość paneli",
                        Formatters.integerToString(sel.getPanelCount()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // Panel efficiency comes from the selection, sel.getEfficiency(), not from the
                // panel parameters cp, and is printed as a percentage.
                D.add(RtfPara.row(
                        "Sprawność panelu",
                        Formatters.percentToString(sel.getEfficiency()) + " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));



                /** parametry wejściowe
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Parametery wejściowe" ));
                D.add(RtfPara.row(
                        "Kierunek",
                        input.getDiretion() )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Kąt",
                        input.getAngle().value + " °" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Długość",
                        Formatters.doubleToString(cp.getLengthInm())+" m")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Szerokość",
                        Formatters.doubleToString(cp.getWidthInm())+" m")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // The active area is read from cp.getAreaInm2(), separately from the length and
                // width above. The available roof area in the next row comes from the input, not
                // from the panel.
                D.add(RtfPara.row(
                        "Powierzchnia czynna",
                        Formatters.doubleToString(cp.getAreaInm2())+" m2" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Powierzchnia\u00A0ostępna\u00A0pod\u00A0panele",
                        Formatters.doubleToString(input.getAvailableAreaInm2())+" m2")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                // Panel power is printed in W, unlike the kW used for the other generators in this
                // section.
                D.add(RtfPara.row(
                        "Moc",
                        Formatters.doubleToString(cp.getPowerInW())+" W" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
            }
        }
    }/** photoVoltaic
 */


    static void windMill(Building b, LinkedList<RtfPara> doc) {
        // Wind turbine group. After five computed rows and the terrain type, each turbine in the
        // input's windMills list gets a caption row with its ordinal and type, followed by six
        // boxed parameter rows.
        if (b.windMillSelections.size() > 0) {
            doc.add(p());
            doc.add(p(bold("Mikrowiatraki:")));
            for (WindMillFarmSelection s : b.windMillSelections) {
                WindMillFarmInput in = s.getInput();
                doc.add(p());
                doc.add(p(s.getName()));
                doc.add(p());
                doc.add(p("  Wartości obliczone"));
                // cellSpace takes 2d here, the double literal in place of the int 2 used
                // elsewhere. The int is widened to the same value, so the spacing matches the
                // other boxed rows.
                doc.add(row("Roczna produkcja energii elektrycznej",
                        Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getTotal()) + "\u00a0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Średnia godzinowa produkcja energii elektrycznej",
                        Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getAverage()) + "\u00a0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Zaspokojenie\u00a0zapotrzebowania\u00a0na\u00a0energię\u00a0elektryczną",
                        Formatters.percentToString(s.getDemandSatifactionPercent()) + "\u00a0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Ilość godzin pracy (w roku)",
                        Formatters.integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0(" + Formatters.percentToString(s.getOperatingTimePercent()) + "%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // The average wind speed is a computed value of the selection and is printed in
                // m/s.
                doc.add(row("Średnia prędkość wiatru",
                        Formatters.doubleToString(s.getAverageWindSpeed()) + "\u00a0m/s")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));

                doc.add(p());
                doc.add(p("  Parametery wejściowe"));
                doc.add(row("Typ terenu", in.getTerainType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // i starts at the list size and is decremented at the top of each iteration, so
                // size minus i gives a 1-based ordinal. With three turbines i becomes 2, 1, 0 and
                // the captions read Wiatrak 1, 2, 3. size() is read again for every caption, so
                // the list must keep its size while the loop runs.
                int i = in.windMills.size();
                for (WindMillParameters w : in.windMills) {
                    i--;
                    // The caption is a single-cell row with 4-point spacing and no borders, the
                    // unboxed style used for sub-captions throughout the report. It joins the
                    // ordinal and the turbine type in one string.
                    doc.add(row("Wiatrak " + Formatters.integerToString(in.windMills.size() - i) + ": " + w.getType()).cellSpace(4d, POINT));
                    doc.add(row("Wysokość wiatraka", Formatters.doubleToString(w.getHeightInm()) + " m")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Minimalna prędkość wiatru", Formatters.doubleToString(w.getMinWindSpeedInms()) + " m/s")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Nominalna prędkość wiatru", Formatters.doubleToString(w.getNominalWindSpeed()) + " m/s")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Maksymalna\u00a0prędkość\u00a0wiatru", Formatters.doubleToString(w.getMaxWindSpeedInms()) + " m/s")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Powierzchnia", Formatters.doubleToString(w.getSurfaceInm2()) + " m2")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Moc", Formatters.doubleToString(w.getPowerInkW()) + " kW")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                }
            }
        }
    }

    /**
     * Water turbine group: the computed energy rows and the average flow, then the head, the
     * turbine parameters and a flow block. The content of the flow block depends on which flow
     * method object the input holds.
     */
    static void waterTurbine(Building b, LinkedList<RtfPara> doc) {
        if (b.waterTurbineSelections.size() > 0) {
            doc.add(p());
            doc.add(p(bold("Turbiny wodne:")));
            for (WaterTurbineSelection s : b.waterTurbineSelections) {
                WaterTurbineInput in = s.getInput();
                TurbineParameters tp = in.turbineParams;
                doc.add(p());
                doc.add(p(s.getName()));
                doc.add(p());
                doc.add(p("  Wartości obliczone"));
                doc.add(row("Roczna produkcja energii elektrycznej",
                        Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getTotal()) + "\u00a0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Średnia godzinowa produkcja energii elektrycznej",
                        Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getAverage()) + "\u00a0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Zaspokojenie\u00a0zapotrzebowania\u00a0na\u00a0energię\u00a0elektryczną",
                        Formatters.percentToString(s.getDemandSatifactionPercent()) + "\u00a0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Ilość godzin pracy (w roku)",
                        Formatters.integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0("
                        + Formatters.percentToString(s.getOperatingTimePercent()) + "%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // The average flow is formatted with doubleToStringDot3 instead of the
                // doubleToString used elsewhere, and "m3" is appended after a non-breaking space.
                doc.add(row("Średni przepływ dzienny",
                        Formatters.doubleToStringDot3(in.getWaterFlow().getAverageFlowInm3s()) + "\u00a0m3")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));

                doc.add(p());
                doc.add(p("  Parametery wejściowe"));
                doc.add(row("Spad", Formatters.doubleToString(in.getLevelDiffereInm()) + " m")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // Single-cell captions with 4-point spacing split the input part into the turbine
                // parameters and, further down, the flow method.
                doc.add(row("Parametry turbiny").cellSpace(4d, POINT));
                doc.add(row("Typ", tp.getType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Sprawność wewnętrzna", Formatters.percentToString(tp.getInternalEficiency()) + " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Sprawność\u00a0elektromechaniczna", Formatters.percentToString(tp.getEletroMechanicalEfficiency()) + " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));

                doc.add(row("Przepływy").cellSpace(4d, POINT));

                // The flow method is found with instanceof in a fixed order: PlacedVessel,
                // Poncelet, Thomson, Direct. Each known type prints a method row plus its own
                // measurements, and Direct has none beyond the method name. An object of any other
                // type prints only the "Przepływy" caption with nothing under it.
                if (in.getWaterFlow() instanceof PlacedVessel) {
                    PlacedVessel flow = ((PlacedVessel) in.getWaterFlow());
                    doc.add(row("Metoda", "Metoda\u00a0naczynia\u00a0podstawionego")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Pojemność naczynia", Formatters.doubleToString(flow.getVolumeInm3()) + " m3")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                } else if (in.getWaterFlow() instanceof Poncelet) {
                    Poncelet flow = ((Poncelet) in.getWaterFlow());
                    doc.add(row("Metoda", "Metoda\u00a0przelwu\u00a0Poncelet'a")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Powierzchnia zlewni/dorzecza", Formatters.doubleToString(flow.getBasinAreaInm2()) + " m2")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Długość cieku wodnego", Formatters.doubleToString(flow.getRiverLenghtInm()) + " m")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Szerokość przelewu", Formatters.doubleToString(flow.getWidthInm()) + " m")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                } else if (in.getWaterFlow() instanceof Thomson) {
                    Thomson flow = ((Thomson) in.getWaterFlow());
                    doc.add(row("Metoda", "Metoda Thomson'a")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    doc.add(row("Kąt przelewu", Formatters.doubleToString(flow.getAngleInDeg()) + " " + '\u00b0')
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                } else if (in.getWaterFlow() instanceof Direct) {
                    doc.add(row("Metoda", "Metoda\u00a0bezpośrednia")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                }
            }
        }
    }

    /**
     * Biogas group: gas and methane volumes, chemical energy, heating value and substrate cost,
     * then a five-column substrate table numbered from 1.
     */
    static void bioGas(Building b, LinkedList<RtfPara> doc) {
        if (b.bioGasSelections.size() > 0) {
            doc.add(p());
            doc.add(p(bold("Mikrobiogazownie:")));
            for (BioGasSelection s : b.bioGasSelections) {
                BioGasInput in = s.getInput();
                doc.add(p());
                doc.add(p(s.getName()));
                doc.add(p());
                doc.add(p("  Wartości obliczone"));
                doc.add(row("Produkcja biogazu", Formatters.doubleToString(s.getGasVolumeInm3()) + "\u00a0m3")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // The methane cell holds two values, the volume and then the share in brackets,
                // joined with non-breaking spaces so the cell does not wrap inside the bracket.
                doc.add(row("Zawartość metanu w biogazie",
                        Formatters.doubleToString(s.getMetaneVolumeInm3()) + "\u00a0m3\u00a0("
                        + Formatters.percentToString(s.getMetanePerent()) + "\u00a0%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Ilość\u00a0uzyskanej\u00a0energii\u00a0chemicznej",
                        Formatters.doubleToString(s.getChemicalEnergyInkWh()) + "\u00a0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Wartość opałowa",
                        Formatters.doubleToString(s.getHeatingValueInkWhm3()) + "\u00a0kWh/m3")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Koszt substratów", Formatters.doubleToString(s.getCost()) + "\u00a0PLN")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));

                doc.add(p());
                doc.add(p("  Substraty"));
                doc.add(row("Numer", "Rodzaj", "Masa", "Cena\u00a0za\u00a0tonę", "Koszt")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // number counts substrates in list order and is passed to row as an int. Each
                // row's five cells must match the five header cells above: number, type, mass,
                // price per tonne, cost.
                int number = 1;
                for (Substratum r : in.substratums) {
                    doc.add(row(number, r.getType(),
                            Formatters.doubleToString(r.getMassInT()) + " t",
                            Formatters.doubleToString(r.getPricePerT()) + "\u00a0PLN",
                            Formatters.doubleToString(r.getCost()) + "\u00a0PLN")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    ++number;
                }

            }
        }
    }

    /**
     * Section 4 heading, followed by the three balance kinds in a fixed order: electric only, heat
     * only, then combined electric and heat. Each helper is skipped when its list on the building
     * is empty, but the heading is always written.
     */
    static void insertBalances(Building b, LinkedList<RtfPara> doc) {
        doc.add(p());
        doc.add(p(fontSize(28, text(bold("4. Bilanse energii")))));
        electricBalances(b, doc);
        heatBalances(b, doc);
        electricandHeatBalances(b, doc);

    }


    /**
     * Electric balance group. For each balance: its name, the computed totals (satisfaction,
     * unused surplus, shortage, required battery, RES share, CO2), the primary and peak source
     * statistics, and then the inputs the balance was computed from. The nested brace blocks only
     * group statements and limit the scope of in; they do not change the output.
     */
    static void electricBalances(Building b, LinkedList<RtfPara> doc) {
        if (b.electricBalances.size() > 0) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(RtfText.bold("Energia elektryczna:")));
            for (ElectricEnergyBalance eb : b.electricBalances) {
                {
                    doc.add(RtfPara.p());
                    doc.add(RtfPara.p(eb.getName()));
                    {
                        doc.add(RtfPara.p());
                        doc.add(RtfPara.p("  Wartości obliczone"));
                        {
                            doc.add(RtfPara
                                .row(
                                    "Stopień zaspokojenia potrzeb energetycznych",
                                    Formatters.percentToString(eb.getElectricDemandSatisfactionPercent())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            // The unused surplus is getTotalPositive() of the surplus series,
                            // printed as it is.
                            doc.add(RtfPara
                                .row(
                                    "Suma\u00a0niewykorzystanych\u00a0nadwyżek\u00a0energii\u00a0elektrycznej",
                                    Formatters.doubleToString(eb.getElectricEnergySurplus().getTotalPositive())
                                        + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            // The shortage row flips the sign of getTotalNegative() before
                            // formatting, so a total of -350 is printed as 350.
                            doc.add(RtfPara
                                .row(
                                    "Suma niedoborów energii elektrycznej",
                                    Formatters.doubleToString(-eb.getElectricEnergySurplus().getTotalNegative())
                                        + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Wymagana pojemność akumulatora",
                                    Formatters.doubleToString(eb.getElectricAccumulatorCapacityInkWh())
                                        + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row("Udział OZE", Formatters.percentToString(eb.getOZEShare()) + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row("Emisja CO2", Formatters.doubleToString(eb.getAnualCO2Emmision()) + "\u00a0kg")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            // This single-cell row without borders is a sub-caption separating the
                            // primary source statistics from the peak source ones further down.
                            doc.add(RtfPara.row("Źródło podstawowe").cellSpace(4, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Średnioroczny stopień wykorzystania mocy",
                                    Formatters
                                        .percentToString(eb.getPrimaryElectricSourceUsage())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Roczna produkcja",
                                    Formatters
                                        .doubleToString(
                                            eb.getPrimaryElectricSourceAnualSupplyInkWh())
                                        + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Stopień zaspokojenia potrzeb",
                                    Formatters
                                        .percentToString(
                                            eb.getPrimaryElectricSourceDemandSatisfaction())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Ilość godzin pracy (w roku)",
                                    Formatters
                                        .integerToString(
                                            eb.getPrimaryElectricSourceOperatingTimeInh())
                                        + "\u00a0h\u00a0("
                                        + Formatters
                                            .percentToString(
                                                eb
                                                    .getPrimaryElectricSourceOperatingTimePercent())
                                        + "%)")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            // The peak source rows repeat the four primary rows with the
                            // ...PeakElectricSource... getters. Labels and order must match so the
                            // two blocks read alike.
                            doc.add(RtfPara.row("Źródło szczytowe").cellSpace(4, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Średnioroczny stopień wykorzystania mocy",
                                    Formatters
                                        .percentToString(eb.getPeakElectricSourceUsage())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Roczna produkcja",
                                    Formatters
                                        .doubleToString(
                                            eb.getPeakElectricSourceAnualSupplyInkWh())
                                        + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Stopień zaspokojenia potrzeb",
                                    Formatters
                                        .percentToString(
                                            eb.getPeakElectricSourceDemandSatisfaction())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Ilość godzin pracy (w roku)",
                                    Formatters
                                        .integerToString(
                                            eb.getPeakElectricSourceOperatingTimeInh())
                                        + "\u00a0h\u00a0("
                                        + Formatters
                                            .percentToString(
                                                eb
                                                    .getPeakElectricSourceOperatingTimePercent())
                                        + "%)")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                        }
                        {
                            doc.add(RtfPara.p());
                            doc.add(RtfPara.p("  Dane wejściowe"));
                            {
                                ElectricBalanceInput in = eb.getInput();
                                // The first two input rows print Tak or Nie depending only on
                                // whether the corresponding demand object is non-null.
                                doc.add(RtfPara
                                    .row(
                                        "Pokryj zapotrzebowanie na energię elektryczną",
                                        in.getElectricEnergyDemand() != null ? "Tak"
                                            : "Nie")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Pokryj\u00a0zapotrzebowanie\u00a0na\u00a0nergię\u00a0elektryczną\u00a0do\u00a0chłodzenia",
                                        in.getCoolingEnergyDemand() != null ? "Tak"
                                            : "Nie")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                // The source rows show the source's name, or "Brak" when no source
                                // is set, so a balance without a peak source still gets a row
                                // here.
                                doc.add(RtfPara
                                    .row(
                                        "Źródlo podstawowe",
                                        in.getPrimaryElectricSource() != null
                                            ? in.getPrimaryElectricSource().getName()
                                            : "Brak")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Źródlo szczytowe",
                                        in.getPeakElectricSource() != null
                                            ? in.getPeakElectricSource().getName()
                                            : "Brak")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                // An accumulator capacity of exactly 0 counts as no battery and
                                // collapses to one "Brak" row. Any other value, including a
                                // negative one, prints a caption followed by the capacity and the
                                // number of days of battery supply.
                                if (in.getElectricAccumulatorCapacityInkWh() == 0) {
                                    doc.add(RtfPara
                                        .row("Akumulator", "Brak")
                                        .bottomCellBorder()
                                        .leftCellBorder()
                                        .rightCellBorder()
                                        .topCellBorder()
                                        .cellSpace(2, RtfUnit.POINT));
                                } else {
                                    doc.add(RtfPara.row("Akumulator").cellSpace(4, RtfUnit.POINT));
                                    doc.add(RtfPara
                                        .row(
                                            "Pojemność",
                                            Formatters
                                                .doubleToString(in.getElectricAccumulatorCapacityInkWh())
                                                + " kWh")
                                        .bottomCellBorder()
                                        .leftCellBorder()
                                        .rightCellBorder()
                                        .topCellBorder()
                                        .cellSpace(2, RtfUnit.POINT));
                                    doc.add(RtfPara
                                        .row(
                                            "Liczba dni pracy na akumulatorze",
                                            Formatters
                                                .integerToString(in.getDaysOfElectricAccumulatorSupply()))
                                        .bottomCellBorder()
                                        .leftCellBorder()
                                        .rightCellBorder()
                                        .topCellBorder()
                                        .cellSpace(2, RtfUnit.POINT));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Heat balance group, parallel to the electric one: computed satisfaction, surplus, shortage,
     * required storage volume in dm3, RES share and CO2, primary and peak source statistics, then
     * inputs. Unlike the battery block of the electric version, the heat storage block is printed
     * without any condition.
     */
    static void heatBalances(Building b, LinkedList<RtfPara> doc) {
        if (b.heatBalances.size() > 0) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(RtfText.bold("Ciepło:")));
            for (HeatEnergyBalance hb : b.heatBalances) {
                {
                    doc.add(RtfPara.p());
                    doc.add(RtfPara.p(hb.getName()));
                    {
                        doc.add(RtfPara.p());
                        doc.add(RtfPara.p("  Wartości obliczone"));
                        {
                            doc.add(RtfPara
                                .row(
                                    "Stopień\u00A0zaspokojenia\u00A0potrzeb\u00A0energetycznych",
                                    Formatters.percentToString(hb.getSatisfactionPercent())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Suma niewykorzystanych nadwyżek ciepła",
                                    Formatters.doubleToString(hb.getHeatEnergySurplus().getTotalPositive())
                                        + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            // As in the electric balance, the shortage is the negated
                            // getTotalNegative(), so -1200 prints as 1200.
                            doc.add(RtfPara
                                .row(
                                    "Suma niedoborów ciepła",
                                    Formatters.doubleToString(-hb.getHeatEnergySurplus().getTotalNegative())
                                        + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            // The required storage is a volume in dm3, whereas the electric
                            // balance sizes its battery in kWh.
                            doc.add(RtfPara
                                .row(
                                    "Wymagana pojemność zasobnika",
                                    Formatters.doubleToString(hb.getAccumulatorCapacityIndm3())
                                        + "\u00a0dm3")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row("Udział OZE", Formatters.percentToString(hb.getOZEShare()) + "\u00a0%")
                                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row("Emisja CO2", Formatters.doubleToString(hb.getAnualCO2Emmision()) + "\u00a0kg")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara.row("Źródło podstawowe").cellSpace(4, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Średnioroczny stopień wykorzystania mocy",
                                    Formatters.percentToString(hb.getPrimaryHeatProducerUsage()) + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Roczna produkcja",
                                    Formatters.doubleToString(hb.getPrimaryHeatSourceAnualSupplyInkWh()) + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Stopień\u00A0zaspokojenia\u00A0potrzeb",
                                    Formatters.percentToString(hb.getPrimaryHeatSourceDemandSatisfaction())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Ilość godzin pracy (w roku)",
                                    Formatters.integerToString(hb.getPrimaryHeatSourceOperatingTimeInh()) + "\u00a0h\u00a0("
                                        + Formatters.percentToString(hb.getPrimaryHeatSourceOperatingTimePercent()) + "%)")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            // The peak source rows mirror the primary rows with the ...PeakHeat...
                            // getters, so any change to one block should be repeated in the other.
                            doc.add(RtfPara.row("Źródło szczytowe").cellSpace(4, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Średnioroczny stopień wykorzystania mocy",
                                    Formatters.percentToString(hb.getPeakHeatProducerUsage()) + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Roczna produkcja",
                                    Formatters.doubleToString(hb.getPeakHeatSourceAnualSupplyInkWh()) + "\u00a0kWh")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Stopień\u00A0zaspokojenia\u00A0potrzeb",
                                    Formatters.percentToString(hb.getPeakHeatSourceDemandSatisfaction())
                                        + "\u00a0%")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                            doc.add(RtfPara
                                .row(
                                    "Ilość godzin pracy (w roku)",
                                    Formatters.integerToString(hb.getPeakHeatSourceOperatingTimeInh()) + "\u00a0h\u00a0("
                                        + Formatters.percentToString(hb.getPeakHeatSourceOperatingTimePercent()) + "%)")
                                .bottomCellBorder()
                                .leftCellBorder()
                                .rightCellBorder()
                                .topCellBorder()
                                .cellSpace(2, RtfUnit.POINT));
                        }
                        {
                            doc.add(RtfPara.p());
                            doc.add(RtfPara.p("  Dane wejściowe"));
                            {
                                HeatBalanceInput in = hb.getInput();
                                // Tak or Nie is decided by whether the heating or water demand
                                // reference of the input is non-null, the same rule as for the
                                // electric inputs.
                                doc.add(
                                    RtfPara
                                        .row(
                                            "Pokryj zapotrzebowanie na potrzeby CO",
                                            in.getHeatingEnergyDemand() != null ? "Tak" : "Nie")
                                        .bottomCellBorder()
                                        .leftCellBorder()
                                        .rightCellBorder()
                                        .topCellBorder()
                                        .cellSpace(2, RtfUnit.POINT));
                                doc.add(
                                    RtfPara
                                        .row(
                                            "Pokryj\u00a0zapotrzebowanie\u00a0na\u00a0potrzeby\u00a0CWU",
                                            in.getWaterEnergyDemand() != null ? "Tak" : "Nie")
                                        .bottomCellBorder()
                                        .leftCellBorder()
                                        .rightCellBorder()
                                        .topCellBorder()
                                        .cellSpace(2, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Źródlo podstawowe",
                                        in.getPrimaryHeatSource() != null
                                            ? in.getPrimaryHeatSource().getName()
                                            : "Brak")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Źródlo szczytowe",
                                        in.getPeakHeatSource() != null ? in.getPeakHeatSource().getName() : "Brak")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                // getHeatAccumulatorParameters() is dereferenced without a null
                                // check, so every heat balance input must carry accumulator
                                // parameters. The capacity is formatted as a double; temperature
                                // difference, pipe diameter and maximum temperature use
                                // integerToString.
                                HeatAccumulatorParameters accumulator = in.getHeatAccumulatorParameters();
                                doc.add(RtfPara.row("Zasobnik ciepła").cellSpace(4, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Pojemność ",
                                        Formatters.doubleToString(accumulator.getCapacityIndm3()) + " dm3")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Różnica temperatur",
                                        Formatters.integerToString(accumulator.getWaterTeperatureDifferenceInC())
                                            + " °C")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Średnica rury dolotowej",
                                        Formatters.integerToString(accumulator.getPipeDiameterInmm()) + " mm")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                doc.add(RtfPara
                                    .row(
                                        "Maksymalna temperatura zasobnika",
                                        Formatters.integerToString(accumulator.getMaxTemperatureInC()) + " °C")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * Combined balance group. Its computed values form a three-column table whose header has an
	 * empty first cell, then heat and electricity, so each data row carries the heat value in the
	 * second cell and the electric value in the third. RES share and CO2 are single totals and get
	 * two-cell rows after the "Łącznie:" paragraph. The inputs follow in two lists, heat first,
	 * then electricity.
	 */
	static void electricandHeatBalances(Building b, LinkedList<RtfPara> doc) {

		if (b.electricandHeatBalances.size() > 0) {

			doc.add(p());
			doc.add(p(bold("Energia ca\u0142kowita:")));

			for (ElectricAndHeatEnergyBalance ehb : b.electricandHeatBalances) {
				doc.add(p());
				doc.add(p(ehb.getName()));

				doc.add(p());

				doc.add(p("  Warto\u015bci obliczone"));

				// Table start
				doc.add(row("", "Ciep\u0142o", "Energia\u00a0elektryczna").bottomCellBorder().leftCellBorder().rightCellBorder()
						.topCellBorder().cellSpace(2, POINT));

				// Each row of this table must keep the order label, heat value, electric value to
				// match the header. Swapping the two getter arguments would put the values under
				// the wrong column without any error.
				doc.add(row("Stopie\u0144\u00a0zaspokojenia\u00a0potrzeb\u00a0energetycznych",
						percentToString(ehb.getHeatDemandSatisfactionPercent()) + "\u00a0%",
						percentToString(ehb.getElectricDemandSatisfactionPercent()) + "\u00a0%").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Suma niewykorzystanych nadwy\u017cek ciep\u0142a/energii elektrycznej",
						doubleToString(ehb.getHeatEnergySurplus().getTotalPositive()) + "\u00a0kWh",
						doubleToString(ehb.getElectricEnergySurplus().getTotalPositive()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				// Both shortage cells negate getTotalNegative() of their own series, so heat -80
				// and electricity -40 print as 80 and 40.
				doc.add(row("Suma niedobor\u00f3w ciep\u0142a/energii elektrycznej",
						doubleToString(-ehb.getHeatEnergySurplus().getTotalNegative()) + "\u00a0kWh",
						doubleToString(-ehb.getElectricEnergySurplus().getTotalNegative()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				// The two cells of this row carry different units: heat storage as a volume in
				// dm3, the battery as energy in kWh.
				doc.add(row("Wymagana pojemno\u015b\u0107 zasobnika/akumulatora",
						doubleToString(ehb.getHeatAccumulatorCapacityIndm3()) + "\u00a0dm3",
						doubleToString(ehb.getElectricAccumulatorCapacityInkWh()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));

				// After this paragraph the layout switches to two-cell rows, because RES share and
				// CO2 are single combined figures for both energies.
				doc.add(p("\u0141\u0105cznie:"));

				doc.add(row("Udzia\u0142 OZE", percentToString(ehb.getOZEShare()) + "\u00a0%").bottomCellBorder().leftCellBorder()
						.rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Emisja CO2", doubleToString(ehb.getAnualCO2Emmision()) + "\u00a0kg").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));

				// The primary and peak captions are unboxed single cells. The rows below them go
				// back to three cells, heat and then electricity.
				doc.add(row("\u0179r\u00f3d\u0142o podstawowe").cellSpace(4, POINT));

				doc.add(row("\u015arednioroczny stopie\u0144 wykorzystania mocy",
						percentToString(ehb.getPrimaryHeatProducerUsage()) + "\u00a0%",
						percentToString(ehb.getPrimaryElectricSourceUsage()) + "\u00a0%").bottomCellBorder().leftCellBorder()
						.rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Roczna produkcja",
						doubleToString(ehb.getPrimaryHeatSourceAnualSupplyInkWh()) + "\u00a0kWh",
						doubleToString(ehb.getPrimaryElectricSourceAnualSupplyInkWh()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Stopie\u0144\u00a0zaspokojenia\u00a0potrzeb",
						percentToString(ehb.getPrimaryHeatSourceDemandSatisfaction()) + "\u00a0%",
						percentToString(ehb.getPrimaryElectricSourceDemandSatisfaction()) + "\u00a0%").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Ilo\u015b\u0107 godzin pracy (w roku)",
						integerToString(ehb.getPrimaryHeatSourceOperatingTimeInh()) + "\u00a0h\u00a0("
								+ percentToString(ehb.getPrimaryHeatSourceOperatingTimePercent()) + "%)",
						integerToString(ehb.getPrimaryElectricSourceOperatingTimeInh()) + "\u00a0h\u00a0("
								+ percentToString(ehb.getPrimaryElectricSourceOperatingTimePercent()) + "%)")
						.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
						.cellSpace(2, POINT));

				doc.add(row("\u0179r\u00f3d\u0142o szczytowe").cellSpace(4, POINT));

				doc.add(row("\u015arednioroczny stopie\u0144 wykorzystania mocy",
						percentToString(ehb.getPeakHeatProducerUsage()) + "\u00a0%",
						percentToString(ehb.getPeakElectricSourceUsage()) + "\u00a0%").bottomCellBorder().leftCellBorder()
						.rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Roczna produkcja",
						doubleToString(ehb.getPeakHeatSourceAnualSupplyInkWh()) + "\u00a0kWh",
						doubleToString(ehb.getPeakElectricSourceAnualSupplyInkWh()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Stopie\u0144\u00a0zaspokojenia\u00a0potrzeb",
						percentToString(ehb.getPeakHeatSourceDemandSatisfaction()) + "\u00a0%",
						percentToString(ehb.getPeakElectricSourceDemandSatisfaction()) + "\u00a0%").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Ilo\u015b\u0107 godzin pracy (w roku)",
						integerToString(ehb.getPeakHeatSourceOperatingTimeInh()) + "\u00a0h\u00a0("
								+ percentToString(ehb.getPeakHeatSourceOperatingTimePercent()) + "%)",
						integerToString(ehb.getPeakElectricSourceOperatingTimeInh()) + "\u00a0h\u00a0("
								+ percentToString(ehb.getPeakElectricSourceOperatingTimePercent()) + "%)")
						.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
						.cellSpace(2, POINT));

				// Input parameters
				doc.add(p());
				doc.add(p("  Dane wej\u015bciowe - ciep\u0142o"));
				{
					// The same input object is fetched again in the electricity block further
					// down. The separate brace blocks keep each input variable local to its half.
					ElectricAndHeatBalanceInput input = ehb.getInput();
					doc.add(row("Pokryj zapotrzebowanie CO", input.getHeatingEnergyDemand() != null ? "Tak" : "Nie")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					doc.add(row("Pokryj\u00a0zapotrzebowanie\u00a0CWU", input.getWaterEnergyDemand() != null ? "Tak" : "Nie")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					doc.add(row("\u0179r\u00f3dlo podstawowe",
							input.getPrimaryHeatSource() != null ? input.getPrimaryHeatSource().getName() : "Brak")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					doc.add(row("\u0179r\u00f3dlo szczytowe",
							input.getPeakHeatSource() != null ? input.getPeakHeatSource().getName() : "Brak")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));

					// As in heatBalances, the heat storage parameters are dereferenced without a
					// check, so the combined input must always carry them.
					final HeatAccumulatorParameters accumulator = input.getHeatAccumulatorParameters();
					doc.add(row("Zasobnik ciep\u0142a").cellSpace(4, POINT));
					doc.add(row("Pojemno\u015b\u0107 ", doubleToString(accumulator.getCapacityIndm3()) + " dm3").bottomCellBorder()
							.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
					doc.add(row("R\u00f3\u017cnica temperatur",
							integerToString(accumulator.getWaterTeperatureDifferenceInC()) + " \u00b0C").bottomCellBorder()
							.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
					doc.add(row("\u015arednica rury dolotowej",
							integerToString(accumulator.getPipeDiameterInmm()) + " mm").bottomCellBorder()
							.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
					doc.add(row("Maksymalna temperatura zasobnika",
							integerToString(accumulator.getMaxTemperatureInC()) + " \u00b0C").bottomCellBorder()
							.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				}

				// Input parameters
				doc.add(p());
				doc.add(p("  Dane wej\u015bciowe - energia elektryczna"));
				{
					ElectricAndHeatBalanceInput input = ehb.getInput();
					doc.add(row("Pokryj zapotrzebowanie na energi\u0119 elektryczn\u0105",
							input.getElectricEnergyDemand() != null ? "Tak" : "Nie").bottomCellBorder().leftCellBorder()
							.rightCellBorder().topCellBorder().cellSpace(2, POINT));
					doc.add(row("Pokryj\u00a0zapotrzebowanie\u00a0na\u00a0nergi\u0119\u00a0elektryczn\u0105\u00a0do\u00a00ch\u0142odzenia",
							input.getCoolingEnergyDemand() != null ? "Tak" : "Nie").bottomCellBorder().leftCellBorder()
							.rightCellBorder().topCellBorder().cellSpace(2, POINT));
					doc.add(row("\u0179r\u00f3dlo podstawowe",
							input.getPrimaryElectricSource() != null ? input.getPrimaryElectricSource().getName()
									: "Brak").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					doc.add(row("\u0179r\u00f3dlo szczytowe",
							input.getPeakElectricSource() != null ? input.getPeakElectricSource().getName() : "Brak")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					// Same zero test as the electric balance: 0.0 means no battery and gives one
					// "Brak" row; any other value gives the capacity and days of supply.
					if (input.getElectricAccumulatorCapacityInkWh() == 0.0)
						doc.add(row("Akumulator", "Brak").bottomCellBorder().leftCellBorder().rightCellBorder()
								.topCellBorder().cellSpace(2, POINT));
					else {
						doc.add(row("Akumulator").cellSpace(4, POINT));
						doc.add(row("Pojemno\u015b\u0107",
								doubleToString(input.getElectricAccumulatorCapacityInkWh()) + " kWh").bottomCellBorder()
								.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
						doc.add(row("Liczba dni pracy na akumulatorze",
								integerToString(input.getDaysOfElectricAccumulatorSupply())).bottomCellBorder()
								.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
					}
					// The heater row appears only in the combined balance. When isHeaterPresent()
					// is true the cell holds " moc " followed by the formatted
					// getHeaterPowerInkW(); when it is false the cell holds "Brak".
					doc.add(row("Grza\u0142ka w zasobniku ciep\u0142a ",
							input.isHeaterPresent() ? " moc " + doubleToString(input.getHeaterPowerInkW())
									+ " kWh" : "Brak").bottomCellBorder().leftCellBorder().rightCellBorder()
							.topCellBorder().cellSpace(2, POINT));

				}

			}

		}
	}

	/**
	 * Section 5 lists the benefit functions of every balance that has them, in the order electric,
	 * heat, combined, and passes each qualifying balance to the three-argument overload below.
	 * benefitsNumber counts how many blocks were printed, so "Nie zdefiniowano" appears only when
	 * no balance has benefits. Section 6, the ranking of choices, is appended only when b.choices
	 * is non-empty.
	 */
	static void insertBenefits(Building b, LinkedList<RtfPara> doc) {

		doc.add(p());
		doc.add(p(fontSize(28, text(bold("5. Funkcje korzy\u015bci")))));

		int index = 0;
		int benefitsNumber = 0;
		// index moves in step with the enhanced for loop, so get(index) returns the same element
		// as eb on each pass; this holds only while the list is not modified during the loop.
		// index is reset to 0 before each of the next two loops.
		for (ElectricEnergyBalance eb : b.electricBalances) {

			if (b.electricBalances.get(index).getBenefits() != null) {
				benefitsNumber++;
				final Benefits benefits = b.electricBalances.get(index).getBenefits();
				// This call resolves to the overload that takes Benefits, the list and an
				// EnergyBalance. The balance is passed as an EnergyBalance, and only its name is
				// read there.
				insertBenefits(benefits, doc, eb);

			}
			index++;
		}
		index = 0;
		for (HeatEnergyBalance eb : b.heatBalances) {
			if (b.heatBalances.get(index).getBenefits() != null) {
				benefitsNumber++;
				final Benefits benefits = b.heatBalances.get(index).getBenefits();
				insertBenefits(benefits, doc, eb);
			}
			index++;
		}

		index = 0;
		for (ElectricAndHeatEnergyBalance eb : b.electricandHeatBalances) {
			if (b.electricandHeatBalances.get(index).getBenefits() != null) {
				benefitsNumber++;
				final Benefits benefits = b.electricandHeatBalances.get(index).getBenefits();
				insertBenefits(benefits, doc, eb);
			}
			index++;
		}

		// With three balances and none of them carrying benefits, benefitsNumber stays 0 and this
		// placeholder is the only content under the section 5 heading.
		if (benefitsNumber == 0) {
			doc.add(p("Nie zdefiniowano"));
		}

		if (b.choices.size() > 0) {
			doc.add(p());
			doc.add(p(fontSize(28, text(bold("6. Ranking rozwi\u0105za\u0144")))));

			// One DecimalFormat serves all choices. The pattern ##.### keeps at most three
			// fraction digits and drops trailing zeros, so 1.23456 prints as 1.235 and 2.5 as 2.5.
			// With no required integer digits, 0.5 prints as .5. The decimal separator is that of
			// the default locale.
			final DecimalFormat df = new DecimalFormat("##.###");
			for (ChoiceResult c : b.choices) {
				doc.add(p());
				// The two leading spaces and the bold choice name form a single paragraph that
				// acts as the heading for this choice.
				doc.add(p("  ", bold(c.getName())));
				doc.add(p());

				doc.add(p("  Warto\u015bci obliczone"));
				// The trailing non-breaking spaces make the first header cell's text longer. The
				// four columns are balance, output dominance, input dominance and net dominance,
				// and each row below must give them in that order.
				doc.add(row(bold("Bilans\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"),
						bold("Dominacja\u00a0wyj\u015bcia"), bold("Dominacja\u00a0wej\u015bcia"),
						bold("Dominacja\u00a0netto")).leftCellBorder().rightCellBorder().bottomCellBorder().topCellBorder()
						.cellSpace(2, POINT));
				// triples is a public list on the choice. For each entry the balance value is
				// passed as it is, and the three dominance values go through df in the order
				// getFiPlus, getFiMinus, getFi.
				for (int i = 0; i < c.triples.size(); i++) {
					doc.add(row(c.triples.get(i).getBalance(), df.format(c.triples.get(i).getFiPlus()),
							df.format(c.triples.get(i).getFiMinus()), df.format(c.triples.get(i).getFi()))
									.leftCellBorder().rightCellBorder().bottomCellBorder().topCellBorder()
									.cellSpace(2, POINT));
				}
				doc.add(p());

				doc.add(p("  Parametry wej\u015bciowe"));
				doc.add(row(bold("Kryterium\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"),
						bold("Waga")).leftCellBorder().rightCellBorder()
						.bottomCellBorder().topCellBorder().cellSpace(2, POINT));

				// displayableWeights() maps each criterion name to its weight. The rows follow
				// that map's own iteration order, and each weight goes through percentToString
				// with "%" appended.
				final Map<String, Double> criteria = c.getInput().displayableWeights();
				for (Entry<String, Double> criterion : criteria.entrySet()) {
					doc.add(row(criterion.getKey(), percentToString(criterion.getValue().doubleValue()) + "\u00a0%").leftCellBorder()
							.rightCellBorder().bottomCellBorder().topCellBorder().cellSpace(2, POINT));
				}
			}
		}
	}


	/**
	 * Appends the benefit sections of an energy balance to the document,
	 * one block per benefit function that is present.
	 */
	static void insertBenefits(Benefits benefit, final LinkedList<RtfPara> document, final EnergyBalance eb) {
		// The balance name heads the block in bold. Each benefit function after it is printed only
		// when its getter returns non-null, so the set of sub-blocks varies from balance to
		// balance.
		document.add(p());
		document.add(p(bold(eb.getName())));
		if(benefit.getInvestmentCost()!=null) {
			final InvestmentCostFunction invCost = benefit.getInvestmentCost();
			document.add(p());
			document.add(p(bold("Koszty inwestycyjne")));
			document.add(p());
			// Investment costs are split under two unboxed captions, electric installation and
			// heating installation, each followed by five boxed cost rows in PLN.
			document.add(row("Instalacja elektryczna").cellSpace(4, RtfUnit.POINT));
			document.add(row("Koszt instalacji źródła podstawowego",Formatters.doubleToString(invCost.getElectricBaseSupplier()) + "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt instalacji źródła szczytowego",Formatters.doubleToString(invCost.getElectricPeakSupplier()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00a0pod\u0142\u0105czenia\u00a0do\u00a0sieci\u00a0energetycznej",Formatters.doubleToString(invCost.getElectricPowerGridLink()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Kosz instalacji akumulatora",Formatters.doubleToString(invCost.getElectricAccumulator()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Inne koszty",Formatters.doubleToString(invCost.getElectricOther() ) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			
			document.add(row("Instalacja grzewcza").cellSpace(4, RtfUnit.POINT));
			document.add(row("Koszt instalacji źródła podstawowego:",Formatters.doubleToString( invCost.getHeatBaseSupplier()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt instalacji źródła szczytowego:",Formatters.doubleToString(invCost.getHeatPeakSupplier()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt podłączenia do sieci ciepłowniczej:", Formatters.doubleToString(invCost.getHeatPowerGridLink()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Kosz instalacji zasobnika:",Formatters.doubleToString(invCost.getHeatAccumulator() ) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Inne koszty:",Formatters.doubleToString(invCost.getHeatOther()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		if(benefit.getOperationCost() != null) {
			final OperationCostFunction opCost = benefit.getOperationCost();
			document.add(p());
			document.add(p(bold("Koszty eksploatacji")));
			document.add(p());
			// Operation costs list coal, biomass, heating oil, gas, biogas and electricity, each
			// as an unboxed caption with its boxed quantity and price rows. Gas and electricity
			// carry an extra monthly fixed-fee row. Quantities have no unit suffix, since the unit
			// is named in the label.
			document.add(row("W\u0119giel").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczne zu\u017cycie w tonach:",Formatters.doubleToString(opCost.getAnualCoalDemandInt()) ).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt za ton\u0119:",Formatters.doubleToString(opCost.getCoalPricePert()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));

			document.add(row("Biomasa").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczne zu\u017cycie w tonach:",Formatters.doubleToString(opCost.getAnualBiomassDemandInt()) ).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt za ton\u0119:",Formatters.doubleToString(opCost.getBiomassPricePert()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));

			document.add(row("Olej opa\u0142owy").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczne zu\u017cycie w tonach:",Formatters.doubleToString(opCost.getAnualOilDemandInt())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt za ton\u0119:",Formatters.doubleToString(opCost.getOilPricePert()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));

			document.add(row("Gaz").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczne zu\u017cycie w m3:",Formatters.doubleToString(opCost.getAnualGasDemandInm3())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt za m3:",Formatters.doubleToString(opCost.getGasPricePerm3()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Miesi\u0119czna op\u0142ata sta\u0142a:",Formatters.doubleToString(opCost.getGasMonthPrice()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));

			document.add(row("Biogaz").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczne zu\u017cycie w m3:",Formatters.doubleToString(opCost.getAnualBioGasDemandInm3())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt za m3:",Formatters.doubleToString(opCost.getBioGasPricePerm3()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));

			document.add(row("Energia elektryczna").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczne zu\u017cycie w kWh:",Formatters.doubleToString(opCost.getAnualElectricDemandInkWh())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt za kWh:",Formatters.doubleToString(opCost.getElectricityPricePerkWh()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Miesi\u0119czna op\u0142ata sta\u0142a:",Formatters.doubleToString(opCost.getElectricityMonthPrice()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));

			// An empty single-cell row separates the fuel rows from the service, inspection and
			// maintenance costs. The final total comes from opCost.calculate(), which is run while
			// the report is built.
			document.add(row("").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczny koszt obs\u0142ugi:",Formatters.doubleToString(opCost.getAnualServiceCost()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Roczny koszt przegl\u0105d\u00f3w:",Formatters.doubleToString(opCost.getAnualInspectionCost()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Roczny\u00a0koszt\u00a0konserwacji:",Formatters.doubleToString(opCost.getAnualMaintenanceCost()) + "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Roczny kosz ca\u0142kowity:",Formatters.doubleToString(opCost.calculate()) + "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getComfort()!=null) {
			UsageComfortFunction usageComfortFunction = benefit.getComfort();
			document.add(p());
			document.add(p("Komfort u\u017cytkowania"));
			document.add(p());
			// The comfort value is the result of calculate(), formatted as a percentage. The
			// function is evaluated while the report is built, not read from a stored result; the
			// same holds for delivery security and RES share below.
			document.add(row("Warto\u015b\u0107",Formatters.percentToString(usageComfortFunction.calculate()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getDeliverySecurity()!=null) {
			DeliverySecurityFunction dsf = benefit.getDeliverySecurity();
			document.add(p());
			document.add(p("Bezpiecze\u0144stwo dostaw energii"));
			document.add(p());
			document.add(row("Warto\u015b\u0107",Formatters.percentToString(dsf.calculate())+ "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getCO2Emission()!=null) {
			CO2EmmisionFunction co = benefit.getCO2Emission();
			document.add(p());
			document.add(p("Emisja CO2"));
			document.add(p());
			// The CO2 benefit is printed in kg through doubleToString, unlike the comfort,
			// security and RES share values, which are formatted as percentages.
			document.add(row("Warto\u015b\u0107",Formatters.doubleToString(co.calculate()) + "\u00a0kg").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getOZEShare()!=null) {
			// The local name dsf is reused for an OZEShareFunction. It is a separate variable in
			// its own if block, unrelated to the delivery-security variable above.
			OZEShareFunction dsf = benefit.getOZEShare();
			document.add(p());
			document.add(p("Udzia\u0142 OZE"));
			document.add(p());
			document.add(row("Warto\u015b\u0107",Formatters.percentToString(dsf.calculate())+ "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		// The economic-indicators caption depends on isEconomyDefined(), while each indicator
		// below has its own null check, so the caption and the indicators are controlled
		// independently.
		if(benefit.isEconomyDefined()) {
			document.add(p());
			document.add(p("Wska\u017aniki ekonomiczne"));
		}
		
		// NPV, NPVR, PI, DPP and IRR share the parameter rows for period, investment, operation
		// cost before and after, fixed subsidy and percentage subsidy. NPV, NPVR, PI and DPP also
		// show the discount rate. Each ends with a bold row holding calculate(): NPV in PLN, NPVR
		// and PI as percentages, DPP in years.
		if(benefit.getNPV()!=null) {
			NPVFunction npv = benefit.getNPV();
			document.add(p());
			document.add(p("NPV"));
			document.add(row("Okres eksploatacji w latach",Formatters.integerToString(npv.getPeriodInYears())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(npv.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(npv.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(npv.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(npv.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(npv.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Stopa dyskontowa",Formatters.percentToString(npv.getRate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			// calculate() is called while this row is built, so the value shown is computed from
			// the function's current parameters, the same ones listed in the rows above it.
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.doubleToString(npv.calculate())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getNPVR()!=null) {
			NPVRFunction npvr = benefit.getNPVR();
			document.add(p());
			document.add(p("NPVR"));
			document.add(row("Okres eksploatacji w latach",Formatters.integerToString(npvr.getPeriodInYears())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(npvr.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(npvr.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(npvr.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(npvr.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(npvr.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Stopa dyskontowa",Formatters.percentToString(npvr.getRate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.percentToString(npvr.calculate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getPI()!=null) {
			PIFunction pi = benefit.getPI();
			document.add(p());
			document.add(p("PI"));
			document.add(row("Okres eksploatacji w latach",Formatters.integerToString(pi.getPeriodInYears())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(pi.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(pi.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(pi.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(pi.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(pi.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Stopa dyskontowa",Formatters.percentToString(pi.getRate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.percentToString(pi.calculate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getDPP()!=null) {
			DPPFunction dpp = benefit.getDPP();
			document.add(p());
			document.add(p("DPP"));
			document.add(row("Okres eksploatacji w latach",Formatters.integerToString(dpp.getPeriodInYears())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(dpp.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(dpp.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(dpp.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(dpp.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(dpp.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Stopa dyskontowa",Formatters.percentToString(dpp.getRate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.doubleToString(dpp.calculate())+ " lat").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		// PP is the only indicator without a period row and a discount-rate row. Its result is
		// shown in years, like DPP.
		if(benefit.getPP()!=null) {
			PPFunction pp = benefit.getPP();
			document.add(p());
			document.add(p("PP"));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(pp.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(pp.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(pp.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(pp.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(pp.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.doubleToString(pp.calculate())+ " lat").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		// IRR lists the period and the costs but no discount rate, and its result is formatted as
		// a percentage. The trailing empty paragraph closes the benefits block for this balance.
		if(benefit.getIRR()!=null) {
			IRRFunction irr = benefit.getIRR();
			document.add(p());
			document.add(p("IRR"));
			document.add(row("Okres eksploatacji w latach",Formatters.integerToString(irr.getPeriodInYears())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(irr.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(irr.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(irr.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(irr.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(irr.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.percentToString(irr.calculate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(p());
		}
	}

}
