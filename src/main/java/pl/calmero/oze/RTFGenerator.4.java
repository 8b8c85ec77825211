package pl.calmero.oze;

import com.tutego.jrtf.RtfPara;
import com.tutego.jrtf.RtfText;
import com.tutego.jrtf.RtfUnit;
import java.util.LinkedList;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceInput;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPInput;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.GeneratorParameters;
import pl.calmero.oze.algorithm.selection.photovoltaic.PanelParameters;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicInput;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicSelection;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceInput;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceSelection;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;

/**
 * Builds the RTF report paragraphs for one building, one static method per installation type. Each
 * method appends to the caller's list in place and returns nothing, so the order in which the
 * caller invokes them is the order of sections in the document.
 */
final class RTFGenerator {

    /**
     * Appends the biomass furnace section. When the building has no biomass selections nothing is
     * added, not even the heading. Each selection produces a blank line, its name, a
     * computed-values block and an input-parameters block, in that order.
     */
    static void biomassFurnace( Building B, LinkedList<RtfPara> D )
    {
        /** kolejna sekcja tabeli
         */
        if ( B.biomassFurnaceSelections.size()>0 )
        {
            // A blank paragraph separates this section from whatever the caller appended before
            // it.
            D.add(RtfPara.p());
            D.add(RtfPara.p(RtfText.bold("Kotły na biomasę:")));
            // One block per selection, in the list's iteration order.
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
                // Hours of operation and their share of the year go in one cell: the hour count,
                // then the percentage in parentheses.
                D.add(RtfPara.row(
                        "Ilość godzin pracy (w roku)",
                        Formatters.integerToString(sel.getOperatingTimeTimeInh()) + "\u00A0h\u00A0(" + Formatters.percentToString(sel.getOperatingTimePercent())+"%)")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Roczne zapotrzebowanie na paliwo",
                        Formatters.doubleToString(sel.getAnualBiomassDemandInkg())+" kg")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                /** parametry wejściowe
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Parametery wejściowe" ));
                // The biomass type is passed to the row as it is, so the cell shows its string
                // form.
                D.add(RtfPara.row(
                        "Rodzaj biomasy",
                        input.getBiomassType())
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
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
                D.add(RtfPara.row(
                        "Sprawność pieca",
                        Formatters.percentToString(input.getFurnaceEfficiency())+" %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // The flag is rendered as the Polish "Tak" or "Nie" rather than true or false.
                D.add(RtfPara.row(
                        "Tylko sezon grzewczy",
                        input . isStandardSeason()?"Tak":"Nie" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
            }
        }
    }


    /**
     * Appends the conventional furnace section with the same layout as the biomass one. It is
     * skipped entirely when the list is empty. The fuel demand row takes its unit from the fuel
     * type instead of a fixed "kg".
     */
    static void standardFurnace( Building B, LinkedList<RtfPara> D )
    {
        /** kolejna sekcja tabeli
         */
        if ( B.standardFurnaceSelections.size()>0 )
        {
            D.add(RtfPara.p());
            D.add(RtfPara.p(RtfText.bold("Kotły konwencjonalne:")));
            // One block per selection, in the list's iteration order; the heading above is written
            // once for all of them.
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
                // The unit comes from the fuel type, and any unit containing "html" after its
                // first character is printed as "m3" instead. Since indexOf gives -1 when absent
                // and 0 at the start, only a match from index 1 onward triggers the swap.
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
                // The fuel type object itself is passed, so the cell shows its string form. The
                // unit computed above is not used here.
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
     * Appends the cogeneration section, skipped when the list is empty. Each unit shows electric
     * results, then heat results, then operating time and fuel demand. Generator parameters
     * follow.
     */
    static void chp ( Building B, LinkedList<RtfPara> D )
    {
        /** kolejna sekcja tabeli
         */
        GeneratorParameters gp ;
        // gp and input are declared outside the loop, but both are reassigned at the start of
        // every iteration before any use. No value carries over between selections.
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
                // Electric rows come before the heat rows; both use the same total and average
                // pairing as the furnace sections.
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
                // Same unit rule as the conventional furnace: a unit containing "html" after its
                // first character is printed as "m3".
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
                // The control type is passed as it is, so the cell shows its string form.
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
                
                // The biogas heating value row is added only for biogas fuel, so the number of
                // rows in a generator block varies from one selection to the next.
                if ( input . getFuelType ( ) . isBiogas ( ) )
                D.add(RtfPara.row(
                        "Wartość\u00A0opałowa\u00A0biogazu",
                        Formatters.doubleToString(input.getBiogasHeatingValueInkWhm3())+ "\u00A0hkWh/m3")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));                
                
                // Power, technical minimum and efficiency come from the generator parameters
                // attached to the input, not from the computed selection.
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
     * Appends the photovoltaic section, skipped when the list is empty. Each selection shows
     * computed output, panel count and efficiency, then orientation and the panel's own dimensions
     * and power.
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
                // Panel dimensions, area and power are read through this field; orientation and
                // available area come from the input itself.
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
                // The panel count is printed as an integer with no unit.
                D.add(RtfPara.row(
                        "Ilość paneli",
                        Formatters.integerToString(sel.getPanelCount()))
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Sprawność panelu",
                        Formatters.percentToString(sel.getEfficiency()) + " %")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));



                /** parametry wejściowe
                 */
                D.add(RtfPara.p());
                D.add(RtfPara.p("  Parametery wejściowe" ));
                // The direction is passed as it is, so the cell shows its string form.
                D.add(RtfPara.row(
                        "Kierunek",
                        input.getDiretion() )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // The angle's value field is joined to the degree sign without Formatters, so it
                // appears in Java's default string form for that value.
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
                        Formatters.doubleToString(cp.getWidthInmm())+" m")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                D.add(RtfPara.row(
                        "Powierzchnia czynna",
                        Formatters.doubleToString(cp.getAreaInm2())+" m2" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
                // Available area comes from the input, while the active area in the row above
                // belongs to a single panel.
                D.add(RtfPara.row(
                        "Powierzchnia\u00A0ostępna\u00A0pod\u00A0panele",
                        Formatters.doubleToString(input.getAvailableAreaInm2())+" m2")
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));

                // Panel power is printed in watts, unlike the kW used in the other sections.
                D.add(RtfPara.row(
                        "Moc",
                        Formatters.doubleToString(cp.getPowerInW())+" W" )
                        .bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
                        .cellSpace(2, RtfUnit.POINT));
            }
        }
    }/** photoVoltaic
 */

}
