/*
 * Computes the energy needed to heat water and holds the density and specific heat behind that
 * calculation.
 */
package pl.calmero.oze.algorithm.demand.water;

public final class Water {

    /**
     * For example, 100 dm3 raised by 40 degrees needs about 4.65 kWh.
     */
    public static double heatingEnergyInkWh(double volumeIndm3, double gradesInC) {
        // density [kg/dm3] * specific heat [kWh/(kg*K)]
        return 0.0011626511 * gradesInC * volumeIndm3;
    }
    public static final double densityInkgdm3 = 0.9997;
    public static final double densityInkgm3 = 999.7;
    public static final double specificHeatInkWhkgK = 1.163e-3;
}
