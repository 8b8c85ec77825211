/*
 * Computes the payback period as inherited expenses divided by the yearly drop in operation cost;
 * analysisValue subtracts it from maxValue so a shorter payback scores higher.
 */
package pl.calmero.oze.algorithm.benefit;

/**
 * Payback period calculation function.
 */
public final class PPFunction extends EconomicFunction {

    @Override
    public double calculate() {
        double delta = this.operationCostBefore - this.operationCostAfter;
        // Example: expenses 100000 with costs 30000 before and 10000 after give 100000 / 20000 =
        // 5; a zero delta gives infinity or NaN.
        return this.expenses() / delta;
    }

    @Override
    public double analysisValue(double maxValue) {
        return maxValue - this.calculate();
    }

    @Override
    public PPFunction clone() {
        PPFunction copy = null;

        try {
            copy = (PPFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return copy;
    }

    @SuppressWarnings("unused")
    static long serialVersionUID = 1;
}
