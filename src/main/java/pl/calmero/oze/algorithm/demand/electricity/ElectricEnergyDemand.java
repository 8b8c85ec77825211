/*
 * Pairs the hourly electricity demand vector with the input it was computed from, so that input
 * can be reopened for editing and the result recomputed.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.io.Serializable;

import pl.calmero.oze.energy.EnergyVector;

public final class ElectricEnergyDemand implements Serializable
{
    public ElectricInput getInput() {
        return this.input;
    }
    
    public void setInput(final ElectricInput input) {
        this.input = input;
    }
    
    public EnergyVector getEnergy() {
        return this.energy;
    }
    
    private final EnergyVector energy;
    private ElectricInput input;
    static final long serialVersionUID = 1L;
    
    public ElectricEnergyDemand() {
        this.energy = new EnergyVector();
    }
}
