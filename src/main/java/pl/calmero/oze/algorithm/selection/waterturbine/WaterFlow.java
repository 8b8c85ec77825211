/*
 * Base for the flow methods: subclasses supply 365 daily flows, and the average over them comes
 * from VectorUtils.average.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.io.Serializable;

import pl.calmero.oze.util.VectorUtils;

public abstract class WaterFlow implements Serializable {
    
    public abstract double[] getFlowsInm3s();
    
    public double getAverageFlowInm3s() {
        return VectorUtils.average(getFlowsInm3s());
    }

}
