/*
 * Holds the three heating efficiency factors for accumulation, distribution and regulation, each
 * starting at 0.5. Every setter checks its factor against zero and one, and getTotal multiplies
 * all three into one overall efficiency.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class HeatingEfficiency implements Serializable {

    public double getDistribution() {
        return distribution;
    }

    public void setDistribution(double distribution) {
        // The guards are for values at or below zero and above one, so one itself is accepted.
        Check.throwIf(distribution <= 0.0, "Sprawność dystrybucji ciepła na potrzeby ogrzewania musi być większa od zera.");
        Check.throwIf(distribution > 1.0, "Sprawność dystrybucji ciepła na potrzeby ogrzewania nie może być większa od jeden.");
        this.distribution = distribution;
    }

    public double getRegulation() {
        return regulation;
    }

    public void setRegulation(double regulation) {
        Check.throwIf(regulation <= 0.0, "Sprawność regulacji i wykożystania ciepła na potrzeby ogrzewania musi być większa od zera.");
        Check.throwIf(regulation > 1.0, "Sprawność regulacji i wykożystania ciepła na potrzeby ogrzewania nie może być większa od jeden.");
        this.regulation = regulation;
    }

    public double getAccumulation() {
        return accumulation;
    }

    public void setAccumulation(double accumulation) {
        Check.throwIf(accumulation <= 0.0, "Sprawność akumulacji ciepła na potrzeby ogrzewania musi być większa od zera.");
        Check.throwIf(accumulation > 1.0, "Sprawność akumulacji ciepła na potrzeby ogrzewania nie może być większa od jeden.");
        this.accumulation = accumulation;
    }

    /**
     * Product of the three factors, for example 0.9 × 0.95 × 0.98 = 0.8379; with the defaults it
     * is 0.5 × 0.5 × 0.5 = 0.125.
     */
    public double getTotal() {
        return accumulation * distribution * regulation;
    }
    
    private double distribution = 0.5;
    private double regulation = 0.5;
    private double accumulation = 0.5;
    
    static final long serialVersionUID = 1L;
    
}
