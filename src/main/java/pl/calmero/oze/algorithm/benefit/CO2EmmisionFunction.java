/*
 * Holds a settable CO2 emission figure and scores it inversely, so that lower emission gives a
 * higher analysis value.
 */
package pl.calmero.oze.algorithm.benefit;

/**
 * co2 emissions.
 */
public class CO2EmmisionFunction implements BenefitFunction {

	/**
	 * Returns constant value.
	 */
	@Override
	public double calculate() {
		return emission;
	}

	public double getEmission() {
		return emission;
	}

	public void setEmission(double emission) {
		this.emission = emission;
	}

	@Override
	public double analysisValue(double maxValue) {
		// Example: maxValue 10 and emission 3 give 7.
		return maxValue - calculate();
	}

	@Override
	public CO2EmmisionFunction clone() {
		try {
			return (CO2EmmisionFunction) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	private double emission = 0;
}
