/*
 * Holds one electric car's charging data: installation power, battery capacity, battery voltage
 * and plug-in hour. The setters reject non-positive values and plug-in times outside 0 to 24, and
 * getChargeTimeInH derives whole charging hours from the other three.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class ElectricCarParameters implements Serializable
{
    public double getMaxInstallationPawerInkW() {
        return this.maxInstallationPawerInkW;
    }
    
    public void setMaxInstallationPawerInkW(final double power) {
        Check.throwIf(power <= 0.0, "Moc instalacji musi być większa od zera.");
        this.maxInstallationPawerInkW = power;
    }
    
    public double getAccumulatorCapacityInAh() {
        return this.accumulatorCapacityInAh;
    }
    
    public void setAccumulatorCapacityInAh(final double capacity) {
        Check.throwIf(capacity <= 0.0, "Pojemność akumulatora musi być większa od zera.");
        this.accumulatorCapacityInAh = capacity;
    }
    
    public double getPlugInTimeInH() {
        return this.plugInTimeInH;
    }
    
    public void setPlugInTimeInH(final double time) {
        // The two checks accept both 0 and 24, so the bounds are inclusive.
        Check.throwIf(time < 0.0, "Czas podłączenia musi być większy od zera.");
        Check.throwIf(time > 24.0, "Czas podłączenia musi być miniejszy od 24.");
        this.plugInTimeInH = time;
    }
    
    public double getAccumulatorVoltageInV() {
        return this.accumulatorVoltageInV;
    }
    
    public void setAccumulatorVoltageInVfinal(final double voltage) {
        Check.throwIf(voltage <= 0.0, "Napięcie musi być większe od zera.");
        this.accumulatorVoltageInV = voltage;
    }
    
    public double getChargeTimeInH() {
        // Ah × V gives Wh, dividing by 1000 gives kWh, and dividing by kW gives hours, rounded up.
        // For example, 100 Ah at 400 V on 11 kW is 40 kWh / 11 kW ≈ 3.64, so 4 h.
        return Math.ceil(this.accumulatorCapacityInAh * this.accumulatorVoltageInV / (1000.0 * this.maxInstallationPawerInkW));
    }
    
    private double maxInstallationPawerInkW;
    private double accumulatorCapacityInAh;
    private double accumulatorVoltageInV;
    private double plugInTimeInH;
    static final long serialVersionUID = 1L;
}
