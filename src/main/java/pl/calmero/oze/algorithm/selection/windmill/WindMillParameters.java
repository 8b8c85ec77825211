/*
 * Holds one windmill's settings with working defaults, rejects non-positive values in each numeric
 * setter, and turns a wind speed into output power through a piecewise power curve. The speed
 * ordering, min below nominal and nominal at most max, is not enforced by the setters and is
 * checked only by verifySpeeds.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class WindMillParameters implements Serializable {

    public WindMillParameters() {
    }
    /**
     * Defaults describe a complete windmill, so a freshly built instance already passes
     * verifySpeeds (3 < 14 <= 25).
     */
    private int heightInm = 4;
    private int minWindSpeedInms = 3;
    private int nominalWindSpeed = 14;
    private int maxWindSpeedInms = 25;
    private double surfaceInm2 = 10;
    private double powerInkW = 3;
    private WindMillType type = WindMillType.I;

    public int getHeightInm() {
        return heightInm;
    }

    public void setHeightInm(int height) {
        Check.throwIf(height <= 0, "Wysokość wiatraka musi być"
                + "większaod zera.");
        this.heightInm = height;
    }

    public int getMinWindSpeedInms() {
        return minWindSpeedInms;
    }

    public void setMinWindSpeedInms(int speed) {
        Check.throwIf(speed <= 0,
                "Prędkość minimalna wiatru musi być "
                + "większa od zera.");
        this.minWindSpeedInms = speed;
    }

    public int getNominalWindSpeed() {
        return nominalWindSpeed;
    }

    public void setNominalWindSpeed(int speed) {
        Check.throwIf(speed <= 0,
                "Prędkość nominalna wiatru musi być "
                + "większa od zera.");
        this.nominalWindSpeed = speed;
    }

    public int getMaxWindSpeedInms() {
        return maxWindSpeedInms;
    }

    public void setMaxWindSpeedInms(int speed) {
        Check.throwIf(speed <= 0,
                "Prędkość maksymalna wiatru musi być "
                + "większa od zera.");
        this.maxWindSpeedInms = speed;
    }

    public double getSurfaceInm2() {
        return surfaceInm2;
    }

    public void setSurfaceInm2(double surface) {
        Check.throwIf(surface <= 0, "Powierzchnia wiatraka musi być "
                + "większa od zera.");
        this.surfaceInm2 = surface;
    }

    public double getPowerInkW() {
        return powerInkW;
    }

    /**
     * Współczynnik wykorzystania energii wiatru
     */
    private double getEfficiency() {
        // Ratio of rated power to the cubic term at nominal speed, capped at 0.5926. With
        // defaults: 2000*3 / (1.225*10*14^3) = 6000/33614 ≈ 0.178.
        double efficiency = (2000 * powerInkW) /
                (1.225 * surfaceInm2 * Math.pow(nominalWindSpeed, 3));
        return Math.min(0.5926, efficiency);
    }

    /**
     * Moc wiatraka przy zadanej prędkości wiatru
     */
    double getPower(double v) {
        // Curve: zero below min speed, cubic growth up to nominal, flat rated power from nominal
        // through max, and zero above max.
        if (v < minWindSpeedInms) {
            return 0;
        } else if (v < nominalWindSpeed) {
            // This constant equals 1.225/2000, the same factors as in getEfficiency, so at nominal
            // speed this branch reaches exactly powerInkW when the cap does not apply. With
            // defaults at v=10: 0.6125 * 0.178 * 10 ≈ 1.09 kW.
            double powerDencity = 0.0006125000000000001 * Math.pow(v, 3);
            return powerDencity * getEfficiency() * surfaceInm2;
        } else if (v <= maxWindSpeedInms) {
            return powerInkW;
        } else {
            return 0;
        }
    }

    public void setPowerInkW(double power) {
        Check.throwIf(power <= 0, "Moc znamionowa wiatraka musi być"
                + " większa od zera.");
        this.powerInkW = power;
    }

    /**
     * Throws when min >= nominal or nominal > max; nominal equal to max is allowed.
     */
    void verifySpeeds() {
        Check.throwIf(minWindSpeedInms >= nominalWindSpeed,
                "Minimalna prędkość wietru musi być mniejsza od prędkości nominalnej");
        Check.throwIf(nominalWindSpeed > maxWindSpeedInms,
                "Nominalna prędkość wietru musi być mniejsza od prędkości maksymalnej");
    }

    public WindMillType getType() {
        return type;
    }

    public void setType(WindMillType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
    static final long serialVersionUID = 1L;
}
