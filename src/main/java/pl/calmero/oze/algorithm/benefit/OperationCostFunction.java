package pl.calmero.oze.algorithm.benefit;

import pl.calmero.oze.util.Check;

/**
 * Benefit function. Takes into account coal, oil, gas, biomass, electricity,
 * service, inspection and maintenance costs. All costs are in PLN.
 */
public final class OperationCostFunction implements BenefitFunction {

    /**
     * Gets year demand for coal.
     *
     * @return Value in [t].
     */
    public double getAnualCoalDemandInt() {
        return this.anualCoalDemandInt;
    }

    /**
     * Sets year demand for coal.
     *
     * @param demand
     *            Value in [t].
     */
    public void setAnualCoalDemandInt(double demand) {
        // Negative demand is rejected before assignment, so a failed call keeps the previous
        // value. Zero is allowed. Every setter in this class follows the same rule.
        Check.throwIf(demand < 0, "Roczne zapotrzebowanie na węgiel nie może być mniejsze od zera.");

        this.anualCoalDemandInt = demand;
    }

    /**
     * Gets coal price.
     *
     * @return Value in [PLN/t].
     */
    public double getCoalPricePert() {
        return this.coalPricePert;
    }

    /**
     * Sets coal price.
     *
     * @param price
     *            Value in [PLN/t].
     */
    public void setCoalPricePert(double price) {
        Check.throwIf(price < 0, "Cena za tonę węgla nie może być mniejsza od zera.");

        this.coalPricePert = price;
    }

    /**
     * Gets year demand for biomass.
     *
     * @return Value in [t].
     */
    public double getAnualBiomassDemandInt() {
        return this.anualBiomassDemandInt;
    }

    /**
     * Sets year demand for biomass.
     *
     * @param demand
     *            Value in [t].
     */
    public void setAnualBiomassDemandInt(double demand) {
        Check.throwIf(demand < 0, "Roczne zapotrzebowanie na biomasę nie może być mniejsze od zera.");

        this.anualBiomassDemandInt = demand;
    }

    /**
     * Gets biomass price.
     *
     * @return Value in [PLN/t].
     */
    public double getBiomassPricePert() {
        return this.biomassPricePert;
    }

    /**
     * Sets biomass price.
     *
     * @param price
     *            Value in [PLN/t].
     */
    public void setBiomassPricePert(double price) {
        Check.throwIf(price < 0, "Cena za tonę biomasy nie może być mniejsza od zera.");
        this.biomassPricePert = price;
    }

    /**
     * Sets year demand for biogas.
     *
     * @param demand
     *            Value in [m3].
     */
    public void setAnualBioGasDemandInm3(double demand) {
        // Biogas is billed per m3 like gas, but calculate() adds no monthly fee for it.
        Check.throwIf(demand < 0, "Roczne zapotrzebowanie na biogaz nie może być mniejsze od zera.");
        this.anualBioGasDemandInm3 = demand;
    }

    /**
     * Gets year demand for biogas.
     *
     * @return Value in [m3].
     */
    public double getAnualBioGasDemandInm3() {
        return this.anualBioGasDemandInm3;
    }

    /**
     * Gets biogas price.
     *
     * @return Value in [PLN/m3];
     */
    public double getBioGasPricePerm3() {
        return this.bioGasPricePerm3;
    }

    /**
     * Sets biogas cost.
     *
     * @param price
     *            Value in [PLN/m3].
     */
    public void setBioGasPricePerm3(double price) {
        // The message is wrapped in HTML tags to show the superscript in m3.
        Check.throwIf(price < 0, "<html>Cena za m<sup>3</sup> biogazu nie może by"
                + "ć mniejsza od zera.</html>");
        this.bioGasPricePerm3 = price;
    }

    /**
     * Gets year demand for oil.
     *
     * @return Value in [t].
     */
    public double getAnualOilDemandInt() {
        return this.anualOilDemandInt;
    }

    /**
     * Sets year demand for oil.
     *
     * @param demand
     *            Value in [t].
     */
    public void setAnualOilDemandInt(double demand) {
        Check.throwIf(demand < 0, "Roczne zapotrzebowanie na olej nie może by" + "ć mniejsze od zera.");
        this.anualOilDemandInt = demand;
    }

    /**
     * Gets oil price.
     *
     * @return Value in [PLN/t].
     */
    public double getOilPricePert() {
        return this.oilPricePert;
    }

    /**
     * Sets oil price.
     *
     * @param price
     *            Value in [PLN/t].
     */
    public void setOilPricePert(double price) {
        Check.throwIf(price < 0, "Cena za tonę oleju nie może być mniejsza o" + "d zera.");
        this.oilPricePert = price;
    }

    /**
     * Gets year demand for gas.
     *
     * @return Value in [m3].
     */
    public double getAnualGasDemandInm3() {
        return this.anualGasDemandInm3;
    }

    /**
     * Sets year demand for gas.
     *
     * @param demand
     *            Value in [m3].
     */
    public void setAnualGasDemandInm3(double demand) {
        Check.throwIf(demand < 0, "Roczne zapotrzebowanie na gaz nie może być" + " mniejsze od zera.");
        this.anualGasDemandInm3 = demand;
    }

    /**
     * Gets gas price.
     *
     * @return Value in PLN/m3.
     */
    public double getGasPricePerm3() {
        return this.gasPricePerm3;
    }

    /**
     * Sets gas price.
     *
     * @param price
     *            Value in [PLN/m3].
     */
    public void setGasPricePerm3(double price) {
        Check.throwIf(price < 0, "Cena za metr sześcienny gazu nie może być" + " mniejsza od zera.");
        this.gasPricePerm3 = price;
    }

    /**
     * Gets monthly gas fee.
     *
     * @return Value in [PLN/month].
     */
    public double getGasMonthPrice() {
        // Fixed monthly gas fee, separate from the per-m3 price. calculate() multiplies it by 12.
        return this.gasMonthPrice;
    }

    /**
     * Sets monthly gas fee.
     *
     * @param price
     *            Value in [PLN/month].
     */
    public void setGasMonthPrice(double price) {
        Check.throwIf(price < 0, "Miesięczna opłata za gaz nie może być mnie" + "jsza od zera.");
        this.gasMonthPrice = price;
    }

    /**
     * Gets year demand for electric current.
     *
     * @return Value in [kWh].
     */
    public double getAnualElectricDemandInkWh() {
        return this.anualElectricDemandInkWh;
    }

    /**
     * Sets year demand for electric current.
     *
     * @param demand
     *            Value in [kWh].
     */
    public void setAnualElectricDemandInkWh(double demand) {
        Check.throwIf(demand < 0, "Roczne zapotrzebowanie na prąd elektryczny " + "nie może być mniejsze od zera.");
        this.anualElectricDemandInkWh = demand;
    }

    /**
     * Gets electricity price.
     *
     * @return Value in [PLN/kWh].
     */
    public double getElectricityPricePerkWh() {
        return this.electricityPricePerkWh;
    }

    /**
     * Sets electricity price.
     *
     * @param price
     *            Value in [PLN/kWh].
     */
    public void setElectricityPricePerkWh(double price) {
        Check.throwIf(price < 0, "Cena za kilowatogodzinę prądu nie może by" + "ć mniejsza od zera.");
        this.electricityPricePerkWh = price;
    }

    /**
     * Gets month fee for electricity.
     *
     * @return Value in [PLN/month].
     */
    public double getElectricityMonthPrice() {
        // Fixed monthly electricity fee, added twelve times a year in calculate() on top of the
        // per-kWh cost.
        return this.electricityMonthPrice;
    }

    /**
     * Sets month fee for electricity.
     *
     * @param price
     *            Value in PLN/month.
     */
    public void setElectricityMonthPrice(double price) {
        Check.throwIf(price < 0, "Miesięczna opłata za prąd nie może być mniejs" + "za od zera.");
        this.electricityMonthPrice = price;
    }

    /**
     * Gets year service cost of the whole installation.
     *
     * @return Value in [PLN].
     */
    public double getAnualServiceCost() {
        return this.anualServiceCost;
    }

    /**
     * Sets year service cost of the whole installation.
     *
     * @param cost
     *            Value in [PLN].
     */
    public void setAnualServiceCost(double cost) {
        Check.throwIf(cost < 0, "Roczny koszt obsługi nie może być mniejszy od zera.");
        this.anualServiceCost = cost;
    }

    /**
     * Gets year inspection cost of the whole installation.
     *
     * @return Value in [PLN].
     */
    public double getAnualInspectionCost() {
        return this.anualInspectionCost;
    }

    /**
     * Sets year inspection cost of the whole installation.
     *
     * @param cost
     *            Value in [PLN].
     */
    public void setAnualInspectionCost(double cost) {
        Check.throwIf(cost < 0, "Roczny koszt przeglądów nie może być mniejszy od zera.");
        this.anualInspectionCost = cost;
    }

    /**
     * Gets year maintenance cost of the whole installation.
     *
     * @return Value in PLN.
     */
    public double getAnualMaintenanceCost() {
        return this.anualMaintenanceCost;
    }

    /**
     * Sets year maintenance cost of the whole installation.
     *
     * @param cost
     *            Values in [PLN].
     */
    public void setAnualMaintenanceCost(double cost) {
        Check.throwIf(cost < 0, "Roczny koszt konserwacji nie może być mniejsz"
                + "y od zera.");
        this.anualMaintenanceCost = cost;
    }

    /**
     * Yearly operation cost in PLN. It is each fuel and electricity demand times its unit price,
     * plus twelve monthly fees for gas and electricity, plus the yearly service, inspection and
     * maintenance costs.
     */
    @Override
    public double calculate() {
        // Units must match in pairs: tonnes with PLN per tonne for coal, biomass and oil; m3 with
        // PLN per m3 for gas and biogas; kWh with PLN per kWh for electricity. Multiplication
        // binds tighter than addition, so each product pairs only its own demand and price despite
        // the line breaks. For example, 1000 m3 of gas at 2 PLN plus a 10 PLN monthly fee gives
        // 2000 + 12 * 10 = 2120.
        double anualBenefit = this.getAnualBiomassDemandInt() * this.getBiomassPricePert() + this.getAnualCoalDemandInt() * this.getCoalPricePert() + this.getAnualOilDemandInt() * this.getOilPricePert() + this.getAnualGasDemandInm3()
                * this.getGasPricePerm3() + this.getAnualBioGasDemandInm3() * this.getBioGasPricePerm3()
                + 12
                * this.getGasMonthPrice() + this.getAnualElectricDemandInkWh()
                * this.getElectricityPricePerkWh() + 12 * this.getElectricityMonthPrice() + this.getAnualServiceCost()
                + this.getAnualInspectionCost() + this.getAnualMaintenanceCost();

        return anualBenefit;
    }

    /**
     * Turns the cost into a benefit so that cheaper operation scores higher. For example, maxValue
     * 50000 with a cost of 20000 gives 30000. The result goes negative once the cost exceeds
     * maxValue.
     */
    @Override
    public double analysisValue(double maxValue) {
        return maxValue - this.calculate();
    }

    @Override
    public OperationCostFunction clone() {
        OperationCostFunction copy = null;

        try {
            // super.clone() copies the fields one by one. All state is primitive doubles, so the
            // copy is independent of the original.
            copy = (OperationCostFunction) super.clone();
        }
        catch (CloneNotSupportedException e) {
            // The checked exception is rethrown unchecked so that this override needs no throws
            // clause.
            throw new RuntimeException(e);
        }

        return copy;
    }

    /**
     * These fields have no initializers, so each defaults to 0. A fuel or fee that is never set
     * adds nothing to calculate().
     */
    private double anualCoalDemandInt;
    private double coalPricePert;
    private double anualOilDemandInt;
    private double oilPricePert;
    private double anualBiomassDemandInt;
    private double biomassPricePert;
    private double anualBioGasDemandInm3;
    private double bioGasPricePerm3;
    private double anualGasDemandInm3;
    private double gasPricePerm3;
    private double gasMonthPrice;
    private double anualElectricDemandInkWh;
    private double electricityPricePerkWh;
    private double electricityMonthPrice;
    private double anualServiceCost;
    private double anualInspectionCost;
    private double anualMaintenanceCost;

    @SuppressWarnings("unused")
    private static long serialVersionUID = 1;
}
