package pl.calmero.oze.algorithm.selection.photovoltaic;

public class Economic {
	double panelCost, converterCost, accumulatorCost, instllationCost, anualConservationCost, accumulatorLifeTimeInYears;
	// koszt całkowity w okresie 25 lat, łącznie z wymianami akumulatora
	private double calculateCost(PhotoVoltaicSelection s) {
		double cost = panelCost + converterCost + accumulatorCost + instllationCost;
		cost += 25 * anualConservationCost;
		// A full 25-year span buys ceil(25 / life) accumulators, one already counted above; a
		// 10-year life gives ceil(2.5) - 1 = 2 replacements.
		cost += (Math.ceil(25 / accumulatorLifeTimeInYears) - 1) * accumulatorCost;
		return cost;
	}
}
