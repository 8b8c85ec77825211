package pl.calmero.oze.algorithm.demand.water;

import pl.calmero.oze.util.Year;

public final class Algorithm
{
    /**
     * Hourly heat for hot water: the volume of each hour from the demand curve of the input's
     * daily demand, heated by the input's temperature difference and divided by the total
     * efficiency. The peak hour is the nominal power.
     */
    public static WaterEnergyDemand clculate(final WaterInput input) {
        final WaterEnergyDemand result = new WaterEnergyDemand();
        result.setWaterInput(input);
        result.setDayWaterDemandIndm3(input.getDayWaterDemandIndm3());
        final DemandFunction function = DemandFunction.get(result.getDayWaterDemandIndm3());
        double max = 0.0;
        for (int h = 0; h < 8760; ++h) {
            final double volume = function.calculate(Year.hourOfDay(h), Year.monthByHour((short) h));
            final double energy = Water.heatingEnergyInkWh(volume, input.getWaterTempDifferenceInC()) / input.efficiency.getTotal();
            result.getEnergy().set(h, energy);
            max = Math.max(max, energy);
        }
        result.getEnergy().setMax(max);
        return result;
    }
}
