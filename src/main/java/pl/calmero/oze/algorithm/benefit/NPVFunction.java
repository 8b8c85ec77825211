package pl.calmero.oze.algorithm.benefit;

/**
 * Net Present Value calculation function. Checks the profit including time
 * factors. Will give negative values for unprofitable investments.
 */
public final class NPVFunction extends EconomicFunction {

    /**
     * Savings minus expenses, positive when the investment pays off. For example, 120000 - 100000
     * = 20000.
     */
    @Override
    public double calculate() {
        return this.savings() - this.expenses();
    }

    /**
     * The raw value is returned and maxValue is not used.
     */
    @Override
    public double analysisValue(double maxValue) {
        return this.calculate();
    }

    @Override
    public NPVFunction clone() {
        NPVFunction copy = null;

        try {
            copy = (NPVFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return copy;
    }

    @SuppressWarnings("unused")
    static long serialVersionUID = 1;
}
