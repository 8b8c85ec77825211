/*
 * Records, for a list of analyzed items, which benefit kinds every item has, using
 * Benefits.hasFunction. calculate fills one flag per kind, and the getters and isAny read those
 * flags afterwards.
 */
package pl.calmero.oze.algorithm.benefit;

import java.util.List;

/**
 * Information about availability of benefit functions for specific set of
 * analyzed items.
 */
public final class BenefitsStatus {

	/**
	 * Runs one pass over the list for each of the twelve kinds. Example: with two items where only
	 * the first has NPV set, isNPV() is false.
	 */
	public static BenefitsStatus calculate(List<Benefits> list) {
		BenefitsStatus s = new BenefitsStatus();
		s.PP = hasFunction(list, PPFunction.class.getSimpleName());
		s.DPP = hasFunction(list, DPPFunction.class.getSimpleName());
		s.IRR = hasFunction(list, IRRFunction.class.getSimpleName());
		s.NPV = hasFunction(list, NPVFunction.class.getSimpleName());
		s.NPVR = hasFunction(list, NPVRFunction.class.getSimpleName());
		s.PI = hasFunction(list, PIFunction.class.getSimpleName());
		s.comfort = hasFunction(list, UsageComfortFunction.class.getSimpleName());
		s.deliverySecurity = hasFunction(list, DeliverySecurityFunction.class.getSimpleName());
		s.investmentCost = hasFunction(list, InvestmentCostFunction.class.getSimpleName());
		s.operationCost = hasFunction(list, OperationCostFunction.class.getSimpleName());
		s.co2Emission = hasFunction(list, CO2EmmisionFunction.class.getSimpleName());
		s.ozeShare = hasFunction(list, OZEShareFunction.class.getSimpleName());
		return s;
	}

	/**
	 * Gives false as soon as any element is null or lacks the function. An empty list never enters
	 * the loop and gives true, so every flag is set and isAny() is true.
	 */
	private static boolean hasFunction(List<Benefits> list, String cls) {
		for (Benefits b : list) {
			if (b == null)
				return false;

			if (!b.hasFunction(cls))
				return false;
		}

		return true;
	}

	public boolean isInvestmentCost() {
		return investmentCost;
	}

	public boolean isOperationCost() {
		return operationCost;
	}

	public boolean isComfort() {
		return comfort;
	}

	public boolean isNPV() {
		return NPV;
	}

	public boolean isNPVR() {
		return NPVR;
	}

	public boolean isPI() {
		return PI;
	}

	public boolean isDPP() {
		return DPP;
	}

	public boolean isPP() {
		return PP;
	}

	public boolean isIRR() {
		return IRR;
	}

	public boolean isDeliverySecurity() {
		return deliverySecurity;
	}

	public boolean isCO2Emission() {
		return co2Emission;
	}

	public boolean isOZEShare() {
		return ozeShare;
	}

	/**
	 * True when at least one benefit kind is available in all items of the calculated list.
	 */
	public boolean isAny() {
		return investmentCost | operationCost | comfort | NPV | NPVR | PI | PP
				| DPP | IRR | deliverySecurity | co2Emission | ozeShare;
	}

	// properties
	private boolean investmentCost;
	private boolean operationCost;
	private boolean comfort;
	private boolean NPV;
	private boolean NPVR;
	private boolean PI;
	private boolean PP;
	private boolean DPP;
	private boolean IRR;
	private boolean deliverySecurity;
	private boolean co2Emission;
	private boolean ozeShare;
}
