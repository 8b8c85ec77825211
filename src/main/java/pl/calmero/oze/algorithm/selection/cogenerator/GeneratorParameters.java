/*
 * Holds a cogenerator's electric power, heat power, electric efficiency and technical minimum,
 * with setters that reject out-of-range values through Check.throwIf and getters that derive the
 * power ratio and heat efficiency. The fields start at zero, so both powers must be set before
 * getCorelation or getHeatEfficiency are called; with heat power unset the double division gives
 * infinity or NaN.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public class GeneratorParameters implements Serializable {

    public double getElectricPowerInkW() {
        return electricPowerInkW;
    }

    public void setElectricPowerInkW(double power) {
        // Zero and negative values are rejected, so once both powers are set the ratio never
        // divides by zero.
        Check.throwIf(power <= 0,
                "Moc elektryczna musi być większa od zera.");
        electricPowerInkW = power;
    }

    public double getHeatPowerInkW() {
        return heatPowerInkW;
    }

    public void setHeatPowerInkW(double power) {
        Check.throwIf(power <= 0,
                "Moc cieplna musi być większa od zera.");
        heatPowerInkW = power;
    }

    public double getElectricEfficiency() {
        return electricEfficiency;
    }

    public void setElectricEfficiency(double efficiency) {
        // Efficiency is a fraction from 0 to 1 inclusive, so 0.3 means 30% and is shown by
        // percentToString.
        Check.throwIf(efficiency < 0,
                "Sprawność elektryczna nie może być mniejsza od zera.");
        Check.throwIf(efficiency > 1,
                "Sprawność elektryczna nie może być większa"
                + "od jeden.");
        electricEfficiency = efficiency;
    }

    /**
     * Example: 100 kW electric and 150 kW heat give a correlation of 0.667; with electric
     * efficiency 0.3, this returns 0.45.
     */
    public double getHeatEfficiency() {
        // Dividing by electric/heat power is the same as multiplying by heat/electric power, so
        // heat efficiency grows with the heat share.
        return electricEfficiency / getCorelation();
    }

    public double getCorelation() {
        return electricPowerInkW / heatPowerInkW;
    }

    public double getTechnicalMinimumInPCT() {
        return technicalMinimumInPCT;
    }

    public void setTechnicalMinimumInPCT(double min) {
        // Stored as a fraction from 0 to 1 inclusive, and both ends are accepted.
        Check.throwIf(min < 0,
                "Minimum techniczne nusi być większe od zera.");
        Check.throwIf(min > 1,
                "Minimum techniczne musi być mniejsze o jeden.");
        technicalMinimumInPCT = min;
    }
    private double electricPowerInkW,
                   technicalMinimumInPCT,
                   heatPowerInkW,
                   electricEfficiency;

    /**
     * A fixed serialVersionUID lets Java serialization read saved objects back across builds as
     * long as the fields stay compatible.
     */
    static final long serialVersionUID = 1L;
}
