/*
 * Computes daily flow over a triangular weir from each day's head above the crest raised to the
 * power 2.5, with the coefficient chosen by the weir angle.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import pl.calmero.oze.util.Check;

public class Thomson extends WaterFlow {

    @Override
    public double[] getFlowsInm3s() {
        double[] result = new double[365];
        // Exactly 90 degrees uses the fixed coefficient 0.014; for example, a 0.2 m head gives
        // 0.014·0.0179 ≈ 0.00025 m³/s. Any other angle uses a coefficient that falls linearly as
        // the head rises.
        if (angleInDeg == 90) {
            for (int i = 0; i < 365; i++) {
                result[i] = 0.014 * Math.pow(distancesToSurfaceInm[i], 2.5);
            }
        } else {
            for (int i = 0; i < 365; i++) {
                result[i] = (-0.000191 * distancesToSurfaceInm[i] + 0.014325) * Math.pow(distancesToSurfaceInm[i], 2.5);
            }
        }
        return result;
    }

    public double[] getDistanceToSurfaceInm() {
        return distancesToSurfaceInm;
    }

    public void setDistancesToSurfaceInm(final double[] d) {
        Check.notNull(d);
        this.distancesToSurfaceInm = d;
    }

    public double getAngleInDeg() {
        return angleInDeg;
    }

    /**
     * Both ends of the range, 0 and 90, are accepted.
     */
    public void setAngleInDeg(final double a) {
        Check.throwIf((a < 0) | (a > 90), "Kąt przelewu musi zię zawierać w przedziale 0 - 90 stopni.");
        this.angleInDeg = a;
    }

    @Override
    public String toString() {
        return "Metoda Thomson'a";
    }

    private double[] distancesToSurfaceInm;
    private double angleInDeg;

    static final long serialVersionUID = 1;

}
