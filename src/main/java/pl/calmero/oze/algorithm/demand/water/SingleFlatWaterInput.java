/*
 * Takes daily demand from the first flat's occupants only, without a meter flag, so at least one
 * flat must exist.
 */
package pl.calmero.oze.algorithm.demand.water;

public final class SingleFlatWaterInput extends WaterInput {

    @Override
    public double getDayWaterDemandIndm3() {
        return WaterFlat.dayWaterDemandIndm3(flats.get(0).getNumberOfOccupants());
    }
    static final long serialVersionUID = 1L;
}
