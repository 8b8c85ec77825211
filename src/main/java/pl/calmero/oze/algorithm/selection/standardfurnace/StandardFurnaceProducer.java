/*
 * Adapts a furnace selection to the EnergyProducer contract. calculateFor is called for each hour
 * with that hour's demand; it stores the capped supply in this object's own heat vector and
 * remembers the hour. The hourly getter reads the last hour passed in, while the annual fuel, CO2
 * and usage figures are derived from the whole vector. Fuel amounts go only to the getter that
 * matches the fuel type; the other getters return 0.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.Year;

final class StandardFurnaceProducer extends EnergyProducer {

	StandardFurnaceProducer( StandardFurnaceSelection selection ) {
		this.selection = selection;

		// The rated furnace power from the input. It is the denominator for usage.
		furnacePower = selection.getInput().getFurnacePowerInkW();
	}

	@Override
	public void calculateFor(int i, double demandInkWh) {
		currentHour = i;

		// Power in kW over one hour equals kWh, so 12 kWh of demand against a 10 kW furnace yields
		// 10.
		double supply = Math.min(demandInkWh, selection.getInput().getFurnacePowerInkW());

		// Outside the season nothing is written, so that hour keeps whatever the vector already
		// held.
		if(selection.getInput().isStandardSeason()) {
			if(Year.isHeatingSeason(i))
				heat.set(i, supply);
		} else
			heat.set(i, supply);
	}

	@Override
	public double getHeatSupplyInkWh() {
		return heat.get(currentHour);
	}

	@Override
	public double getUsagePercent() {
		// Average hourly heat over rated furnace power. For example, an average of 2 kWh against a
		// rating of 10 kW gives 0.2.
		return heat.getAverage()/furnacePower;
	}

	private double getAnualFuelDemandInkg() {

		StandardFurnaceInput in = selection.getInput();
		double heatingValue = in.getFuelType().getHeatingValueInkWhkg();
		// This is the same formula as the algorithm's, applied to the heat recorded here.
		return heat.getTotal() / (heatingValue * in.getFurnaceEfficiency());

	}

	@Override
	public double getAnualCoalDemandInkg() {
		if(selection.getInput().getFuelType().isCoal())
			return getAnualFuelDemandInkg();
		else
			return 0;
	}

	@Override
	public double getAnualOilDemandInkg() {
		if(selection.getInput().getFuelType().isOil())
			return getAnualFuelDemandInkg();
		else
			return 0;
	}

	@Override
	public double getAnualGasDemandInm3() {
		// Gas uses the same per-unit formula, so the unit follows the fuel constant's unit label.
		if(selection.getInput().getFuelType().isGas())
			return getAnualFuelDemandInkg();
		else
			return 0;
	}

	@Override
	public double getAnualCO2Emmision() {
		// Emissions are based on fuel energy, which is heat divided by efficiency: 9000 kWh at 0.9
		// efficiency is 10000 kWh, and at coal's 0.34146 kg/kWh that gives about 3415 kg.
		return selection.getInput().getFuelType().getCO2EmmisionInkg( heat.getTotal() / selection.getInput().getFurnaceEfficiency() );
	}

	@Override
	public double getOperatingTimePercent() {
		// Returns the share of the year's 8760 hours with a positive supply; for example, 2190
		// hours give 0.25.
		return heat.countPositiveValues()/8760.0; 
	}

	@Override
	public double getAnualElectricEnergySupplyInkWh() {
		
		return 0;
	}

	@Override
	public double getAnualHeatSupplyInkWh() {
		return heat.getTotal();
	}

	@Override
	public double getAnualOZEEnergySupplyInkWh() {
		
		return 0;
	}

	@Override
	public boolean isOZE() {		
		return false;
	}

	private final StandardFurnaceSelection selection;
	private final EnergyVector heat = new EnergyVector();
	private final double furnacePower;

}
