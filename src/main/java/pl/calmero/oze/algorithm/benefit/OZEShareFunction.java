package pl.calmero.oze.algorithm.benefit;

import pl.calmero.oze.util.Check;

/**
 * OZE share in total energy production benefit function. The shares value is a
 * normalized real value - from 0% to 100%.
 */
public final class OZEShareFunction implements BenefitFunction {

    /**
     * Gets quality of this fuction.
     *
     * @return Value from range [0;1].
     */
    public double getValue() {
        return this.value;
    }

    /**
     * Sets quality of this function.
     *
     * @param newValue
     *            Value from range [0;1].
     */
    public void setValue(double newValue) {
        // Both bounds are inclusive, so 0 and 1 are accepted. A rejected value leaves the old one
        // in place.
        Check.throwIf(newValue < 0, "Wartość udziału nie może być mniejsza od zera.");
        Check.throwIf(newValue > 1, "Wartość udziału nie może być większa od jeden.");

        this.value = newValue;
    }

    @Override
    public double calculate() {
        return this.value;
    }

    /**
     * The share is already normalized to [0;1], so maxValue is not used.
     */
    @Override
    public double analysisValue(double maxValue) {
        return this.calculate();
    }

    @Override
    public OZEShareFunction clone() {
        OZEShareFunction copy = null;

        try {
            copy = (OZEShareFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return copy;
    }

    /**
     * Starts at 0 until a share is set.
     */
    private double value = 0;
}
