/*
 * Turns an input into hourly electricity supply. Each day's power, derived from flow, head and
 * efficiency, is held for all 24 hours of that day, and then total supply is divided by total
 * demand.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import pl.calmero.oze.util.Year;

final class WaterTurbineAlgorithm {

    public static WaterTurbineSelection calculate(final WaterTurbineInput input) {
        final TurbineParameters tp = input.turbineParams;
        final double[] flows = input.getWaterFlow().getFlowsInm3s();
        final WaterTurbineSelection result = new WaterTurbineSelection();
        result.setInput(input);
        for (short day = 0; day < 365; day++) {
            // 9807.057·Q·H·η gives watts, and dividing by 1000 gives kW. For example, Q 2 m³/s, H
            // 3 m and η 0.765 give about 45.0 kW, so each hour receives 45.0 kWh.
            double power = (9807.057 * flows[day] * input.getLevelDiffereInm() * tp.getEfficiency(flows[day]) / 1000);
            for (byte hour = 0; hour < 24; hour++) {
                result.getElectricEnergySupplyInkWh().set(Year.hourOfYear(day, hour), power);
            }
        }
        result.setDemandSatifactionPercent(result.getElectricEnergySupplyInkWh().getTotal() / input.getElectricDemand().getTotal());
        return result;
    }

}
