/*
 * Builds an hourly heat-supply profile for a conventional furnace from the input's heating and
 * hot-water demand, capping each hour at the furnace power. It then derives the annual fuel use
 * and the share of demand covered.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

import pl.calmero.oze.util.Year;

final class StandardFurnaceAlgorithm {

	public static StandardFurnaceSelection calculate(StandardFurnaceInput input) {
		var result = new StandardFurnaceSelection();
		result.setInput(input);

		// With the standard season set, only heating-season hours are written; the other hours of
		// the new selection's vector are never set here.
		if(input.isStandardSeason())
			for(int i=0; i<8760; ++i) {
				if(Year.isHeatingSeason(i)) {
					double demand = calcDemand(input, i);
					result.getHeatEnergySupplyInkWh().set(i, Math.min(demand, input.getFurnacePowerInkW()));
				}
			}
		else
			for(int i=0; i<8760; ++i) {
				double demand = calcDemand(input, i);
				result.getHeatEnergySupplyInkWh().set(i, Math.min(demand, input.getFurnacePowerInkW()));
			}

		double heatingValue = input.getFuelType().getHeatingValueInkWhkg();
		// Fuel is delivered heat over kWh per unit times efficiency; for example, 8147 kWh of heat
		// from coal at 8.147 kWh/kg and 0.8 efficiency gives 1250 kg.
		result.setFuelDemandInkg(result.getHeatEnergySupplyInkWh().getTotal() / (heatingValue * input.getFurnaceEfficiency()));

		double demand = 0;
		if(input.getHeatingEnergyDemand()!=null)
			demand += input.getHeatingEnergyDemand().getEnergy().getTotal();
		if(input.getWaterEnergyDemand()!=null)
			demand += input.getWaterEnergyDemand().getEnergy().getTotal();

		// A ratio, not multiplied by 100, so full coverage gives 1.0; all-zero demand gives 0/0,
		// which is NaN.
		result.setDemandSatifactionPercent(result.getHeatEnergySupplyInkWh().getTotal() / demand);

		return result;
	}

	/**
	 * A missing demand source counts as zero, so either source alone is enough.
	 */
	private static double calcDemand(StandardFurnaceInput in, int hour) {
		double result = 0;
		if(in.getHeatingEnergyDemand()!=null)
			result += in.getHeatingEnergyDemand().getEnergy().get(hour);
		if(in.getWaterEnergyDemand()!=null)
			result += in.getWaterEnergyDemand().getEnergy().get(hour);
		return result;
	}

}
