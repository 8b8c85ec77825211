/*
 * Computes energy demand as energyinkWh divided by generationEfficiency and scores it as maxValue
 * minus that demand.
 */
package pl.calmero.oze.algorithm.benefit;

/**
 * Function of building energy consumption.
 */
public class EKFunction  implements BenefitFunction
{
	@Override
	public double calculate() {
		// This is double division, so a zero efficiency yields Infinity or NaN rather than an
		// exception.
		return energyinkWh / generationEfficiency;
	}

	@Override
	public double analysisValue(double maxValue) {
		return maxValue - calculate();
	}

	@Override
	public EKFunction clone() {
		try {
			return (EKFunction) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	
	public double generationEfficiency; 
	public double energyinkWh;
}
