/*
 * Pairs a HeatingInput with its HeatingEnergyVector; the nominal power is that vector's maximum,
 * which is an explicitly set positive value when there is one, otherwise the vector's default
 * maximum.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.io.Serializable;

public final class HeatingEnergyDemand implements Serializable {

    public HeatingInput getInput() {
        return input;
    }

    public void setInput(HeatingInput input) {
        this.input = input;
    }

    public HeatingEnergyVector getEnergy() {
        return energy;
    }

    public double getNominalPowerInkW() {
        return energy.getMax();
    }

    private HeatingInput input;
    private final HeatingEnergyVector energy = new HeatingEnergyVector();
    
    static final long serialVersionUID = 1L;
    
}
