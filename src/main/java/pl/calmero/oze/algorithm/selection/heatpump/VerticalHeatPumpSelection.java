/*
 * Result of a vertical heat pump selection; it adds a borehole count and a depth, both doubles, to
 * the generic selection over VerticalHeatPumpInput.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

public final class VerticalHeatPumpSelection extends HeatPumpSelection<VerticalHeatPumpInput> {

    @SuppressWarnings("WeakerAccess")
    public double getBoreholeCount() {
        return boreholeCount;
    }

    public void setBoreholeCount(final double boreholeCount) {
        this.boreholeCount = boreholeCount;
    }

    @SuppressWarnings("WeakerAccess")
    public double getDepth() {
        return depth;
    }

    public void setDepth(double depth) {
        this.depth = depth;
    }
    static final long serialVersionUID = 1L;
    /**
     * The borehole count is held as a double even though it counts whole boreholes.
     */
    private double boreholeCount;
    private double depth;
}
