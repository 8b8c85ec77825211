/*
 * Holds daily river flows entered directly as 365 values in cubic metres per second, and returns
 * them unchanged.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import pl.calmero.oze.util.Check;

public class Direct extends WaterFlow {
    
    private double[] flows;

    static final long serialVersionUID = 1;
    
    @Override
    public double[] getFlowsInm3s() {
        return flows;
    }

    /**
     * Only a length of 365 passes. The caller's array itself is stored, not copied, and flows
     * stays null until this is called.
     */
    public void setFlowsInm3s(final double[] f) {
        Check.throwIf(f.length != 365, "Wymagana długość wektora to 365.");
        flows = f;
    }

    @Override
    public String toString() {
        return "Pomiar bezpośredni";
    }

}
