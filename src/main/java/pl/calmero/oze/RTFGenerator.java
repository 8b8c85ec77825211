package pl.calmero.oze;

import static com.tutego.jrtf.RtfText.bold;
import static com.tutego.jrtf.RtfText.fontSize;
import static com.tutego.jrtf.RtfText.italic;
import static com.tutego.jrtf.RtfText.text;

import com.tutego.jrtf.Rtf;
import com.tutego.jrtf.RtfPara;
import com.tutego.jrtf.RtfUnit;
import java.util.LinkedList;
import pl.calmero.oze.algorithm.demand.cooling.CooledRoom;
import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.MultiFlatWaterInput;
import pl.calmero.oze.algorithm.demand.water.SingleFlatWaterInput;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterFlat;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.util.Formatters;

/**
 * Builds the RTF report with the building data and the calculation results.
 */
final class RTFGenerator {

    /**
     * Builds the whole report as an RTF string: title, optional file name, then the building,
     * demand, selection, balance and benefit sections.
     */
    static String generate(Building b, String fileName) throws Exception {

        // A missing building yields null instead of an empty report, so callers must handle null.
        if (b == null)
            return null;

        Rtf document = Rtf.rtf();

        LinkedList<RtfPara> DocumentList = new LinkedList<>();

        // The title uses size 32, larger than the 28 used for section headings.
        DocumentList.add(RtfPara.p(fontSize(32, text(bold("Raport z obliczeń programu "), italic(bold("AnalizatorOZE")))))
                .alignCentered());

        // The file line and its blank spacer paragraphs are added only when a name is given.
        if (fileName != null) {
            DocumentList.add(RtfPara.p());
            DocumentList.add(RtfPara.p(text("Plik: ", italic(fileName))).alignLeft());
            DocumentList.add(RtfPara.p());
        }

        // Every section appends to the same list, so this call order is the order in the report.
        // The hard-coded heading numbers "1." and "2." rely on it.
        insertBuilding(b, DocumentList);
        insertDemand(b, DocumentList);
        insertSelections(b, DocumentList);
        insertBalances(b, DocumentList);
        insertBenefits(b, DocumentList);

        // All paragraphs go into a single RTF section.
        document.section(DocumentList);
        // The RTF markup is returned as a string. fileName is only printed in the report, and
        // nothing is written to disk here.
        String f = document.toString();

        return f;
    }

    static void insertBuilding(Building b, LinkedList<RtfPara> doc) {
        doc.add(RtfPara.p(fontSize(28, text(bold("1. Dane budynku ")))));
        doc.add(RtfPara.p());

        // Each row gets all four cell borders and 2 pt cell spacing, so the rows render as a
        // bordered table. New rows should repeat this chain to match.
        doc.add(RtfPara.row("Typ budynku", b.getType().displayName)
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        doc.add(RtfPara.row("Ilość mieszkań ", b.getFlatCount())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        doc.add(RtfPara.row("Adres ", b.getAddress())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        doc.add(RtfPara.row("Opis ", b.getDescription())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        // The non-breaking space keeps the label words together in the cell. Degrees and minutes
        // are printed as the getters return them, so 21 and 5 give 21°5' with no zero padding.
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

        // The station is looked up from the coordinates each time a report is built, not stored on
        // the building.
        doc.add(RtfPara.row("Najbliższa" + "\u00a0" + "stacja meteo",
                WeatherStation.nearestStation(b.getGeoCoordinates()).getName())
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

        // A true flag prints "Istniejący" and false prints "Projektowany". The same flag picks
        // occupants or rooms in the water section.
        doc.add(RtfPara.row("Stan", (b.getExisting()? "Istniejący" : "Projektowany"))
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));
    }

    static void insertDemand(Building b, LinkedList<RtfPara> doc) {
        // The empty paragraph separates this section from the building table above.
        doc.add(RtfPara.p());

        doc.add(RtfPara.p(
                fontSize(28, text(bold("2. Zapotrzebowanie na energię")))));

        insertCoolig(b, doc);
        insertWater(b, doc);
        insertHeating(b, doc);
        insertElectricity(b, doc);
    }

    /**
     * The whole cooling block, heading included, is skipped when the building has no cooling
     * demand.
     */
    private static void insertCoolig(Building b, LinkedList<RtfPara> doc) {
        CoolingEnergyDemand demand = b.getCoolingDemand();

        if (demand != null) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(bold("Chłodzenie:")));
            doc.add(RtfPara.p());
            // The leading spaces indent the subheading under the bold section label.
            doc.add(RtfPara.p("  Wartości obliczone"));

            // The non-breaking spaces keep the label on one line and the number next to its unit,
            // so neither wraps apart in a narrow cell.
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

            // The boundary temperature row appears only for a non-standard season. A standard
            // season prints nothing for it.
            if (demand.getInput().isStandardSeason() == false)
                doc.add(RtfPara.row("Temperatura graniczna",
                        Formatters.integerToString(demand.getInput().getBoundaryTemperatureInC()) + " °C")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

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
            doc.add(RtfPara.row("Współczynnik ESEER",
                    Formatters.doubleToString(demand.getInput().getEseer()))
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Pomieszczenia"));
            // This header defines four columns, and each room row below must supply four cells in
            // the same order.
            doc.add(RtfPara.row("Pomieszczenie", "Kubatura", "Powierzchnia", "Temperatura" + "\u00a0" + "wymagana")
                .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                .cellSpace(2, RtfUnit.POINT));

            // Rooms are numbered from 1 in list order. The number is a row index, not an
            // identifier stored on the room.
            int roomNo = 1;

            for (CooledRoom r: demand.getInput().getCooledRooms()) {
                // These values are concatenated directly instead of going through Formatters, so
                // they show in Java's default string form.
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
     * The whole hot-water block is skipped when the building has no water demand.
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

            doc.add(RtfPara.row("Roczne zapotrzebowanie na ciepło użytkowe na potrzeby CWU",
                    Formatters.doubleToString(demand.getTotalUsable()) + " kWh")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            doc.add(RtfPara.row("Moc nominalna na potrzeby CWU",
                    Formatters.doubleToString(demand.getMonimalPowerInkW()) + " kW")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            doc.add(RtfPara.row("Dobowe zużycie wody",
                    Formatters.doubleToString(demand.getDayWaterDemandIndm3()) + " dm3")
                    .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                    .cellSpace(2, RtfUnit.POINT));

            doc.add(RtfPara.p());

            // Single-flat input wins when both are present. Otherwise the multi-flat input is read
            // without a null check, so a water demand must carry one of the two.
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

                doc.add(RtfPara.row("Sprawność akumulacji",
                        Formatters.doubleToString(input.efficiency.getAccumulation()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("Sprawność dystrybucji",
                        Formatters.doubleToString(input.efficiency.getDistribution()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("Sprawność dystrybucji",
                        Formatters.doubleToString(input.efficiency.getDistribution()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.row("System" + "\u00a0" + "przygotowania" + "\u00a0"
                        + "wody",
                        input.getPreparationSystem())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                doc.add(RtfPara.p());

                // Only the first flat is read for single-flat input, so its flats list must hold
                // at least one entry or get(0) throws. Existing buildings list occupants; designed
                // ones list rooms.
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
                    doc.add(RtfPara.row("Liczba" + "\u00a0" + "pomieszczeń",
                            Formatters.doubleToString(input.flats.get(0).getNumberOfRooms()))
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));

                    doc.add(RtfPara.row("1",
                            Formatters.doubleToString(input.flats.get(0).getNumberOfRooms()))
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));
                }
            }
            else {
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

                // The counter starts at 1 and is post-incremented inside the row call, so each
                // flat gets its position in the list. Both branches below share it.
                int flatNo = 1;

                if (b.getExisting()) {
                    doc.add(RtfPara.row("Mieszkanie", "Liczba" + "\u00a0" + "mieszkańców")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));

                    for (WaterFlat f: input.flats) {
                        doc.add(RtfPara.row(Formatters.integerToString(flatNo++),
                                Formatters.doubleToString(f.getNumberOfOccupants()))
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                            .cellSpace(2, RtfUnit.POINT));
                    }
                }
                else {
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
}
