package pl.calmero.oze.algorithm.benefit;

/**
 * Net Present Value Rate calculation function. Checks the profit including time
 * factors. Will give negative values for unprofitable investments.
 */
public final class NPVRFunction extends EconomicFunction {

    /**
     * Savings-to-expenses ratio minus one. For example, 120000 / 100000 - 1 = 0.2. Zero expenses
     * give an infinite or NaN result under double division.
     */
    @Override
    public double calculate() {
        return this.savings() / this.expenses() - 1;
    }

    @Override
    public double analysisValue(double maxValue) {
        return this.calculate();
    }

    @Override
    public NPVRFunction clone() {
        NPVRFunction copy = null;

        try {
            copy = (NPVRFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return copy;
    }

    @SuppressWarnings("unused")
    static long serialVersionUID = 1;
}
