package pl.calmero.oze.algorithm.selection.solar;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

/**
 * Dimensions and performance of one collector. The gross footprint (length × width) decides how
 * many collectors fit. The absorber area and efficiency decide the power they give.
 */
public final class CollectorParameters
implements Serializable {

    /**
     *
     * @return długość kolektora w metrach
     */
    public double getLengthInm() {
        return lengthInm;
    }

    /**
     *
     * @param length długość kolektora w metrach
     */
    public void setLengthInm(double length) {
        Check.throwIf(length <= 0,
                "Długość kolektora musi być większa od zera.");
        this.lengthInm = length;
    }

    /**
     *
     * @return szerokość kolektora w metrach
     */
    public double getWidthInm() {
        return widthInmm;
    }

    /**
     *
     * @param width szerokość kolektora w metrach
     */
    public void setWidthInm(double width) {
        Check.throwIf(width <= 0,
                "Szerokość kolektora musi być większa od zera.");
        this.widthInmm = width;
    }

    /**
     * @return sprawność kolektora 0.00 - 1.00
     */
    public double getEfficiency() {
        return efficiency;
    }

    /**
     * Power of one collector is efficiency × absorber area × sunVolume, divided by 1000 to give
     * kW. For example 0.6 × 2.0 m2 × 800 = 960, so 0.96 kW.
     */
    public double usablePowerInkW(float sunVolume) {
        return efficiency * effectiveAreaInm2 * sunVolume / 1000;
    }

    /**
     *
     * @param efficiency sprawność kolektora 0.00 - 1.00
     */
    public void setEfficiency(double efficiency) {
        // Both ends are excluded, so only values strictly between 0 and 1 pass. A value of 0 or of
        // exactly 1 is rejected.
        Check.throwIf(efficiency <= 0,
                "Sprawność kolektora musi być większa od zera.");
        Check.throwIf(efficiency >= 1,
                "Sprawność kolektora musi być mniejsza od jeden.");
        this.efficiency = efficiency;
    }

    /**
     *
     * @return efektywna powierzchnia w m2
     */
    public double getEffectiveAreaInm2() {
        return effectiveAreaInm2;
    }

    /**
     * Gross area from length and width. It stays 0 until both setters have run, because both
     * fields start at zero.
     */
    public double getAreaInm2() {
        return lengthInm * widthInmm;
    }

    /**
     *
     * @param area efektywna powierzchnia w m2
     */
    public void setEffectiveAreaInm2(double area) {
        Check.throwIf(area <= 0,
                "Powierzchnia efektywna kolektora musi być większa od zera.");
        this.effectiveAreaInm2 = area;
    }

    private double lengthInm;
    private double widthInmm;
    private double efficiency; // 0.00-1.00
    private double effectiveAreaInm2; // w m2
    /**
     * Changing this makes instances serialized earlier unreadable.
     */
    static final long serialVersionUID = 1L;
}
