package pl.calmero.oze.algorithm.benefit;

/**
 * Internal rate of return.
 */
public final class IRRFunction extends EconomicFunction {

	/**
	 * Returns the lowest discount rate (in steps of 0.001, below 1) at which
	 * the discounted savings fall below the expenses.
	 */
	@Override
	public double calculate() {
		double expenses = expenses();
		// Overwrites the stored rate, which keeps the returned value afterwards. Returns 0 when
		// savings already fall short at rate 0, and about 1 when they never do.
		rate = 0;

		while (rate < 1) {
			double s = savings();

			// Warunek przerwania budowy analizy
			if (s < expenses)
				break;

			rate += 0.001;
		}

		return rate;
	}

	@Override
	public double analysisValue(double maxValue) {
		return calculate();
	}
	
	@Override
	public IRRFunction clone() {
		try {
			return (IRRFunction) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	static long serialVersionUID = 1L;
}
