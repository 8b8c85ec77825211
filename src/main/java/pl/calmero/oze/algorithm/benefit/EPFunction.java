/*
 * Computes produced energy as energyinkWh divided by efficiency, weighted by wi. It implements
 * only Cloneable, not BenefitFunction.
 */
package pl.calmero.oze.algorithm.benefit;

/**
 * Function of produced energy.
 * */
public class EPFunction implements Cloneable
{
	double calculate()
	{
		return energyinkWh / generationEfficiency * wi;
	}

	double analysisValue()
	{
		double x = calculate();
		// Example: 100 kWh, efficiency 0.5 and wi 0.1 give 20, so the result is 0.05. A
		// non-positive result gives Double.MAX_VALUE / 2.
		return x > 0 ? 1 / calculate() : Double.MAX_VALUE / 2;
	}

	@Override
	public EPFunction clone() {
		try {
			return (EPFunction) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	public double wi = 0;
	public double generationEfficiency;
	public double energyinkWh;
}
