/*
 * Serializable record of one cooled room: cubature in m3, surface in m2 and desired temperature in
 * whole degrees Celsius, with toString joining them for the room list.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import java.io.Serializable;

import pl.calmero.oze.util.Formatters;

/**
 * One cooled room: cubature, surface and desired temperature.
 */
public class CooledRoom implements Serializable {

    /**
     * The cooling algorithm weights each room's desired temperature by this value when it averages
     * the indoor temperature.
     */
    public double getCubatureInm3() {
        return cubatureInm3;
    }

    public void setCubatureInm3(double cubatureInm3) {
        this.cubatureInm3 = cubatureInm3;
    }

    public double getSurfaceInm2() {
        return surfaceInm2;
    }

    public void setSurfaceInm2(double surfaceInm2) {
        this.surfaceInm2 = surfaceInm2;
    }

    /**
     * A byte holds -128 to 127.
     */
    public byte getDesiredTemperatureInC() {
        return desiredTemperatureInC;
    }

    public void setDesiredTemperatureInC(byte desiredTemperatureInC) {
        this.desiredTemperatureInC = desiredTemperatureInC;
    }

    /**
     * The text of the room list.
     */
    @Override
    public String toString() {
        return Formatters.doubleToString(cubatureInm3) + " m3, " + Formatters.doubleToString(surfaceInm2) + " m2, "
                + desiredTemperatureInC + " °C";
    }

    private double cubatureInm3;
    private double surfaceInm2;
    private byte desiredTemperatureInC;

    static final long serialVersionUID = 1L;

}
