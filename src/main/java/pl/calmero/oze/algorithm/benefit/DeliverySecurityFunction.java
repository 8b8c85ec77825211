/*
 * Holds a delivery-security score limited to the range 0 to 1, which defaults to 0.5.
 */
package pl.calmero.oze.algorithm.benefit;

import pl.calmero.oze.util.Check;

/**
 * Delivery security. Settable value from 0 to 1.
 */
public class DeliverySecurityFunction implements BenefitFunction  {
	
	public double getValue() {
		return value;
	}

	/**
	 * Rejects values outside [0, 1] through Check.throwIf before storing, so value stays in range
	 * whenever it is set through this method.
	 */
	public void setValue(double v) {
		Check.throwIf(v < 0,
				"Wartość bezpieczeństwa dostaw nie może być mniejsza od zera.");
		Check.throwIf(v > 1,
				"Wartość bezpieczeństwa dostaw nie może być większa od jeden.");
		this.value = v;
	}

	@Override
	public double calculate() {
		return value;
	}

	@Override
	public double analysisValue(double maxValue) {
		// Returns the stored score unchanged and ignores maxValue.
		return calculate();
	}
	
	@Override
	public DeliverySecurityFunction clone() {
		try {
			// Object.clone copies the field; the checked exception is rethrown wrapped in a
			// RuntimeException.
			return (DeliverySecurityFunction) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	private double value = 0.5;
	
	static long serialVersionUID = 1L;
}
