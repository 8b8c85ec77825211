/*
 * Holds the turbine settings: a type and two efficiencies, each limited to above 0 and up to 1.
 * Their product is the overall efficiency used when computing power.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class TurbineParameters implements Serializable {
    
    public double getEfficiency(double flow) {
        // Multiplies the two stored efficiencies; for example, 0.9 and 0.85 give 0.765. Until both
        // setters run the fields are 0, and so is the result.
        return getInternalEficiency() * getEletroMechanicalEfficiency();
    }
    
    public double getInternalEficiency() {
        return internalEficiency;
    }

    public void setInternalEficiency(final double e) {
        Check.throwIf(e <= 0, "Sprawność wewnetrzna turbiny musi być większa od zera.");
        Check.throwIf(e > 1, "Sprawność wewnetrzna turbiny musi być mnijesza od jeden.");
        this.internalEficiency = e;
    }

    public double getEletroMechanicalEfficiency() {
        return eletroMechanicalEfficiency;
    }

    public void setEletroMechanicalEfficiency(final double e) {
        Check.throwIf(e <= 0, "Sprawność elektromechaniczna turbiny musi być większa od zera.");
        Check.throwIf(e > 1, "Sprawność elektromechaniczna turbiny musi być mnijesza od jeden.");
        this.eletroMechanicalEfficiency = e;
    }

    public TurbineType getType() {
        return type;
    }
    
    public void setType(TurbineType type) {
        Check.notNull(type);
        this.type = type;
    }

    
    private double internalEficiency;
    private double eletroMechanicalEfficiency;
    private TurbineType type = TurbineType.I;
    
    static final long serialVersionUID = 1;    
}
