/*
 * Describes one panel by length, width and rated power, each set through a setter, and derives
 * from them its area, an efficiency and the power it yields for a given sun volume; length and
 * width must be positive, while power is stored unchecked.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class PanelParameters implements Serializable {

    private double lengthInm;
    private double widthInm;
    private double powerInW;
    private final static double converterEfficiency = 0.9;

    public double getLengthInm() {
        return lengthInm;
    }

    public void setLengthInm(double length) {
        Check.throwIf(length <= 0, "Długość kolektora musi być większa od zera.");
        lengthInm = length;
    }

    public double getWidthInm() {
        return widthInm;
    }

    public void setWidthInm(double width) {
        Check.throwIf(width <= 0, "Szerokość kolektora musi być większa od zera.");
        widthInm = width;
    }

    /**
     * Area cancels out, so the result is 0.9 × rated power × sunVolume / 1,000,000; a 300 W panel
     * under sun volume 1000 gives 0.27.
     */
    public double usablePowerInkW(float sunVolume) {
        double usablePower = getEfficiency() * getAreaInm2() * sunVolume / 1000;
        return usablePower;
    }

    public double getEfficiency() {
        return converterEfficiency * powerInW / getAreaInm2() / 1000;
    }

    public double getAreaInm2() {
        return lengthInm * widthInm;
    }

    public double getPowerInW() {
        return powerInW;
    }

    public void setPowerInW(double power) {
        powerInW = power;
    }
    static final long serialVersionUID = 1;
}
