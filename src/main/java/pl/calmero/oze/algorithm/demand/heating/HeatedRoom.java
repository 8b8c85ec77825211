/*
 * Serializable description of one heated room, held in the heating input's room list and shown in
 * the edit dialog's list. In the heating algorithm, each room's desired temperature is weighted by
 * its cubature to give the building's indoor temperature. A building with no cubature at all falls
 * back to 20 °C.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.io.Serializable;

import pl.calmero.oze.util.Formatters;

/**
 * One heated room: cubature, surface, desired temperature and type.
 */
public class HeatedRoom implements Serializable {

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
     * A byte holds whole degrees from -128 to 127.
     */
    public byte getDesiredTemperatureInC() {
        return desiredTemperatureInC;
    }

    public void setDesiredTemperatureInC(byte desiredTemperatureInC) {
        this.desiredTemperatureInC = desiredTemperatureInC;
    }

    public RoomType getType() {
        return type;
    }

    public void setType(RoomType type) {
        this.type = type;
    }

    /**
     * The text of the room list.
     */
    @Override
    public String toString() {
        // Becomes the room's entry in the dialog's list. A null type prints as "null".
        return type + ": " + Formatters.doubleToString(cubatureInm3) + " m3, " + Formatters.doubleToString(surfaceInm2) + " m2, "
                + desiredTemperatureInC + " °C";
    }

    private double cubatureInm3;
    private double surfaceInm2;
    private byte desiredTemperatureInC;
    private RoomType type;

    static final long serialVersionUID = 1L;

}
