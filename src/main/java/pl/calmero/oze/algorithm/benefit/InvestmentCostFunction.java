package pl.calmero.oze.algorithm.benefit;

import pl.calmero.oze.util.Check;

/**
 * Benefit function. Takes into account electricity and heat infrastructure
 * costs as well as cooling infrastructure costs. All costs are in PLN.
 */
public final class InvestmentCostFunction implements BenefitFunction {

    /**
     * Total investment cost in PLN, the sum of all eleven cost components. Every setter rejects
     * negative values and every field starts at 0, so the sum is never negative and stays 0 until
     * something is set.
     */
    @Override
    public double calculate() {
        return getElectricBaseSupplier()
                + getElectricPeakSupplier()
                + getElectricPowerGridLink()
                + getElectricAccumulator()
                + getElectricOther()
                + getHeatBaseSupplier()
                + getHeatPeakSupplier()
                + getHeatPowerGridLink()
                + getHeatAccumulator()
                + getHeatOther()
                + getCoolingInstallation();
    }

    /**
     * Turns the cost into a benefit so that a cheaper variant scores higher. For example, maxValue
     * 500000 with a total cost of 200000 gives 300000. The result goes negative once the total
     * exceeds maxValue.
     */
    @Override
    public double analysisValue(double maxValue) {
        return maxValue - this.calculate();
    }

    /**
     * Gets value of the amount on which the installation of electricity base
     * supplier has been charged.
     *
     * @return Amount in PLN.
     */
    public double getElectricBaseSupplier() {
        return this.electricBaseSupplier;
    }

    /**
     * Sets the amount on which the installation of electricity base supplier
     * has been charged.
     *
     * @param cost Amount in PLN.
     */
    public void setElectricBaseSupplier(double cost) {
        // A negative cost is rejected before the field is written, so a failed call keeps the
        // previous value. Zero is accepted. Every setter in this class follows the same rule.
        Check.throwIf(cost < 0, "Koszt instalacji podstawowego źródła elektryczności nie może być mniejszy od era.");
        this.electricBaseSupplier = cost;
    }

    /**
     * @return the electricPeakSupplier
     */
    public double getElectricPeakSupplier() {
        return this.electricPeakSupplier;
    }

    /**
     * @param cost
     *            the electricPeakSupplier to set
     */
    public void setElectricPeakSupplier(double cost) {
        Check.throwIf(cost < 0, "Koszt instalacji szczytowego źródła elekryczności nie może być mniejszy od era.");
        this.electricPeakSupplier = cost;
    }

    /**
     * @return the electricPowerGridLink
     */
    public double getElectricPowerGridLink() {
        return this.electricPowerGridLink;
    }

    /**
     * @param cost
     *            the electricPowerGridLink to set
     */
    public void setElectricPowerGridLink(double cost) {
        Check.throwIf(cost < 0, "Koszt przyłączenia do sieci elektrycznej nie może być mniejszy od era.");
        this.electricPowerGridLink = cost;
    }

    /**
     * @return the electricAccumulator
     */
    public double getElectricAccumulator() {
        return this.electricAccumulator;
    }

    /**
     * @param cost
     *            the electricAccumulator to set
     */
    public void setElectricAccumulator(double cost) {
        Check.throwIf(cost < 0, "Koszt instalacji akumulatora elektrycznego nie może być mniejszy od era.");
        this.electricAccumulator = cost;
    }

    /**
     * @return the electricOther
     */
    public double getElectricOther() {
        return this.electricOther;
    }

    /**
     * @param cost
     *            the electricOther to set
     */
    public void setElectricOther(double cost) {
        Check.throwIf(cost < 0, "Innekoszty niemogąbyćmniejsze od zera.");
        this.electricOther = cost;
    }

    /**
     * @return the heatBaseSupplier
     */
    public double getHeatBaseSupplier() {
        return this.heatBaseSupplier;
    }

    /**
     * @param cost
     *            the heatBaseSupplier to set
     */
    public void setHeatBaseSupplier(double cost) {
        Check.throwIf(cost < 0, "Koszt instalacji podstawowego źródła ciepła nie może być mniejszy od era.");
        this.heatBaseSupplier = cost;
    }

    /**
     * @return the heatPeakSupplier
     */
    public double getHeatPeakSupplier() {
        return this.heatPeakSupplier;
    }

    /**
     * @param cost
     *            the heatPeakSupplier to set
     */
    public void setHeatPeakSupplier(double cost) {
        Check.throwIf(cost < 0, "Koszt instalacji szczytowego źródła ciepła nie może być mniejszy od era.");
        this.heatPeakSupplier = cost;
    }

    /**
     * @return the heatPowerGridLink
     */
    public double getHeatPowerGridLink() {
        return this.heatPowerGridLink;
    }

    /**
     * @param cost
     *            the heatPowerGridLink to set
     */
    public void setHeatPowerGridLink(double cost) {
        Check.throwIf(cost < 0, "Koszt przyłączenia do sieci ciepłowniczej nie może być mniejszy od era.");
        this.heatPowerGridLink = cost;
    }

    /**
     * @return the heatAccumulator
     */
    public double getHeatAccumulator() {
        return this.heatAccumulator;
    }

    /**
     * @param cost
     *            the heatAccumulator to set
     */
    public void setHeatAccumulator(double cost) {
        Check.throwIf(cost < 0, "Koszt instalacji zasobnika ciepła nie może być mniejszy od era.");
        this.heatAccumulator = cost;
    }

    /**
     * @return the heatOther
     */
    public double getHeatOther() {
        return this.heatOther;
    }

    /**
     * @param cost
     *            the heatOther to set
     */
    public void setHeatOther(double cost) {
        Check.throwIf(cost < 0, "Inne koszty nie mogą być mniejsze" + "od zera.");
        this.heatOther = cost;
    }

    /**
     * @return the coolingInstallation
     */
    public double getCoolingInstallation() {
        return this.coolingInstallation;
    }

    /**
     * @param cost
     *            the coolingInstallation to set
     */
    public void setCoolingInstallation(double cost) {
        Check.throwIf(cost < 0, "Koszt instalacji chłodniczej nie może być ni" + "ższy od zera.");
        this.coolingInstallation = cost;
    }

    /**
     * super.clone() copies the fields one by one. All state is primitive doubles, so the copy is
     * fully independent of the original.
     */
    @Override
    public InvestmentCostFunction clone() {
        InvestmentCostFunction copy = null;

        try {
            copy = (InvestmentCostFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            // The checked exception is rethrown unchecked so that this override needs no throws
            // clause.
            throw new RuntimeException(e);
        }

        return copy;
    }

    /**
     * All components default to 0, so a component that is never set adds nothing to calculate().
     */
    private double electricBaseSupplier = 0;
    private double electricPeakSupplier = 0;
    private double electricPowerGridLink = 0;
    private double electricAccumulator = 0;
    private double electricOther = 0;

    private double heatBaseSupplier = 0;
    private double heatPeakSupplier = 0;
    private double heatPowerGridLink = 0;
    private double heatAccumulator = 0;
    private double heatOther = 0;

    /**
     * Cooling has a single component, while electricity and heat have five each.
     */
    private double coolingInstallation = 0;

    @SuppressWarnings("unused")
    static long serialVersionUID = 1;
}
