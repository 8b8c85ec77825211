/*
 * Bundles up to twelve optional benefit functions for one analyzed item: three cost and comfort
 * functions, six economic indicators and three urban ones (delivery security, CO2 emission, OZE
 * share). Callers reach a function by its class's simple name through getFunction, which
 * hasFunction builds on, while the static toString and isEconomic map the same names to Polish
 * labels and the economic group. An absent economic indicator comes back as a ZeroBenefitFunction
 * placeholder, and any other absent function comes back as null. clone copies each present
 * function, and validateEconomic checks one economic input set.
 */
package pl.calmero.oze.algorithm.benefit;

/**
 * Bundle of all benefit functions for analyzed item. If function is not defined
 * - it is null.
 */
public final class Benefits {

	// technical & urbanisticall benefits
	public InvestmentCostFunction getInvestmentCost() {
		return investmentCost;
	}

	public void setInvestmentCost(InvestmentCostFunction f) {
		this.investmentCost = f;
	}

	public OperationCostFunction getOperationCost() {
		return operationCost;
	}

	public void setOperationCost(OperationCostFunction f) {
		this.operationCost = f;
	}

	public UsageComfortFunction getComfort() {
		return comfort;
	}

	public void setComfort(UsageComfortFunction f) {
		this.comfort = f;
	}

	/**
	 * True when at least one of the six economic indicators is set; the non-short-circuit |
	 * evaluates every test but yields the same result as ||.
	 */
	public boolean isEconomyDefined() {
		return PP != null | DPP != null | IRR != null
				| NPV != null | NPVR != null | PI != null;
	}

	public NPVFunction getNPV() {
		return NPV;
	}

	public void setNPV(NPVFunction NPV) {
		this.NPV = NPV;
	}

	public NPVRFunction getNPVR() {
		return NPVR;
	}

	public void setNPVR(NPVRFunction NPVR) {
		this.NPVR = NPVR;
	}

	public PIFunction getPI() {
		return PI;
	}

	public void setPI(PIFunction PI) {
		this.PI = PI;
	}

	public DPPFunction getDPP() {
		return DPP;
	}

	public void setDPP(DPPFunction DPP) {
		this.DPP = DPP;
	}

	public PPFunction getPP() {
		return PP;
	}

	public void setPP(PPFunction PP) {
		this.PP = PP;
	}

	public IRRFunction getIRR() {
		return IRR;
	}

	public void setIRR(IRRFunction IRR) {
		this.IRR = IRR;
	}

	public DeliverySecurityFunction getDeliverySecurity() {
		return deliverySecurity;
	}

	public void setDeliverySecurity(DeliverySecurityFunction f) {
		this.deliverySecurity = f;
	}

	public CO2EmmisionFunction getCO2Emission() {
		return co2Emission;
	}

	public void setCO2Emission(CO2EmmisionFunction f) {
		this.co2Emission = f;
	}

	public OZEShareFunction getOZEShare() {
		return ozeShare;
	}

	public void setOZEShare(OZEShareFunction f) {
		this.ozeShare = f;
	}

	// end of technical and urbanisticall benefits
	public BenefitFunction getFunction(String cls) {
		// cls must be non-null because equals is called on it. An unset economic indicator yields
		// a fresh ZeroBenefitFunction, so getFunction("NPVFunction") with NPV unset returns a
		// placeholder. An unset non-economic function yields null, so
		// getFunction("CO2EmmisionFunction") returns null. An unrecognised name also returns null.
		if (cls.equals(InvestmentCostFunction.class.getSimpleName()))
			return investmentCost;
		else if (cls.equals(OperationCostFunction.class.getSimpleName()))
			return operationCost;
		else if (cls.equals(UsageComfortFunction.class.getSimpleName()))
			return comfort;
		else if (cls.equals(NPVFunction.class.getSimpleName()))
			return NPV != null ? NPV : new ZeroBenefitFunction();
		else if (cls.equals(NPVRFunction.class.getSimpleName()))
			return NPVR != null ? NPVR : new ZeroBenefitFunction();
		else if (cls.equals(PIFunction.class.getSimpleName()))
			return PI != null ? PI : new ZeroBenefitFunction();
		else if (cls.equals(PPFunction.class.getSimpleName()))
			return PP != null ? PP : new ZeroBenefitFunction();
		else if (cls.equals(DPPFunction.class.getSimpleName()))
			return DPP != null ? DPP : new ZeroBenefitFunction();
		else if (cls.equals(IRRFunction.class.getSimpleName()))
			return IRR != null ? IRR : new ZeroBenefitFunction();
		else if (cls.equals(DeliverySecurityFunction.class.getSimpleName()))
			return deliverySecurity;
		else if (cls.equals(CO2EmmisionFunction.class.getSimpleName()))
			return co2Emission;
		else if (cls.equals(OZEShareFunction.class.getSimpleName()))
			return ozeShare;
		else
			return null;
	}

	/**
	 * Counts a function as present only when it is non-null and not a ZeroBenefitFunction, so
	 * unset economic and unset non-economic functions both give false. The & evaluates instanceof
	 * even for null, which is harmless because instanceof is false for null.
	 */
	public boolean hasFunction(String cls) {
		BenefitFunction f = getFunction(cls);
		return f != null & !(f instanceof ZeroBenefitFunction);
	}

	/**
	 * Maps a simple class name to a Polish display label. The constant is the receiver of equals,
	 * so a null or unknown name returns null instead of throwing.
	 */
	public static String toString(String benefitName) {
		if (InvestmentCostFunction.class.getSimpleName().equals(benefitName))
			return "Koszt inwestycji";
		else if (OperationCostFunction.class.getSimpleName()
				.equals(benefitName))
			return "Koszt eksploatacji";
		else if (UsageComfortFunction.class.getSimpleName().equals(benefitName))
			return "Komfort użytkowania";
		else if (DeliverySecurityFunction.class.getSimpleName().equals(
				benefitName))
			return "Bezpieczeństwo dostaw";
		else if (NPVFunction.class.getSimpleName().equals(benefitName))
			return "NPV";
		else if (NPVRFunction.class.getSimpleName().equals(benefitName))
			return "NPVR";
		else if (PIFunction.class.getSimpleName().equals(benefitName))
			return "PI";
		else if (PPFunction.class.getSimpleName().equals(benefitName))
			return "PP";
		else if (DPPFunction.class.getSimpleName().equals(benefitName))
			return "DPP";
		else if (IRRFunction.class.getSimpleName().equals(benefitName))
			return "IRR";
		else if (CO2EmmisionFunction.class.getSimpleName().equals(benefitName))
			return "Emisja CO2";
		else if (OZEShareFunction.class.getSimpleName().equals(benefitName))
			return "Udział OZE";
		else
			return null;
	}

	/**
	 * Recognises the same six economic names that isEconomyDefined tests; null or any other name
	 * gives false.
	 */
	public static boolean isEconomic(String benefitName) {
		if (NPVFunction.class.getSimpleName().equals(benefitName))
			return true;
		else if (NPVRFunction.class.getSimpleName().equals(benefitName))
			return true;
		else if (PIFunction.class.getSimpleName().equals(benefitName))
			return true;
		else if (DPPFunction.class.getSimpleName().equals(benefitName))
			return true;
		else if (PPFunction.class.getSimpleName().equals(benefitName))
			return true;
		else if (IRRFunction.class.getSimpleName().equals(benefitName))
			return true;
		else
			return false;
	}

	/**
	 * True iff each property is simultaneously null or not null.
	 */
	public boolean isComparableTo(Benefits other) {
		// Compares only whether each field is set, never its contents, and reads the fields
		// directly, so ZeroBenefitFunction placeholders play no part; other must be non-null.
		boolean investmentEqual = (investmentCost == null) == (other.investmentCost == null);
		boolean operationEqual = (operationCost == null) == (other.operationCost == null);
		boolean comfortEqual = (comfort == null) == (other.comfort == null);
		boolean npvEequal = (NPV == null) == (other.NPV == null);
		boolean npvrEqual = (NPVR == null) == (other.NPVR == null);
		boolean piEqual = (PI == null) == (other.PI == null);
		boolean ppEqual = (PP == null) == (other.PP == null);
		boolean dppEqual = (DPP == null) == (other.DPP == null);
		boolean irrEqual = (IRR == null) == (other.IRR == null);
		boolean deliverySecurityEqual = (deliverySecurity == null)
				== (other.deliverySecurity == null);
		boolean co2EmissionEqual = (co2Emission == null) == (other.co2Emission == null);
		boolean ozeShareEqual = (ozeShare == null) == (other.ozeShare == null);
		return
		investmentEqual & operationEqual & comfortEqual
				& npvEequal & npvrEqual & piEqual
				& dppEqual & ppEqual & irrEqual &
				deliverySecurityEqual & co2EmissionEqual &
				ozeShareEqual;
	}

	/**
	 * Returns a deep copy: each set function is replaced by its own clone, and each unset field
	 * stays null in the copy.
	 */
	@Override
	public Benefits clone() {
		Benefits result = new Benefits();
		
		if(DPP != null)
			result.DPP = DPP.clone();
		
		if(PP != null)
			result.PP = PP.clone();
		
		if(IRR != null)
			result.IRR = IRR.clone();
		
		if(NPV != null)
			result.NPV = NPV.clone();
		
		if(NPVR != null)
			result.NPVR = NPVR.clone();
		
		if(PI != null)
			result.PI = PI.clone();
		
		if(co2Emission != null)
			result.co2Emission = co2Emission.clone();
		
		if(comfort != null)
			result.comfort = comfort.clone();
		
		if(deliverySecurity != null)
			result.deliverySecurity = deliverySecurity.clone();
		
		if(investmentCost != null)
			result.investmentCost = investmentCost.clone();
		
		if(operationCost != null)
			result.operationCost = operationCost.clone();
		
		if(ozeShare != null)
			result.ozeShare = ozeShare.clone();
		
		return result;
	}

	/**
	 * Validates the first defined economic function.
	 */
	public void validateEconomic() {
		// The check order is NPV, NPVR, PI, DPP, PP, IRR. Once the first set indicator is
		// validated the method returns, so later indicators are never checked. When none is set
		// the method does nothing. EconomicFunction.validate fails through Check.throwIf unless
		// the operation cost after the investment is lower than before.
		if (NPV != null) {
			NPV.validate();
			return;
		}

		if (NPVR != null) {
			NPVR.validate();
			return;
		}

		if (PI != null) {
			PI.validate();
			return;
		}

		if (DPP != null) {
			DPP.validate();
			return;
		}

		if (PP != null) {
			PP.validate();
			return;
		}

		if (IRR != null) {
			IRR.validate();
			return;
		}
	}

	// domain
	private InvestmentCostFunction investmentCost;
	private OperationCostFunction operationCost;
	private UsageComfortFunction comfort;
	/**
	 * Null means the indicator is absent; getFunction turns this into a ZeroBenefitFunction for
	 * this and the other five economic fields.
	 */
	private NPVFunction NPV;
	private NPVRFunction NPVR;
	private PIFunction PI;
	private DPPFunction DPP;
	private PPFunction PP;
	private IRRFunction IRR;
	private DeliverySecurityFunction deliverySecurity;
	private CO2EmmisionFunction co2Emission;
	private OZEShareFunction ozeShare;
}
