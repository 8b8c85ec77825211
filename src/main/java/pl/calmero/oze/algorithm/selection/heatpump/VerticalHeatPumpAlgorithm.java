/*
 * Sizes a vertical borehole heat pump in three steps, and the step field enforces the order of
 * calls. calculateDepth (step 1) derives pump power, total borehole length, borehole count and
 * depth from the input. The caller then either accepts these numbers or sets a new depth (step 2).
 * Both paths simulate all 8760 hours of a year to fill the result, which getResult returns only at
 * step 3.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

final class VerticalHeatPumpAlgorithm {

	void calculateDepth(VerticalHeatPumpInput in) {
		if (step != 1)
			throw new IllegalStateException();
		input = in;
		result.setInput(in);
		result.setRequiredPumpPowerInkW(in.calculatePumpPowerInkW());
		requiredAreaInm2 = in.calculateRequiredAreaInm2();

		double heatLengthmkW = result.getRequiredPumpPowerInkW() * in.getLengthFactorInmkW();
		length = heatLengthmkW;

		// Each borehole is first given 25 m² of plot, with at least one borehole. For example, 500
		// m² gives 20 boreholes, and 1200 m of length gives 60 m of depth.
		boreholeCount = Math.max(1, (int) Math.floor(in.getAvailableAreaInm2() / 25));
		depth = length / boreholeCount;
		// If the boreholes would be deeper than 50 m, they are recounted at 36 m² each. For
		// example, 500 m² gives floor(13.9) = 13 boreholes, so the depth rises to about 92 m.
		if (depth > 50) {
			boreholeCount = Math.max(1, (int) Math.floor(in.getAvailableAreaInm2() / 36));
			depth = length / boreholeCount;
		}
		step = 2;
	}

	void changeDepthKeepRequiredArea(double newDepth) {
		if (step != 2)
			throw new IllegalStateException();
		this.depth = newDepth;
		// The borehole count stays fixed, so a new depth changes the total length. The pump power
		// is then back-calculated from that length, which is the inverse of the power times length
		// factor used in calculateDepth.
		length = depth * boreholeCount;
		result.setRequiredPumpPowerInkW(length / input.getLengthFactorInmkW());

		calculatePerHourSupply();

		step = 3;
	}

	void acceptCalculated() {
		if (step != 2)
			throw new IllegalStateException();

		calculatePerHourSupply();
		step = 3;
	}

	private void calculatePerHourSupply() {
		// calculate selection result for each hour of year

		for (int i = 0; i < 8760; i++) {
			double heatDemand = 0;
			if (input.getHeatingEnergyDemand() != null)
				heatDemand += input.getHeatingEnergyDemand().getEnergy().get(i);
			if (input.getWaterEnergyDemand() != null)
				heatDemand += input.getWaterEnergyDemand().getEnergy().get(i);

			// Supply in each hour is capped by the pump power. Electric demand is derived from
			// that capped supply.
			double heatSupply = Math.min(heatDemand, result.getRequiredPumpPowerInkW());
			result.getElectricDemand().set(i, input.pumpParameters.electricDemandInkWh(heatSupply));

			// hot water priority
			if (input.getWaterEnergyDemand() != null) {
				// Hot water takes its share first, and only what is left goes to heating. For
				// example, 5 kWh of heating demand and 2 kWh of water demand with a 4 kW pump give
				// 2 kWh for water and 2 kWh for heating.
				double waterSupply = Math.min(heatSupply, input.getWaterEnergyDemand().getEnergy().get(i));
				result.getHotWaterPowerSupply().set(i, waterSupply);
				heatSupply -= waterSupply;
			}
			if (input.getHeatingEnergyDemand() != null && heatSupply > 0)
				result.getHeatingEnergySupplyInkWh().set(i, heatSupply);
		}

		// calculate percent of success
		double tot = 0;
		if (input.getHeatingEnergyDemand() != null)
			tot += input.getHeatingEnergyDemand().getEnergy().getTotal();
		if (input.getWaterEnergyDemand() != null)
			tot += input.getWaterEnergyDemand().getEnergy().getTotal();
		double tot2 = result.getHeatEnergySupplyInkWh().getTotal();
		// This ratio is supplied energy over demanded energy, not a value scaled to 100.
		result.setSatisfactionPercent(tot2 / tot);
		result.setBoreholeCount(boreholeCount);
		result.setDepth(depth);
		result.setRequiredAreaInm2(requiredAreaInm2);
	}

	double getDepth() {
		// The depth and borehole count can be read only at step 2, between calculateDepth and the
		// caller's decision.
		if (step != 2)
			throw new IllegalStateException();
		return this.depth;
	}

	int getBoreholeCount() {
		if (step != 2)
			throw new IllegalStateException();
		return this.boreholeCount;
	}

	double getRequiredAreaInm2() {
		return this.requiredAreaInm2;
	}

	VerticalHeatPumpSelection getResult() {
		if (step != 3)
			throw new IllegalStateException();
		return result;
	}

	int getCurrentStep() {
		return step;
	}

	private VerticalHeatPumpSelection result = new VerticalHeatPumpSelection();
	private VerticalHeatPumpInput input;
	private double depth;
	private int boreholeCount;
	private double length;
	private double requiredAreaInm2;
	private int step = 1;
}
