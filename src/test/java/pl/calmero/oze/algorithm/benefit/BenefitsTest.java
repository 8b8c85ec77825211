package pl.calmero.oze.algorithm.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BenefitsTest {

    /**
     * 1000 invested saves 200 a year for 10 years at a 10 % rate. The discounted savings pass 1000
     * in the seventh year, whose 112.89 covers the last 41.84: DPP 6.37. A recalculated balance
     * gets a clone of its benefits, which must keep every economic function.
     */
    @Test
    public void economicFunctionsFromCostsAndSavingsSurviveAClone() {
        Benefits benefits = new Benefits();
        benefits.setNPV(economic(new NPVFunction()));
        benefits.setNPVR(economic(new NPVRFunction()));
        benefits.setPP(economic(new PPFunction()));
        benefits.setDPP(economic(new DPPFunction()));
        benefits.setIRR(economic(new IRRFunction()));

        assertEquals(228.91, benefits.getNPV().calculate(), 0.01);
        assertEquals(0.2289, benefits.getNPVR().calculate(), 0.0001);
        assertEquals(5.0, benefits.getPP().calculate(), 1e-9);
        assertEquals(6.37, benefits.getDPP().calculate(), 0.01);
        assertEquals(0.151, benefits.getIRR().calculate(), 0.0011);

        Benefits copy = benefits.clone();
        for (String f : new String[]{"NPVFunction", "NPVRFunction", "PPFunction", "DPPFunction", "IRRFunction"}) {
            assertTrue(f, copy.hasFunction(f));
            assertEquals(f, benefits.getFunction(f).calculate(), copy.getFunction(f).calculate(), 1e-9);
        }
    }

    private static <F extends EconomicFunction> F economic(F f) {
        f.setInvestmentCost(1000);
        f.setOperationCostBefore(300);
        f.setOperationCostAfter(100);
        f.setRate(0.1);
        f.setPeriodInYears(10);
        return f;
    }
}
