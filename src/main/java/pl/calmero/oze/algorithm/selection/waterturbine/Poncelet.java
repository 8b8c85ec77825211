/*
 * Computes daily flow over a weir with the Poncelet relation. For each of 365 days it derives a
 * discharge coefficient from the weir width, a mean river width and that day's water heights above
 * and below the crest, then turns it into a flow.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import pl.calmero.oze.util.Check;

public class Poncelet extends WaterFlow {

    @Override
    public double[] getFlowsInm3s() {
        final double[] result = new double[365];
        // The mean river width is the basin area over the river length; for example, 1000 m² over
        // 100 m gives 10 m.
        final double riverWidth = basinAreaInm2 / riverLenghtInm;
        for (int i = 0; i < 365; i++) {
            double dp = distancesToSurfaceInm[i] / (distancesToSurfaceInm[i] + distancesToBottom[i]);
            double wp2 = Math.pow(widthInm / riverWidth, 2);
            double mi = (0.578 + 0.037 * wp2 * (3.615 - 3 * wp2 / (distancesToSurfaceInm[i] + 1.6))) * (1 + (0.5 * wp2 * wp2 * dp));
            // Example: a 2 m weir in a 10 m river gives wp2 0.04. Heights of 0.5 and 0.5 give dp
            // 0.5 and mi about 0.5835, so the flow is 2/3·0.5835·2·0.5·√9.81 ≈ 1.22 m³/s.
            result[i] = (2d / 3) * mi * widthInm * distancesToSurfaceInm[i] * Math.pow(2 * 9.81 * distancesToSurfaceInm[i], 0.5);
        }
        return result;
    }

    public double[] getDistancesToSurfaceInm() {
        return distancesToSurfaceInm;
    }

    /**
     * Both height arrays need at least 365 entries, because getFlowsInm3s reads days 0 to 364.
     * Here only null is rejected.
     */
    public void setDistancesToSurfaceInm(final double[] d) {
        Check.notNull(d);
        this.distancesToSurfaceInm = d;
    }

    public double[] getDistancesToBottomInm() {
        return distancesToBottom;
    }

    public void setDistancesToBottomInm(final double[] d) {
        Check.notNull(d);
        this.distancesToBottom = d;
    }

    public double getBasinAreaInm2() {
        return basinAreaInm2;
    }

    public void setBasinAreaInm2(final double a) {
        Check.throwIf(a <= 0, "Powierzchnia dorzecza musi być większa od zera.");
        this.basinAreaInm2 = a;
    }

    public double getRiverLenghtInm() {
        return riverLenghtInm;
    }

    public void setRiverLenghtInm(final double lenghtInm) {
        this.riverLenghtInm = lenghtInm;
    }

    public double getWidthInm() {
        return widthInm;
    }

    public void setWidthInm(final double w) {
        this.widthInm = w;
    }

    @Override
    public String toString() {
        return "Metoda Poncelet'a";
    }

    private double[] distancesToSurfaceInm;
    private double[] distancesToBottom;
    private double basinAreaInm2;
    private double riverLenghtInm;
    private double widthInm;

    static final long serialVersionUID = 1;

}
