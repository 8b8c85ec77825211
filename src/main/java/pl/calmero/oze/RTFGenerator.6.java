package pl.calmero.oze;
import com.tutego.jrtf.RtfPara;
import com.tutego.jrtf.RtfText;
import com.tutego.jrtf.RtfUnit;
import java.util.LinkedList;
import pl.calmero.oze.algorithm.balance.ElectricBalanceInput;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatAccumulatorParameters;
import pl.calmero.oze.algorithm.balance.HeatBalanceInput;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;

/**
 * Static helpers that write a building's electric and heat balances as RTF paragraphs in Polish.
 * They append to the caller's list and return nothing, so the list's order is the document's
 * order. Calling the same method twice writes the section twice.
 */
final class RTFGenerator {

    /**
     * Writes nothing when the building has no electric balances. Otherwise it writes a bold
     * heading once, then one block per balance in list order. Each block holds a blank line, the
     * balance name, a "Wartości obliczone" table and a "Dane wejściowe" table, each table preceded
     * by a blank line.
     */
    static void electricBalances(Building b, LinkedList<RtfPara> doc) {
        // An empty list skips even the section heading, so no orphan "Energia elektryczna:" title
        // appears.
        if (b.electricBalances.size() > 0) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(RtfText.bold("Energia elektryczna:")));
            // Each balance gets its own nested block. The inner braces only scope the computed
            // values and the input rows and do not affect output.
            for (ElectricEnergyBalance eb : b.electricBalances) {
                {
                    doc.add(RtfPara.p());
                    doc.add(RtfPara.p(eb.getName()));
                    {
                        doc.add(RtfPara.p());
                        doc.add(RtfPara.p("  Wartości obliczone"));
                        {
                            // Every data row is a two-cell table row: label, then formatted value
                            // plus unit. It is boxed on all four sides with 2 pt cell spacing. New
                            // rows should keep the same border and spacing calls, or the table
                            // will look broken.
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
                            // The negated total is printed, so the shortfall reads as a positive
                            // amount. For example, a total of -120.5 is shown as 120.5 kWh.
                            // Removing the minus sign would print shortfalls with a leading sign,
                            // unlike the surplus row above.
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
                            // Borderless sub-heading row with wider 4 pt spacing. It separates the
                            // primary source rows from the summary rows above. The peak source
                            // heading below follows the same pattern.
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
                            // Hours and their share of the year go in one cell, shaped "<hours> h
                            // (<percent>%)". Hours use the integer formatter and the share uses
                            // the percent formatter. The space before "%" inside the parentheses
                            // is omitted, unlike the other percent cells.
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
                            // Sub-heading for the peak source. The four rows after it mirror the
                            // primary source rows in the same order.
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
                                // These rows echo the input the balance was computed from, so the
                                // report shows the results beside the settings that produced them.
                                ElectricBalanceInput in = eb.getInput();
                                // Shows "Tak" when a demand is attached to the input and "Nie"
                                // when it is null. The value itself is not printed.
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
                                        in.getElectricEnergyDemand() != null ? "Tak"
                                            : "Nie")
                                    .bottomCellBorder()
                                    .leftCellBorder()
                                    .rightCellBorder()
                                    .topCellBorder()
                                    .cellSpace(2, RtfUnit.POINT));
                                // A null source prints "Brak"; otherwise the source's name is
                                // printed.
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
                                // Same null-to-"Brak" rule for the peak source.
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
                                // A capacity of exactly 0 collapses the accumulator to one
                                // bordered "Brak" row. Any other value, including a small positive
                                // one, writes a borderless heading row followed by capacity and
                                // days. That gives one row in the first case and three in the
                                // second.
                                if (in.getElectricAccumulatorCapacityInkWh() == 0) {
                                    doc.add(RtfPara
                                        .row("Akumulator", "Brak")
                                        .bottomCellBorder()
                                        .leftCellBorder()
                                        .rightCellBorder()
                                        .topCellBorder()
                                        .cellSpace(2, RtfUnit.POINT));
                                } else {
                                    // Borderless heading row, written only when the accumulator
                                    // exists. It groups the capacity and days rows under it.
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
                                    // The day count is printed as a bare integer with no unit.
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
     * Same layout as the electric section, but over heat balances. The required store capacity is
     * in dm3 rather than kWh, and the input table ends with the heat store parameters.
     */
    static void heatBalances(Building b, LinkedList<RtfPara> doc) {
        // An empty list skips even the "Ciepło:" heading.
        if (b.heatBalances.size() > 0) {
            doc.add(RtfPara.p());
            doc.add(RtfPara.p(RtfText.bold("Ciepło:")));
            for (HeatEnergyBalance hb : b.heatBalances) {
                {
                    // A blank paragraph before each balance name separates it from the previous
                    // balance's tables.
                    doc.add(RtfPara.p());
                    doc.add(RtfPara.p(hb.getName()));
                    {
                        doc.add(RtfPara.p());
                        doc.add(RtfPara.p("  Wartości obliczone"));
                        {
                            // Non-breaking spaces keep this label on one line within its cell.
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
                            // Negated for the same reason as the electric shortfall row: a total
                            // of -80 is shown as 80 kWh.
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
                            // The heat store size is reported as a volume in dm3, while the
                            // electric accumulator above is reported in kWh.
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
                            // Borderless sub-heading row with 4 pt spacing, matching the electric
                            // section. It introduces the primary heat source rows.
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
                            // One cell shaped "<hours> h (<percent>%)", built like the electric
                            // hours row.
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
                            // Sub-heading for the peak heat source. Its rows mirror the primary
                            // rows in the same order.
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
                                // Input table for the heat balance. The first two rows only report
                                // whether each demand is attached.
                                HeatBalanceInput in = hb.getInput();
                                // Shows "Tak" when a heating demand is attached and "Nie" when it
                                // is null.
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
                                // Shows "Tak" when a hot water demand is attached and "Nie" when
                                // it is null.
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
                                // A null source prints "Brak"; otherwise the source's name is
                                // printed.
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
                                // The heat store block has no "Brak" variant and is always
                                // written. The parameters are dereferenced without a check, so
                                // every heat balance input must carry them.
                                HeatAccumulatorParameters accumulator = in.getHeatAccumulatorParameters();
                                // Borderless heading row over the four heat store parameter rows.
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
                                // The temperature difference, pipe diameter and maximum
                                // temperature are printed through the integer formatter with units
                                // after a plain space. Only capacity uses the decimal formatter.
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
}
