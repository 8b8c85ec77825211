/*
 * Shared base for economic indicators such as DPPFunction and IRRFunction. It stores the
 * investment cost, the operation costs before and after, the subsidies, the discount rate and the
 * period, rejecting invalid values in each setter. Subclasses build their indicator from savings()
 * and expenses(). validate requires the operation cost to fall after the investment.
 */
package pl.calmero.oze.algorithm.benefit;

import pl.calmero.oze.util.Check;

public abstract class EconomicFunction implements BenefitFunction {

	public double getInvestmentCost() {
		return investmentCost;
	}

	/**
	 * Every setter in this class checks its argument through Check.throwIf before storing it.
	 */
	public void setInvestmentCost(double c) {
		Check.throwIf(c < 0,
				"Koszt inwestycji nie może być mniejszy od zera.");
		this.investmentCost = c;
	}

	public double getOperationCostBefore() {
		return operationCostBefore;
	}

	public void setOperationCostBefore(double c) {
		Check.throwIf(c < 0,
				"Koszt użytkowania przed inwestycją nie może być mniejszy od zera.");
		this.operationCostBefore = c;
	}

	public double getOperationCostAfter() {
		return operationCostAfter;
	}

	public void setOperationCostAfter(double c) {
		Check.throwIf(c < 0,
				"Koszt użytkowania po inwestycji nie może być mniejszy od zera.");
		this.operationCostAfter = c;
	}

	public double getConstSubsidy() {
		return constSubsidy;
	}

	public void setConstSubsidy(double c) {
		Check.throwIf(c < 0,
				"Dotacja stała nie może być mniejsza od zera.");
		this.constSubsidy = c;
	}

	public double getPercentSubsidy() {
		return percentSubsidy;
	}

	public void setPercentSubsidy(double c) {
		Check.throwIf(c < 0,
				"Dotacja zmienna nie może być mniejsza od zera.");
		this.percentSubsidy = c;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		Check.throwIf(rate < 0,
				"Stopa dyskontowa nie może być mniejsza od zera.");
		this.rate = rate;
	}

	public int getPeriodInYears() {
		return periodInYears;
	}

	public void setPeriodInYears(int periodInYears) {
		// A period of at least one year guarantees that savings() runs its loop at least once.
		Check.throwIf(periodInYears < 1,
				"Okres inwestycji nie może być mniejszy od roku.");
		this.periodInYears = periodInYears;
	}

	/**
	 * Sum of yearly savings discounted over the investment period.
	 */
	protected double savings() {
		// Discounting starts at exponent 1. Example: costs of 100 before and 70 after, rate 0.1
		// and two years give 30/1.1 + 30/1.21 ≈ 52.07. A rate of 0 reduces this to delta times
		// periodInYears.
		double savings = operationCostBefore - operationCostAfter;
		double rate1 = rate + 1;
		double result = 0;

		for (int i = 1; i <= periodInYears; i++) {
			result += savings / Math.pow(rate1, i);
		}

		return result;
	}

	/**
	 * Investment cost reduced by both subsidies.
	 */
	protected double expenses() {
		// percentSubsidy acts as a fraction of the investment cost. Example: investment 1000,
		// percentSubsidy 0.2 and constSubsidy 100 give 1000 - 200 - 100 = 700.
		return investmentCost - percentSubsidy * investmentCost - constSubsidy;
	}

	public void validate() {
		// Equal costs also fail the check, so a positive yearly saving is required.
		Check.throwIf(operationCostBefore <= operationCostAfter,
				"Koszt użytkowania po inwestycji musi być mniejszy niż przed");
	}

	// domain
	protected double investmentCost = 0;
	protected double operationCostBefore = 0;
	protected double operationCostAfter = 0;
	protected double constSubsidy = 0;
	protected double percentSubsidy = 0;
	protected double rate = 0;
	/**
	 * Default investment period used until setPeriodInYears is called.
	 */
	protected int periodInYears = 15;
}
