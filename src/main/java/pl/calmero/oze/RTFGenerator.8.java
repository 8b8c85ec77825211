package pl.calmero.oze;

import static com.tutego.jrtf.RtfPara.p;
import static com.tutego.jrtf.RtfPara.row;
import static com.tutego.jrtf.RtfText.bold;

import com.tutego.jrtf.RtfPara;
import com.tutego.jrtf.RtfUnit;
import java.util.LinkedList;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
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
import pl.calmero.oze.util.Formatters;

/**
 * Package-private, static-only helper that builds jRTF paragraphs and table rows; it only appends
 * to a list the caller owns and does not write a file.
 */
final class RTFGenerator {

	/**
	 * Appends the benefit sections of an energy balance to the document,
	 * one block per benefit function that is present.
	 */
	static void insertBenefits(Benefits benefit, final LinkedList<RtfPara> document, final EnergyBalance eb) {
		// benefit and eb are dereferenced without checks, so both must be non-null. Sections are
		// appended in the fixed order below, so the order of these blocks is the order in the
		// document. The leading empty paragraph separates this balance from anything already in
		// the list.
		document.add(p());
		document.add(p(bold(eb.getName())));
		// Each benefit section is guarded by its own null check, so a function that is not set
		// leaves out its whole section, heading included, instead of showing empty rows.
		if(benefit.getInvestmentCost()!=null) {
			final InvestmentCostFunction invCost = benefit.getInvestmentCost();
			document.add(p());
			document.add(p(bold("Koszty inwestycyjne")));
			document.add(p());
			// Group header rows have no borders and 4 points of cell spacing. Data rows below have
			// all four borders and 2 points, so each group reads as a bordered block under its
			// title.
			document.add(row("Instalacja elektryczna").cellSpace(4, RtfUnit.POINT));
			// The non-breaking space before "PLN" keeps the unit on the same line as the number
			// when the cell wraps. The other rows use an ordinary space and may break there.
			document.add(row("Koszt instalacji źródła podstawowego",Formatters.doubleToString(invCost.getElectricBaseSupplier()) + "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt instalacji źródła szczytowego",Formatters.doubleToString(invCost.getElectricPeakSupplier()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			// The label is joined with non-breaking spaces, so this long text stays on one line
			// inside its cell.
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
			document.add(row("W\u0119giel").cellSpace(4, RtfUnit.POINT));
			// Quantity rows have no unit after the value because the unit is named in the label;
			// only price rows get " PLN".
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

			// A header row with an empty label gives spacing before the service, inspection and
			// maintenance costs, which are not tied to one fuel.
			document.add(row("").cellSpace(4, RtfUnit.POINT));
			document.add(row("Roczny koszt obs\u0142ugi:",Formatters.doubleToString(opCost.getAnualServiceCost()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Roczny koszt przegl\u0105d\u00f3w:",Formatters.doubleToString(opCost.getAnualInspectionCost()) + " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Roczny\u00a0koszt\u00a0konserwacji:",Formatters.doubleToString(opCost.getAnualMaintenanceCost()) + "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			// The total comes from opCost.calculate() at render time, not from summing the rows
			// above. If calculate() uses other inputs, the shown parts need not add up to it.
			document.add(row("Roczny kosz ca\u0142kowity:",Formatters.doubleToString(opCost.calculate()) + "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getComfort()!=null) {
			UsageComfortFunction usageComfortFunction = benefit.getComfort();
			document.add(p());
			// Unlike the cost headings, these single-value headings are not bold.
			document.add(p("Komfort u\u017cytkowania"));
			document.add(p());
			// percentToString is used and "%" is added here, so this value is shown as a
			// percentage, not in a physical unit.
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
			// CO2 goes through doubleToString and is labelled in kilograms, unlike the percentage
			// sections around it.
			document.add(row("Warto\u015b\u0107",Formatters.doubleToString(co.calculate()) + "\u00a0kg").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getOZEShare()!=null) {
			OZEShareFunction dsf = benefit.getOZEShare();
			document.add(p());
			document.add(p("Udzia\u0142 OZE"));
			document.add(p());
			document.add(row("Warto\u015b\u0107",Formatters.percentToString(dsf.calculate())+ "\u00a0%").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		// The "economic indicators" heading depends only on isEconomyDefined(). Each indicator
		// below still checks its own function for null, so the heading and the sections under it
		// are decided separately.
		if(benefit.isEconomyDefined()) {
			document.add(p());
			document.add(p("Wska\u017aniki ekonomiczne"));
		}
		
		// NPV, NPVR, PI, DPP and IRR share the same input rows: period, investment cost, running
		// cost before and after, fixed and percentage subsidy, discount rate. Only the final row's
		// formatter and unit differ.
		if(benefit.getNPV()!=null) {
			NPVFunction npv = benefit.getNPV();
			document.add(p());
			document.add(p("NPV"));
			// The period is formatted with integerToString, so getPeriodInYears() is a whole
			// number of years.
			document.add(row("Okres eksploatacji w latach",Formatters.integerToString(npv.getPeriodInYears())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(npv.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(npv.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(npv.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(npv.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			// The percentage subsidy uses percentToString, while the fixed subsidy above is an
			// amount in PLN.
			document.add(row("Dotacja zmienna",Formatters.percentToString(npv.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Stopa dyskontowa",Formatters.percentToString(npv.getRate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			// The bold label marks the computed result. For NPV it is an amount in PLN.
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
			// The NPVR result is formatted as a percentage, not in PLN, even though its inputs
			// match NPV.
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
			// The PI result is also formatted as a percentage.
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
			// DPP is reported in years ("lat") through doubleToString, so fractional years are
			// possible.
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.doubleToString(dpp.calculate())+ " lat").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		// PP has no period row and no discount rate row; only the subsidy and cost inputs are
		// listed.
		if(benefit.getPP()!=null) {
			PPFunction pp = benefit.getPP();
			document.add(p());
			document.add(p("PP"));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(pp.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(pp.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(pp.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(pp.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(pp.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			// PP is also reported in years.
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.doubleToString(pp.calculate())+ " lat").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
		}
		
		if(benefit.getIRR()!=null) {
			IRRFunction irr = benefit.getIRR();
			document.add(p());
			document.add(p("IRR"));
			// IRR has no discount rate row, because its result is itself a rate.
			document.add(row("Okres eksploatacji w latach",Formatters.integerToString(irr.getPeriodInYears())).bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt inwestycji",Formatters.doubleToString(irr.getInvestmentCost())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt\u00A0u\u017cytkowania\u00A0przed\u00A0inwestycj\u0105",Formatters.doubleToString(irr.getOperationCostBefore())+ "\u00a0PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Koszt u\u017cytkowania po inwestycji",Formatters.doubleToString(irr.getOperationCostAfter())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja sta\u0142a",Formatters.doubleToString(irr.getConstSubsidy())+ " PLN").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row("Dotacja zmienna",Formatters.percentToString(irr.getPercentSubsidy())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			document.add(row(bold("Warto\u015b\u0107 wska\u017anika"),Formatters.percentToString(irr.calculate())+ " %").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, RtfUnit.POINT));
			// Only the IRR section ends with an extra empty paragraph. When IRR is absent, the
			// list ends straight after the last section written.
			document.add(p());
		}
	}

}
