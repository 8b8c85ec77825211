package pl.calmero.oze;

import com.tutego.jrtf.RtfPara;
import com.tutego.jrtf.RtfText;
import com.tutego.jrtf.RtfUnit;
import java.util.LinkedList;
import java.util.List;
import pl.calmero.oze.algorithm.demand.electricity.ElectricCarParameters;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricFlat;
import pl.calmero.oze.algorithm.demand.heating.AnualDemand;
import pl.calmero.oze.algorithm.demand.heating.EKcoInput;
import pl.calmero.oze.algorithm.demand.heating.HeatedRoom;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;

/**
 * Builds the building summary as jrtf paragraphs and table rows. Every method appends to the
 * caller's list in order, so the call order fixes the order of sections in the document.
 */
final class RTFGenerator {

    /**
     * Appends the heating section, or nothing when the building has no heating demand. Rows whose
     * values are null are still attempted.
     */
    private static void insertHeating(Building b, LinkedList<RtfPara> doc) {

        // Heating
        HeatingEnergyDemand heatingEnergyDemand = b.getHeatingDemand();
        if (heatingEnergyDemand != null) {
            // The empty paragraph before the heading separates this section from whatever the list
            // already holds.
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(RtfText.bold("Ogrzewanie:")));
            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Wartości obliczone"));

            doc.add(RtfPara.row("Roczna\u00a0ilość\u00a0ciepła\u00a0wymagana\u00a0do\u00a0wytworzenia\u00a0przez\u00a0źródło", Formatters.doubleToString(heatingEnergyDemand.getEnergy().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            doc.add(RtfPara.row("Średnie godzinowe zapotrzebowanie na energię za\u00a0źródłem\u00a0w\u00a0sezonie\u00a0grzewczym", Formatters.doubleToString(heatingEnergyDemand.getEnergy().getAveragePositive()) + " kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Parametry wejściowe"));
            doc.add(RtfPara.row("Tylko\u00a0sezon\u00a0grzewczy", heatingEnergyDemand.getInput().isStandardSeason() ? "Tak" : "Nie").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            // The boundary temperature row appears only outside the standard heating season. With
            // the standard season the row is left out.
            if (!heatingEnergyDemand.getInput().isStandardSeason()) {
                doc.add(RtfPara.row("Temperatura graniczna", Formatters.doubleToString(heatingEnergyDemand.getInput().getBoundaryTemperatureInC()) + " °C").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            }
            doc.add(RtfPara.row("Nominalne\u00a0obciążenie\u00a0cieplne", Formatters.doubleToString(heatingEnergyDemand.getInput().getMaxDemandInkW()) + " kW").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            // Exactly one of two building-parameter blocks is written: the EKco indicator inputs
            // or the PN-EN ISO 13790 annual demand inputs, chosen by the input flag.
            if (heatingEnergyDemand.getInput().isEkcoInput()) {
                EKcoInput ekco = heatingEnergyDemand.getInput().getEkcoInput();
                doc.add(RtfPara.row("Zapotrzebowanie roczne wg", "wskaźnika\u00a0ECko").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.p());
                doc.add(RtfPara.p("  Parametry budynku"));
                // This row has no bottom border. The top border of the row below draws the line
                // between them.
                doc.add(RtfPara.row("Rok budowy", ekco.getBuildYear()).leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Kubatura zewnętrzn", Formatters.doubleToString(ekco.getBuidingExternalCubatureInm3()) + "\u00a0m3").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

                doc.add(RtfPara.row("Powierzchnia\u00a0zewnętrzn", Formatters.doubleToString(ekco.getBuildingExternalSurfaceInm2()) + " m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Powierzchnia ogrzewana", Formatters.doubleToString(ekco.getHeatedSurfaceInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Stan izolacji", ekco.getInsulationState()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            } else {
                // PN-EN ISO 13790
                AnualDemand anualDemand = heatingEnergyDemand.getInput().getAnualEnergyDemand();
                doc.add(RtfPara.row("Zapotrzebowanie roczne wg", "normy\u00a0PN-EN\u00a0ISO\u00a013790").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
                doc.add(RtfPara.p());
                doc.add(RtfPara.p("  Parametry budynku"));
                // The first three rows of this block have no bottom border. The next row's top
                // border closes each one, and only the last row draws the bottom edge of the
                // group.
                doc.add(RtfPara.row("Roczne\u00a0zapotrzebowanie\u00a0na\u00a0energię\u00a0użytkową", anualDemand.getDemandInkWh() + "\u00a0kWh").leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Sprawność akumulacji instalacji grzewczej", Formatters.doubleToString(anualDemand.efficiency.getAccumulation())).leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Sprawność dystrybucji instalacji grzewczej", Formatters.doubleToString(anualDemand.efficiency.getDistribution())).leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Sprawność regulacji instalacji grzewczej", Formatters.doubleToString(anualDemand.efficiency.getRegulation())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
            }

            doc.add(RtfPara.p());
            doc.add(RtfPara.p("  Parametry pomieszczeń"));
            List<HeatedRoom> rooms = heatingEnergyDemand.getInput().rooms;
            // With an empty room list, only the "Parametry pomieszczeń" subheading is written and
            // no table follows.
            if (rooms.size() > 0) {
                doc.add(RtfPara.row("Pomieszczenie", "Kubatura", "Powierzchnia", "Wymagana\u00a0temp.", "Typ\u00a0pomieszczenia").leftCellBorder().rightCellBorder().bottomCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                // Rooms are labelled by their position in the list, starting at 1, not by any name
                // of their own.
                int roomNo = 1;
                for (HeatedRoom r : rooms) {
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
     * Appends the electricity section, or nothing when the building has no electric demand. After
     * the computed totals come one parameter block per flat.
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
            doc.add(RtfPara.row("Zapotrzebowanie\u00a0na\u00a0energię\u00a0elektryczną\u00a0maksymalne\u00a0godzinowe\u00a0w\u00a0skali\u00a0roku", Formatters.doubleToString(electricEnergyDemand.getEnergy().getMax()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

            // Flats are numbered 1, 2, 3… in list order. The post-increment inside the heading
            // prints the current number and then advances it.
            int roomIndex = 1;
            for (ElectricFlat electricFlat : electricEnergyDemand.getInput().flats) {
                doc.add(RtfPara.p());
                doc.add(RtfPara.p("  Parametry mieszkania ", Integer.toString(roomIndex++)));
                doc.add(RtfPara.row("Zapotrzebowanie", Formatters.doubleToString(electricFlat.getAnualDemndInkWh()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );
                doc.add(RtfPara.row("Klasa", electricFlat.getUserClass()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT) );

                ElectricCarParameters electricCarParameters = electricFlat.getCar();
                // Electric car rows are added only for flats that have car parameters. A flat
                // without a car gets just its demand and class rows.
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
     * Appends section "3. Źródła energii" and then every energy source subsection in a fixed
     * order. Reordering these calls reorders the document.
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
}
