/*
 * Computes daily flow by timing how long a vessel of known volume takes to fill: each day's flow
 * is the volume divided by that day's fill time.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import pl.calmero.oze.util.Check;

public final class PlacedVessel extends WaterFlow {
    
    @Override
    public double[] getFlowsInm3s() {
        double[] result = new double[365];
        // Example: 0.2 m³ filled in 4 s gives 0.05 m³/s. A zero time, as in the initial array,
        // divides to infinity, or to NaN while the volume is still 0.
        for(int i=0; i<365; i++) result[i] = volumeInm3/timesIns[i];
        return result;
    }

    public double[] getTimesIns() {
        return timesIns;
    }

    public void setTimesIns(double[] times) {
        Check.throwIf(times.length != 365, "Wymagana długość wektora to 365.");
        this.timesIns = times;
    }

    public double getVolumeInm3() {
        return volumeInm3;
    }

    public void setVolumeInm3(double v) {
        Check.throwIf(v <= 0, "Objętość naczynia musi być większa od zera.");
        this.volumeInm3 = v;
    }

    
    @Override
    public String toString() {
        return "Metoda naczynia podstawionego";
    }           

    private double[] timesIns = new double[365];
    private double volumeInm3;
    
    static final long serialVersionUID = 1;    
}
