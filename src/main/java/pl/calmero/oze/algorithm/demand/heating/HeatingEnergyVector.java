package pl.calmero.oze.algorithm.demand.heating;

import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.VectorUtils;

public class HeatingEnergyVector extends EnergyVector {
    
    /**
     * If it was set - returns this value. Otherwise returns default value.
     */
    @Override
    public double getMax() {
        // Any value at or below zero, including the initial -1, counts as not set. So setMax(0)
        // restores the default.
        return maxInkWh > 0.0 ? maxInkWh : super.getMax();
    }
    
    void setMax(double max) {
        this.maxInkWh = max;
    }

    /**
     * Returns index of a maximum value.
     */
    final int indexOfMax() {
        return VectorUtils.indexOfMax(values);
    }
    
    private double maxInkWh = -1;
    
    static final long serialVersionUID = 1L;
    
}
