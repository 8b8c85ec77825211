/*
 * Holds the three cooling-installation efficiencies (accumulation, distribution and regulation)
 * and multiplies them into one overall efficiency. Each setter passes the conditions value <= 0
 * and value > 1 to Check.throwIf before storing the value.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class CoolingEfficiency implements Serializable {
    
    public double getDistribution() {
        return distribution;
    }
    
    
    /**
     * Accepted range is above zero and at most one, so 1.0 passes and 0.0 does not. The field
     * changes only after both checks return.
     */
    public void setDistribution(final double value) {
        Check.throwIf(
            value <= 0.0,
            "Sprawność dystrybucji ciepła na potrzeby ogrzewania musi być większa od zera."
        );
        Check.throwIf(
            value > 1.0,
            "Sprawność dystrybucji ciepła na potrzeby ogrzewania nie może być większa od jeden."
        );
        distribution = value;
    }

    
    public double getRegulation() {
        return regulation;
    }

    
    public void setRegulation(final double value) {
        Check.throwIf(
            value <= 0.0,
            "Sprawność regulacji i wykożystania ciepła na potrzeby ogrzewania musi być większa od zera."
        );
        Check.throwIf(
            value > 1.0,
            "Sprawność regulacji i wykożystania ciepła na potrzeby ogrzewania nie może być większa od jeden."
        );
        regulation = value;
    }

    
    public double getAccumulation() {
        return accumulation;
    }

    
    public void setAccumulation(final double value) {
        Check.throwIf(
            value <= 0.0,
            "Sprawność akumulacji ciepła na potrzeby ogrzewania musi być większa od zera."
        );
        Check.throwIf(
            value > 1.0,
            "Sprawność akumulacji ciepła na potrzeby ogrzewania nie może być większa od jeden."
        );
        accumulation = value;
    }
    
    
    /**
     * Product of the three factors. With the 0.5 defaults it is 0.125, and 0.9, 0.95 and 0.8 give
     * 0.684. When every factor is in range, the product also stays above zero and at most one.
     */
    public double getTotal() {
        return accumulation * distribution * regulation;
    }
    
    
    
    /**
     * The 0.5 defaults are assigned directly, not through the setters.
     */
    private double distribution = 0.5;
    private double regulation = 0.5;
    private double accumulation = 0.5;
    static final long serialVersionUID = 1L;
}
