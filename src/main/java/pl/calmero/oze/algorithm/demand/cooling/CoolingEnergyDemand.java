/*
 * Holds the result of a cooling demand: two energy vectors, one for energy and one for electric
 * energy, plus the cooler power in kW and the CoolingInput the result belongs to.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import java.io.Serializable;

import pl.calmero.oze.energy.EnergyVector;

public final class CoolingEnergyDemand implements Serializable {
    
    
    /**
     * There is no setter. The final vector is returned by reference, so callers fill it in place.
     */
    public EnergyVector getEnergy() {
        return energy;
    }
    
    
    public EnergyVector getElectricEnergy() {
        return electricEnergy;
    }
    
    
    public double getCoolerPowerInkW() {
        return coolerPowerInkW;
    }
    

    public void setCoolerPowerInkW(final double coolerPowerInkW) {
        this.coolerPowerInkW = coolerPowerInkW;
    }
    
    
    public CoolingInput getInput() {
        return input;
    }
    
    
    public void setInput(final CoolingInput input) {
        this.input = input;
    }
    
    
    private final EnergyVector energy = new EnergyVector();
    private final EnergyVector electricEnergy = new EnergyVector();
    private double coolerPowerInkW;
    private CoolingInput input;
    static final long serialVersionUID = 1L;
}
