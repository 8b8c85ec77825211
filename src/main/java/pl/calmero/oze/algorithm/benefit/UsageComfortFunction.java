package pl.calmero.oze.algorithm.benefit;

import pl.calmero.oze.util.Check;

/**
 * User comfort benefit function. The comfort is subjective rate from 0 to 1.
 */
public final class UsageComfortFunction implements BenefitFunction {

    /**
     * Gets quality of this function.
     *
     * @return Value in [0;1] range.
     */
    public double getValue() {
        return this.value;
    }

    /**
     * Sets quality of this function.
     *
     * @param newValue
     *            Value in [0;1] range.
     */
    public void setValue(double newValue) {
        // Both bounds are inclusive, so 0 and 1 are accepted. A rejected value leaves the old one
        // in place.
        Check.throwIf(newValue < 0, "Wartość zadowolenia nie może być mniejsza od zera.");
        Check.throwIf(newValue > 1, "Wartość zadowolenia nie może być większa od jeden.");

        this.value = newValue;
    }

    @Override
    public double calculate() {
        return this.value;
    }

    /**
     * The rating is already in [0;1], so maxValue is not used.
     */
    @Override
    public double analysisValue(double maxValue) {
        return this.calculate();
    }

    @Override
    public UsageComfortFunction clone() {
        UsageComfortFunction copy = null;

        try {
            copy = (UsageComfortFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return copy;

    }

    /**
     * Starts at 0.5, the midpoint of the [0;1] range, while OZEShareFunction starts at 0.
     */
    private double value = 0.5;

    @SuppressWarnings("unused")
    static long serialVersionUID = 1;
}
