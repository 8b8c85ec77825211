package pl.calmero.oze;

import static com.tutego.jrtf.RtfPara.p;
import static com.tutego.jrtf.RtfPara.row;
import static com.tutego.jrtf.RtfText.bold;
import static com.tutego.jrtf.RtfText.fontSize;
import static com.tutego.jrtf.RtfText.text;
import static com.tutego.jrtf.RtfUnit.POINT;

import com.tutego.jrtf.RtfPara;
import java.util.LinkedList;
import pl.calmero.oze.algorithm.selection.biogas.BioGasInput;
import pl.calmero.oze.algorithm.selection.biogas.BioGasSelection;
import pl.calmero.oze.algorithm.selection.biogas.Substratum;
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
import pl.calmero.oze.util.Formatters;

/**
 * Generator raportow.
 */
final class RTFGenerator {

    /**
     * Appends the wind turbine section of the report to doc, in place, one block per selection.
     * The order of the add calls is the order in the document. If the building has no wind
     * selections, nothing is added, not even the heading.
     */
    static void windMill(Building b, LinkedList<RtfPara> doc) {
        if (b.windMillSelections.size() > 0) {
            // The empty paragraph acts as a spacer before the section heading. The same pattern
            // separates every block below.
            doc.add(p());
            doc.add(p(bold("Mikrowiatraki:")));
            for (WindMillFarmSelection s : b.windMillSelections) {
                WindMillFarmInput in = s.getInput();
                doc.add(p());
                doc.add(p(s.getName()));
                doc.add(p());
                doc.add(p("  Wartości obliczone"));
                // Data rows get borders on all four sides and 2 pt cell spacing. Header rows, such
                // as the per-turbine title, get 4 pt and no borders, which sets them apart from
                // the values.
                doc.add(row("Roczna produkcja energii elektrycznej",
                        Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getTotal()) + "\u00a0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Średnia godzinowa produkcja energii elektrycznej",
                        Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getAverage()) + "\u00a0kWh")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // Non-breaking spaces keep this long label and the unit attached to its number
                // from wrapping inside the table cell.
                doc.add(row("Zaspokojenie\u00a0zapotrzebowania\u00a0na\u00a0energię\u00a0elektryczną",
                        Formatters.percentToString(s.getDemandSatifactionPercent()) + "\u00a0%")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Ilość godzin pracy (w roku)",
                        Formatters.integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0(" + Formatters.percentToString(s.getOperatingTimePercent()) + "%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Średnia prędkość wiatru",
                        Formatters.doubleToString(s.getAverageWindSpeed()) + "\u00a0m/s")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));

                doc.add(p());
                doc.add(p("  Parametery wejściowe"));
                doc.add(row("Typ terenu", in.getTerainType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // i starts at the list size and drops before each use, so size - i gives a 1-based
                // position. With 3 turbines the labels are 1, 2, 3, because i is 2, 1, 0 when each
                // label is built.
                int i = in.windMills.size();
                for (WindMillParameters w : in.windMills) {
                    i--;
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
     * Appends the water turbine section to doc, one block per selection, and adds nothing if the
     * building has none. The computed values come first, then the head, the turbine parameters and
     * the flow method with its own inputs.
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
                doc.add(row("Średni przepływ dzienny",
                        Formatters.doubleToStringDot3(in.getWaterFlow().getAverageFlowInm3s()) + "\u00a0m3")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));

                doc.add(p());
                doc.add(p("  Parametery wejściowe"));
                doc.add(row("Spad", Formatters.doubleToString(in.getLevelDiffereInm()) + " m")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Parametry turbiny").cellSpace(4d, POINT));
                doc.add(row("Typ", tp.getType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Sprawność wewnętrzna", Formatters.percentToString(tp.getInternalEficiency()) + " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                doc.add(row("Sprawność\u00a0elektromechaniczna", Formatters.percentToString(tp.getEletroMechanicalEfficiency()) + " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));

                doc.add(row("Przepływy").cellSpace(4d, POINT));

                // Only the four flow types tested here get a "Metoda" row. A flow of any other
                // type leaves the "Przepływy" header with no rows under it. A null flow would
                // already have failed at the average-flow row above.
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
                    // The direct method has no extra inputs, so only its name is listed.
                    doc.add(row("Metoda", "Metoda\u00a0bezpośrednia")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                }
            }
        }
    }

    /**
     * Appends the micro biogas section to doc, one block per selection, and adds nothing when the
     * building has none. The summary rows are followed by a substrate table.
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
                // This header fixes five columns. Every substrate row below must pass exactly five
                // cells in the same order: number, type, mass, price per tonne and cost.
                doc.add(row("Numer", "Rodzaj", "Masa", "Cena\u00a0za\u00a0tonę", "Koszt")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                // Substrates are numbered from 1 in list order. With an empty list, only the
                // header row is printed.
                int number = 1;
                for (Substratum r : in.substratums) {
                    doc.add(row(number, r.getType(),
                            Formatters.doubleToString(r.getMassInT()) + " t",
                            Formatters.doubleToString(r.getPricePerT()) + "\u00a0PLN",
                            Formatters.doubleToString(r.getCost()) + "\u00a0PLN")
                            .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2d, POINT));
                    // The number is incremented after the row is added, so the first substrate
                    // shows 1.
                    ++number;
                }

            }
        }
    }

    /**
     * Appends chapter 4. The heading goes in first, then the electric, heat and combined balances.
     * The call order sets the order of the subsections in the report.
     */
    static void insertBalances(Building b, LinkedList<RtfPara> doc) {
        doc.add(p());
        doc.add(p(fontSize(28, text(bold("4. Bilanse energii")))));
        electricBalances(b, doc);
        heatBalances(b, doc);
        electricandHeatBalances(b, doc);

    }

}
