package pl.calmero.oze.algorithm.benefit;

/**
 * Profitability Index calculation function. Checks the profit including time
 * factors. Will give values below 1 for unprofitable investments.
 */
public final class PIFunction extends EconomicFunction {

    /**
     * For example, 120000 / 100000 = 1.2, and exactly 1 means break-even. Zero expenses give an
     * infinite or NaN result under double division.
     */
    @Override
    public double calculate() {
        return this.savings() / this.expenses();
    }

    @Override
    public double analysisValue(double maxValue) {
        return this.calculate();
    }

    @Override
    public PIFunction clone() {
        PIFunction copy = null;

        try {
            copy = (PIFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return copy;
    }

    @SuppressWarnings("unused")
    static long serialVersionUID = 1;
}
