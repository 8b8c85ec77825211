package pl.calmero.oze;
import static com.tutego.jrtf.RtfPara.p;
import static com.tutego.jrtf.RtfPara.row;
import static com.tutego.jrtf.RtfText.bold;
import static pl.calmero.oze.util.Formatters.doubleToString;
import static pl.calmero.oze.util.Formatters.integerToString;
import static pl.calmero.oze.util.Formatters.percentToString;

import com.tutego.jrtf.RtfPara;
import com.tutego.jrtf.RtfUnit;
import java.util.LinkedList;
import pl.calmero.oze.algorithm.selection.heatpump.HeatPumpSelection;
import pl.calmero.oze.algorithm.selection.heatpump.HorisontalHeatPumpInput;
import pl.calmero.oze.algorithm.selection.heatpump.HorisontalHeatPumpSelection;
import pl.calmero.oze.algorithm.selection.heatpump.VerticalHeatPumpInput;
import pl.calmero.oze.algorithm.selection.heatpump.VerticalHeatPumpSelection;
import pl.calmero.oze.algorithm.selection.solar.CollectorParameters;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorInput;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorSelection;
import pl.calmero.oze.building.Building;

/**
 * Static helpers that append a building's selection results to a shared RTF paragraph list.
 * Nothing is returned. The order of the add calls is the order of the output, so moving a call
 * moves that row in the report.
 */
final class RTFGenerator {

  /**
   * Writes one block per heat pump selection, in list order. Each block has the name, the computed
   * values and then the input parameters. An empty list adds nothing, not even the heading.
   */
  static void heatPump(Building b, LinkedList<RtfPara> doc) {
    if (b.heatPumpSelections.size() > 0) {
      // An empty paragraph serves as vertical spacing. The same pattern separates the name and the
      // two table sections below.
      doc.add(p());
      doc.add(p(bold("Pompy ciepła: ")));
      for (HeatPumpSelection s : b.heatPumpSelections) {
        // Any selection that is not a HorisontalHeatPumpSelection is cast to
        // VerticalHeatPumpSelection, so these two are the only subtypes this loop accepts. Another
        // subtype would throw ClassCastException at the cast below and needs its own branch here.
        if (s instanceof HorisontalHeatPumpSelection) {
          HorisontalHeatPumpSelection hs = (HorisontalHeatPumpSelection) s;
          HorisontalHeatPumpInput in = hs.getInput();
          doc.add(p());
          doc.add(p(s.getName()));
          doc.add(p());
          doc.add(p("  Wartości obliczone"));
          // Every row gets all four cell borders and 2 points of cell spacing, so the rows line up
          // as one bordered table. A row built without the same chain would look different from
          // its neighbours.
          doc.add(row("Roczna produkcja ciepła", doubleToString(s.getHeatEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczna produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia godzinowa produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczna produkcja ciepła na potrzeby CWU", doubleToString(s.getHotWaterPowerSupply().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          // Non-breaking spaces stop the cell from wrapping inside the long label. Before a unit,
          // they keep the number and its unit on one line.
          doc.add(row("Średnia\u00a0godzinowa\u00a0produkcja\u00a0ciepła\u00a0na\u00a0potrzeby\u00a0CWU", doubleToString(s.getHotWaterPowerSupply().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Zaspokojenie zapotrzebowania na ciepło", percentToString(s.getSatisfactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          // Shows the yearly hours and the share of the year in one cell, for example "1200 h
          // (14%)".
          doc.add(row("Ilość godzin pracy (w roku)", integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0(" + percentToString(s.getOperatingTimePercent()) + "%)").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Roczne zapotrzebowanie na energię elektryczną", doubleToString(s.getAnualElectricityDemandInkWh()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Moc pompy", doubleToString(s.getRequiredPumpPowerInkW()) + "\u00a0kW").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Wymagana powierzchnia działki", doubleToString(hs.getRequiredAreaInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(p());
          doc.add(p("  Parametery wejściowe"));
          doc.add(row("Dostępna powierzchnia działki", doubleToString(in.getAvailableAreaInm2()) + "\u00a0m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Rodzaj gruntu", in.getGroundType()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Współczynnik\u00a0efektywności\u00a0energetycznej\u00a0pompy\u00a0(COP)", doubleToString(in.pumpParameters.getEfficiency())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        } else {
          // The horizontal and vertical branches emit the same shared rows. Any shared row added
          // to one branch should go in the other as well to keep the reports matching.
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
          // The vertical variant adds borehole count and probe depth to the computed values. The
          // horizontal variant shows only the required area.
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
   * Writes one block per solar collector selection in list order, with computed values first and
   * then the input and collector parameters. An empty list adds nothing, not even the heading.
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
        // Heating rows appear only when the input has a heating demand. The null check keeps a
        // null demand from leaving the CO rows in the report.
        if (in.getHeatingEnergyDemand() != null) {
          doc.add(row("Roczna produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia godzinowa produkcja ciepła na potrzeby CO", doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Zaspokojenie zapotrzebowania na ciepło do celów CO", percentToString(s.getHeatingDemandSatifactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        }
        // Hot water rows depend on the water demand in the same way. A selection can show heating
        // rows, water rows, both or neither.
        if (in.getWaterEnergyDemand() != null) {
          doc.add(row("Roczna produkcja ciepła na potrzeby CWU", doubleToString(s.getWaterEnergySupply().getTotal()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Średnia godzinowa produkcja ciepła na potrzeby CWU", doubleToString(s.getWaterEnergySupply().getAverage()) + "\u00a0kWh").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
          doc.add(row("Zapokojenie\u00a0zapotrzebowania\u00a0na\u00a0ciepło\u00a0do\u00a0celów\u00a0podgrzewania\u00a0CWU", percentToString(s.getWaterDemandSatifactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        }
        // The total satisfaction, operating time and collector count rows are always written,
        // whichever demands are present.
        doc.add(row("Zapokojenie całkowitego zapotrzebowania na ciepło", percentToString(s.getTotalDemandSatisfactionPercent()) + "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Ilość godzin pracy (w roku)", integerToString(s.getOperatingTimeTimeInh()) + "\u00a0h\u00a0(" + percentToString(s.getOperatingTimePercent()) + "%)").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Ilość kolektorów", integerToString(s.getCollectorCount())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(p());
        doc.add(p("  Parametery wejściowe"));
        doc.add(row("Kierunek", in.getDiretion()).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        // The angle value is concatenated directly rather than passed through a formatter, so its
        // text comes from the value's own string form.
        doc.add(row("Kąt", in.getAngle().value + " °").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Długość", doubleToString(cp.getLengthInm()) + " m").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Szerokość", doubleToString(cp.getWidthInmm()) + " m").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Powierzchnia absorbera", doubleToString(cp.getEffectiveAreaInm2()) + " m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        doc.add(row("Powierzchnia\u00a0dachu\u00a0lub\u00a0ścian\u00a0dostępna\u00a0pod\u00a0kolektory", doubleToString(in.getAvailableAreaInm2()) + " m2").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
        
        doc.add(row("Sprawność", percentToString(cp.getEfficiency()) + " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
      }
    }
  }
}
