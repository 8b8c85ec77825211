package pl.calmero.oze.algorithm.benefit;

/**
 * Discounted Payback Period function. Units [years].
 */
public final class DPPFunction extends EconomicFunction {

	/**
	 * Returns the number of periods required for the discounted cumulative cash
	 * flows of a project to equal its initial investment.
	 */
	@Override
	public double calculate() {
		// Year i+1 adds delta/(1+rate)^i. Example: expenses 100, delta 30 and rate 0 reach 120 in
		// year four, which returns 4 - 20/30 ≈ 3.33.
		double expenses = expenses();
		double rate1 = rate + 1;
		double delta = operationCostBefore - operationCostAfter;
		double savings = 0;

		for (int i = 0; i < 1000; i++) {
			double p = Math.pow(rate1, i);
			double s = delta / p;
			savings += s;

			// Warunek przerwania budowy analizy
			if (savings > expenses && savings > 0)
				return i + 1 - (savings - expenses) / s;
		}

		// Cap returned when the savings never pass the expenses, for example when delta is not
		// positive.
		return 1000;
	}

	@Override
	public double analysisValue(double maxValue) {
		return maxValue - calculate();
	}

	@Override
	public DPPFunction clone() {
		try {
			return (DPPFunction) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	static long serialVersionUID = 1L;
}
