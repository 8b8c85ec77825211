/*
 * Neutral benefit: calculate and analysisValue both return 0 whatever the input.
 */
package pl.calmero.oze.algorithm.benefit;

/**
 * Benefit function that always returns 0.
 */
final class ZeroBenefitFunction implements BenefitFunction {

    @Override
    public double calculate() {
        return 0;
    }

    @Override
    public double analysisValue(double maxValue) {
        return 0;
    }

    @Override
    public ZeroBenefitFunction clone() {
        // Returning the same instance is enough because the class holds no fields.
        return this;
    }
}
