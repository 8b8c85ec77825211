package pl.calmero.oze;
import static com.tutego.jrtf.RtfPara.p;
import static com.tutego.jrtf.RtfPara.row;
import static com.tutego.jrtf.RtfText.bold;
import static com.tutego.jrtf.RtfText.fontSize;
import static com.tutego.jrtf.RtfText.text;
import static com.tutego.jrtf.RtfUnit.POINT;
import static pl.calmero.oze.util.Formatters.doubleToString;
import static pl.calmero.oze.util.Formatters.integerToString;
import static pl.calmero.oze.util.Formatters.percentToString;

import com.tutego.jrtf.RtfPara;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;

import pl.calmero.oze.algorithm.balance.ElectricAndHeatBalanceInput;
import pl.calmero.oze.algorithm.balance.ElectricAndHeatEnergyBalance;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatAccumulatorParameters;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.benefit.Benefits;
import pl.calmero.oze.algorithm.choice.ChoiceResult;
import pl.calmero.oze.building.Building;

final class RTFGenerator {

	/**
	 * Appends one block per combined electric-and-heat balance. Nothing at all is added, not even
	 * the heading, when the building has none.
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

				doc.add(row("Stopie\u0144\u00a0zaspokojenia\u00a0potrzeb\u00a0energetycznych",
						percentToString(ehb.getHeatDemandSatisfactionPercent()) + "\u00a0%",
						percentToString(ehb.getElectricDemandSatisfactionPercent()) + "\u00a0%").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Suma niewykorzystanych nadwy\u017cek ciep\u0142a/energii elektrycznej",
						doubleToString(ehb.getHeatEnergySurplus().getTotalPositive()) + "\u00a0kWh",
						doubleToString(ehb.getElectricEnergySurplus().getTotalPositive()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				// Shortages come back from getTotalNegative() as a negative sum, so they are
				// negated to print as positive kWh beside the surplus row above.
				doc.add(row("Suma niedobor\u00f3w ciep\u0142a/energii elektrycznej",
						doubleToString(-ehb.getHeatEnergySurplus().getTotalNegative()) + "\u00a0kWh",
						doubleToString(-ehb.getElectricEnergySurplus().getTotalNegative()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Wymagana pojemno\u015b\u0107 zasobnika/akumulatora",
						doubleToString(ehb.getHeatAccumulatorCapacityIndm3()) + "\u00a0dm3",
						doubleToString(ehb.getElectricAccumulatorCapacityInkWh()) + "\u00a0kWh").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));

				doc.add(p("\u0141\u0105cznie:"));

				doc.add(row("Udzia\u0142 OZE", percentToString(ehb.getOZEShare()) + "\u00a0%").bottomCellBorder().leftCellBorder()
						.rightCellBorder().topCellBorder().cellSpace(2, POINT));
				doc.add(row("Emisja CO2", doubleToString(ehb.getAnualCO2Emmision()) + "\u00a0kg").bottomCellBorder()
						.leftCellBorder().rightCellBorder().topCellBorder().cellSpace(2, POINT));

				// Group header rows have no borders and wider spacing, which visually splits the
				// primary-source block from the peak-source block.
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
				// Each hours cell combines the integer hour count with its share of the year in
				// parentheses.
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
					ElectricAndHeatBalanceInput input = ehb.getInput();
					// A demand counts as covered exactly when its object is non-null. Its contents
					// are not inspected.
					doc.add(row("Pokryj zapotrzebowanie CO", input.getHeatingEnergyDemand() != null ? "Tak" : "Nie")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					doc.add(row("Pokryj\u00a0zapotrzebowanie\u00a0CWU", input.getWaterEnergyDemand() != null ? "Tak" : "Nie")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					// A missing source is shown as "Brak" rather than failing on getName().
					doc.add(row("\u0179r\u00f3dlo podstawowe",
							input.getPrimaryHeatSource() != null ? input.getPrimaryHeatSource().getName() : "Brak")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					doc.add(row("\u0179r\u00f3dlo szczytowe",
							input.getPeakHeatSource() != null ? input.getPeakHeatSource().getName() : "Brak")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));

					// No null check here: the heat accumulator parameters must be present for
					// every combined balance, because their getters are called directly.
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
					// Same input object as in the heat block above, fetched again for this block's
					// scope.
					ElectricAndHeatBalanceInput input = ehb.getInput();
					doc.add(row("Pokryj zapotrzebowanie na energi\u0119 elektryczn\u0105",
							input.getElectricEnergyDemand() != null ? "Tak" : "Nie").bottomCellBorder().leftCellBorder()
							.rightCellBorder().topCellBorder().cellSpace(2, POINT));
					doc.add(row("Pokryj\u00a0zapotrzebowanie\u00a0na\u00a0nergi\u0119\u00a0elektryczn\u0105\u00a0do\u00a00ch\u0142odzenia",
							input.getElectricEnergyDemand() != null ? "Tak" : "Nie").bottomCellBorder().leftCellBorder()
							.rightCellBorder().topCellBorder().cellSpace(2, POINT));
					doc.add(row("\u0179r\u00f3dlo podstawowe",
							input.getPrimaryElectricSource() != null ? input.getPrimaryElectricSource().getName()
									: "Brak").bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					doc.add(row("\u0179r\u00f3dlo szczytowe",
							input.getPeakElectricSource() != null ? input.getPeakElectricSource().getName() : "Brak")
							.bottomCellBorder().leftCellBorder().rightCellBorder().topCellBorder()
							.cellSpace(2, POINT));
					// An exact 0.0 capacity means there is no battery, and a single "Brak" row is
					// printed. Any other value, even a tiny one, gives a header row followed by
					// capacity and days rows.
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
					// A heater row is always written: the power when isHeaterPresent() is true,
					// "Brak" otherwise.
					doc.add(row("Grza\u0142ka w zasobniku ciep\u0142a ",
							input.isHeaterPresent() ? " moc " + doubleToString(input.getHeaterPowerInkW())
									+ " kWh" : "Brak").bottomCellBorder().leftCellBorder().rightCellBorder()
							.topCellBorder().cellSpace(2, POINT));

				}

			}

		}
	}

	/**
	 * Writes section 5 with the benefits of every balance that has them, in a fixed order:
	 * electric, then heat, then combined. It then writes section 6, the ranking, when choices
	 * exist.
	 */
	static void insertBenefits(Building b, LinkedList<RtfPara> doc) {

		doc.add(p());
		doc.add(p(fontSize(28, text(bold("5. Funkcje korzy\u015bci")))));

		int index = 0;
		int benefitsNumber = 0;
		for (ElectricEnergyBalance eb : b.electricBalances) {

			// index walks in step with the for-each, so get(index) is the same element as eb. It
			// must be reset to 0 before each of the following loops.
			if (b.electricBalances.get(index).getBenefits() != null) {
				benefitsNumber++;
				final Benefits benefits = b.electricBalances.get(index).getBenefits();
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

		// The benefits heading is always written, so a placeholder is added when no balance of any
		// kind carried benefits.
		if (benefitsNumber == 0) {
			doc.add(p("Nie zdefiniowano"));
		}

		// Unlike benefits, the ranking section, including its heading, is omitted entirely when
		// there are no choices.
		if (b.choices.size() > 0) {
			doc.add(p());
			doc.add(p(fontSize(28, text(bold("6. Ranking rozwi\u0105za\u0144")))));

			// "##.###" needs no integer digit and keeps at most three fraction digits, rounding
			// half-even in the default locale. For example, 0.5 prints as ".5", 0.12345 as ".123"
			// and 2.0 as "2".
			final DecimalFormat df = new DecimalFormat("##.###");
			for (ChoiceResult c : b.choices) {
				doc.add(p());
				doc.add(p("  ", bold(c.getName())));
				doc.add(p());

				doc.add(p("  Warto\u015bci obliczone"));
				// The non-breaking spaces pad the header text and neither wrap nor collapse. Keep
				// the four header cells in the same order as the per-triple cells below.
				doc.add(row(bold("Bilans\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"),
						bold("Dominacja\u00a0wyj\u015bcia"), bold("Dominacja\u00a0wej\u015bcia"),
						bold("Dominacja\u00a0netto")).leftCellBorder().rightCellBorder().bottomCellBorder().topCellBorder()
						.cellSpace(2, POINT));
				// One row per triple, with columns in header order: balance, fiPlus, fiMinus, fi.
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

				// Rows follow the iteration order of whatever map displayableWeights() returns.
				final Map<String, Double> criteria = c.getInput().displayableWeights();
				for (Entry<String, Double> criterion : criteria.entrySet()) {
					// Weights are unboxed, so a null weight value would throw here.
					doc.add(row(criterion.getKey(), percentToString(criterion.getValue().doubleValue()) + "\u00a0%").leftCellBorder()
							.rightCellBorder().bottomCellBorder().topCellBorder().cellSpace(2, POINT));
				}
			}
		}
	}

}
