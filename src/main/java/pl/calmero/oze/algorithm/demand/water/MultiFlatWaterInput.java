/*
 * Adds up each flat's daily demand from its occupant count and the building-wide water meter flag.
 * An empty flat list yields 0.
 */
package pl.calmero.oze.algorithm.demand.water;

public final class MultiFlatWaterInput extends WaterInput {

    public boolean isWaterMeterPresent() {
        return waterMeterPresent;
    }

    public void setWaterMeterPresent(boolean waterMeterPresent) {
        this.waterMeterPresent = waterMeterPresent;
    }

    @Override
    public double getDayWaterDemandIndm3() {
        double result = 0;

        for (WaterFlat flat : flats) {
            // The same meter flag applies to every flat.
            result += WaterFlat.dayWaterDemandIndm3(flat.getNumberOfOccupants(), waterMeterPresent);
        }

        return result;
    }
    private boolean waterMeterPresent;

    static final long serialVersionUID = 1L;
}
