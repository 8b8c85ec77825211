/*
 * Runs a step-by-step heat and electricity balance for one installation, then turns it into yearly
 * results. beforeBalance builds the producers, demand vectors, heating installation and both
 * accumulators from the input. doBalance(i) runs once per step: heat first, then electricity,
 * because the heat sources' electric output and demand come from their calculateFor calls. Each
 * step's surplus or shortfall goes into two shared vectors. afterBalance reads those vectors and
 * the sources' yearly totals to fill in the balance, and some of these results depend on earlier
 * ones.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.demand.water.WaterInput;
import pl.calmero.oze.algorithm.demand.water.WaterPreparationSystem;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.energy.ZeroEnergyVector;

/**
 * Keeps state across the hooks: beforeBalance must run before doBalance, because every field used
 * there is assigned only in beforeBalance.
 */
public final class ElectricAndHeatBalancer
		extends
		Balancer<ElectricAndHeatEnergyBalance, ElectricAndHeatBalanceInput> {

	/**
	 * Per-step electric result: positive values are unused excess, negative values are demand
	 * nothing could cover.
	 */
	private final EnergyVector electricEnergySurplus = new EnergyVector();

	private Energy electricDemand;
	private EnergyProducer peakElectricSource;
	private EnergyProducer primaryElectricSource;
	private ElectricAccumulator electricAccu;

	/**
	 * Per-step heat result, with the same sign rule as the electric vector.
	 */
	private final EnergyVector heatEnergySurplus = new EnergyVector();
	private Energy heatingDemand;
	private Energy waterDemand;
	private HeatAccumulator heatAccu;
	private EnergyProducer primaryHeatSource;
	private EnergyProducer peakHeatSource;
	/**
	 * Stays null when the input has no heating installation parameters.
	 */
	private HeatingInstallation heatingInstalation;

	public ElectricAndHeatBalancer(ElectricAndHeatBalanceInput input) {
		super(new ElectricAndHeatEnergyBalance(), input);
	}

	/**
	 * Order matters: the electric demand is built before the electric accumulator, whose auto
	 * capacity uses its average. The heating installation is built before the heat accumulator,
	 * which reads its nominal temperature difference.
	 */
	@Override
	protected void beforeBalance() {
		primaryElectricSource = Selection.createProducer(input
				.getPrimaryElectricSource());
		peakElectricSource = Selection.createProducer(input
				.getPeakElectricSource());

		primaryHeatSource = Selection
				.createProducer(input.getPrimaryHeatSource());
		peakHeatSource = Selection.createProducer(input.getPeakHeatSource());
		electricDemand = createElectricDemand();
		electricAccu = createElectricAccumulator();
		heatingDemand = createHeatingDemand();
		waterDemand = createWaterDemand();
		heatingInstalation = createHeatingInstalation();
		heatAccu = createHeatAccumulator();
	}

	/**
	 * A positive input capacity is used as given, and zero gives an empty accumulator.
	 */
	private ElectricAccumulator createElectricAccumulator() {
		double capacity = input.getElectricAccumulatorCapacityInkWh();
		if (capacity > 0) {
			return new DefaultElectricAccumulator(capacity);
		}
		// A negative capacity means automatic sizing for 4 days, which is written back to the
		// input. For example, an average demand of 2.0 gives 2.0 * 24 * 4 = 192 kWh.
		if (capacity < 0) {
			// auto
			input.setDaysOfElectricAccumulatorSupply(4);
			capacity = electricDemand.getAverage() * 24
					* input.getDaysOfElectricAccumulatorSupply();
			input.setElectricAccumulatorCapacityInkWh(capacity);
			return new DefaultElectricAccumulator(capacity);
		}
		// 0
		return new ZeroElectricAccumulator();
	}

	/**
	 * Plain electric demand and the cooling system's electric energy are combined when both exist.
	 * Either one is used alone when only it exists, and a zero vector is used when neither does.
	 */
	private Energy createElectricDemand() {
		boolean hasElectric = input.getElectricEnergyDemand() != null;
		boolean hasCooling = input.getCoolingEnergyDemand() != null;

		if ((hasElectric) & (hasCooling)) {
			return new CompositeEnergyVector(input.getElectricEnergyDemand()
					.getEnergy(), input.getCoolingEnergyDemand()
					.getElectricEnergy());
		} else if (hasElectric) {
			return input.getElectricEnergyDemand().getEnergy();
		} else if (hasCooling) {
			return input.getCoolingEnergyDemand().getElectricEnergy();
		}
		return new ZeroEnergyVector();
	}

	private Energy createHeatingDemand() {
		if (input.getHeatingEnergyDemand() != null) {
			return input.getHeatingEnergyDemand().getEnergy();
		}
		return new ZeroEnergyVector();
	}

	private Energy createWaterDemand() {
		if (input.getWaterEnergyDemand() != null) {
			return input.getWaterEnergyDemand().getEnergy();
		}
		return new ZeroEnergyVector();
	}

	private HeatingInstallation createHeatingInstalation() {
		HeatingInstallationParameters parameters = input
				.getHeatingInstallationParameters();
		if (parameters != null) {
			return new HeatingInstallation(parameters.getGeoCoordinates(),
					parameters.getInputTemperatureInC(),
					parameters.getOutputTemperatureInC());
		}
		return null;
	}

	/**
	 * Accumulator parameters given in the input are used unchanged. Otherwise they are derived
	 * here and stored back into the input, where heatResults and chargeTemperatureInC read them.
	 */
	private HeatAccumulator createHeatAccumulator() {
		if (input.getHeatAccumulatorParameters() != null)
			return new DefaultHeatAccumulator(input.getHeatAccumulatorParameters());

		double capacityIndm3 = calculateCapacityIndm3();
	
		HeatAccumulatorParameters parameters = new HeatAccumulatorParameters();
		parameters.setCapacityIndm3(capacityIndm3);
		// With both heating and hot water, the larger of the two temperature differences is used.
		// With neither, no difference is set at all.
		if (input.getHeatingEnergyDemand() != null
				&& input.getWaterEnergyDemand() != null) {
			int heatingTemp = (int) heatingInstalation.getNominalTemperatureDiferenceInC();
			int waterTemp = input.getWaterEnergyDemand().getWaterInput().getWaterTempDifferenceInC();
			parameters.setWaterTeperatureDifferenceInC(Math.max(heatingTemp,waterTemp));
		} else if (input.getHeatingEnergyDemand() != null) {
			parameters.setWaterTeperatureDifferenceInC((int)heatingInstalation.getNominalTemperatureDiferenceInC());
		} else if (input.getWaterEnergyDemand() != null) {
			parameters.setWaterTeperatureDifferenceInC(input.getWaterEnergyDemand().getWaterInput().getWaterTempDifferenceInC());
		}
		parameters.setPipeDiameterInmm(26);
		parameters.setMaxTemperatureInC(95);
		input.setHeatAccumulatorParameters(parameters);
		return new DefaultHeatAccumulator(parameters);
	}

	/**
	 * Heating adds 954.9 * power / temperature difference. For example, 10 kW at 20 °C gives
	 * 477.45 dm3. A reservoir hot-water system adds one day's water volume.
	 */
	private double calculateCapacityIndm3() { 
		double capacityIndm3 = 0;
		
		
		if(input.getHeatingEnergyDemand()!=null){
			capacityIndm3+=954.9 * input.getHeatingInstallationParameters().getPowerInkW() / input.getHeatingInstallationParameters().getTemperatureDifferenceInC();
		}
		
		if (input.getWaterEnergyDemand() != null) {
			WaterInput wi = input.getWaterEnergyDemand().getWaterInput();
			if (wi.getPreparationSystem() == WaterPreparationSystem.reservior) {
				capacityIndm3 += wi.getDayWaterDemandIndm3();
			}
		}
		
		// round up to the next multiple of 50
		double diff = capacityIndm3%50;
		// The remainder is dropped and 50 is added, so 477.45 becomes 450 and then 500. An exact
		// multiple such as 100 still becomes 150, and no demand at all gives 50.
		capacityIndm3 = capacityIndm3-diff;
		capacityIndm3 += 50;
		return capacityIndm3;
	}

	/**
	 * Serves hot water first, then space heating. In order, each uses the primary supply, then the
	 * heat accumulator, then the peak source. The result of this is then folded into the electric
	 * balance.
	 */
	@Override
	protected void doBalance(int i) {
		double cwu = waterDemand.get(i);
		double co = heatingDemand.get(i);
		boolean peakHeatCalled = false;
		// The primary heat source is asked for the whole heat demand. The primary electric source
		// gets no cap, so it runs freely and any heat it yields counts as supply too.
		primaryHeatSource.calculateFor(i, cwu + co);

		primaryElectricSource.calculateFor(i, Double.MAX_VALUE);
		double supply = primaryHeatSource.getHeatSupplyInkWh()
				+ primaryElectricSource.getHeatSupplyInkWh();

		// Here heating balance (COWU)
		HeatAccumulator accumulator = heatAccu;

		double delta = supply - cwu;
		// If supply exactly equals the hot-water demand, delta is zero and the code takes the
		// shortage branch, where heating draws on the accumulator.
		if (delta > 0) {
			delta = delta - co;
			if (delta > 0) {
				// Leftover heat is stored at a temperature derived from this step's supply.
				// Whatever the accumulator refuses is recorded as positive surplus.
				double stored = accumulator.charge(i, delta,
						chargeTemperatureInC(supply));
				heatEnergySurplus.set(i, delta - stored);
			} else {
				delta = -delta; // lack of energy
				// Heating draws on the accumulator at the temperature the installation needs in
				// this step, and the peak source is asked only for what remains.
				double discharged = accumulator.discharge(i, delta,
						heatingInstalation.getRequiredInputTemperatureInC(i));
				double missing = delta - discharged;
				if (missing > 0) {
					peakHeatSource.calculateFor(i, missing);
					peakHeatCalled = true;
					double peakSupply = peakHeatSource.getHeatSupplyInkWh();
					missing -= peakSupply;
					if (missing > 0) {
						heatEnergySurplus.set(i, -missing);
					}
				}
			}

		} else {
			// not enough heat
			delta = -delta; // not enough for hot water
			// The hot-water shortfall is drawn at the required hot-water temperature. Heating is
			// then drawn separately at its own temperature. For example, supply 3, hot water 5 and
			// heating 4 give a water gap of 2. If 1 is discharged, 1 is missing; if heating then
			// gets 3 of 4, the peak source is asked for 2.
			double discharged = accumulator.discharge(i, delta,
					input.getRequiredHotWaterTemperatureInC());
			double missing = delta - discharged;
			if (missing > 0) {
				if (co > 0) {
					discharged = accumulator.discharge(i, co,
							heatingInstalation.getRequiredInputTemperatureInC(i));
					if (discharged < co) {
						missing += co - discharged;
					}
				}
				if (missing > 0) {
					peakHeatSource.calculateFor(i, missing);
					peakHeatCalled = true;
					double peakSupply = peakHeatSource.getHeatSupplyInkWh();
					missing -= peakSupply;
					if (missing > 0) {
						heatEnergySurplus.set(i, -missing);
					}
				}
			} else {
				// hot water covered, heating may still lack energy
				if (co > 0) {
					// Hot water is fully covered here, but heating received no primary supply, so
					// all of it comes from the accumulator or the peak source.
					discharged = accumulator.discharge(i, co,
							heatingInstalation.getRequiredInputTemperatureInC(i));
					missing = co - discharged;
					if (missing > 0) {
						peakHeatSource.calculateFor(i, missing);
						peakHeatCalled = true;
						double peakSupply = peakHeatSource.getHeatSupplyInkWh();
						missing -= peakSupply;
						if (missing > 0) {
							heatEnergySurplus.set(i, -missing);
						}
					}
				}
			}

		}

		// Electric balance
		supply = primaryElectricSource.getElectricSupplyInkWh()
				+ primaryHeatSource.getElectricSupplyInkWh()
				+ (peakHeatCalled ? peakHeatSource.getElectricSupplyInkWh() : 0);
		// This runs after the heat balance because the heat sources' electric output and demand
		// for this step come from their calculateFor calls above. The peak heat source counts
		// only in steps where it was called; otherwise it still holds an earlier step's values.
		double demand = electricDemand.get(i)
				+ primaryHeatSource.getElelectricDemandInkWh()
				+ (peakHeatCalled ? peakHeatSource.getElelectricDemandInkWh() : 0);
		// Excess fills the electric accumulator first, then the optional heater, and whatever is
		// left becomes positive surplus.
		delta = supply - demand;
		if (delta > 0) {
			double charged = electricAccu.charge(i, delta);
			delta = delta - charged;
			if (delta > 0) {
				if (input.isHeaterPresent()) {
					// The heater takes at most its rated power. For example, 5 kWh of excess with
					// a 2 kW heater sends 2 kWh into the heat accumulator at 100 °C.
					double toCharge = delta <= input.getHeaterPowerInkW() ? delta
							: input.getHeaterPowerInkW();
					charged = heatAccu.charge(i, toCharge,
							100.0); // electric heater
					delta = delta - charged;
				}
				electricEnergySurplus.set(i, delta);
			}
		} else {
			delta = -delta;
			// A shortage is covered from the electric accumulator, then the peak electric source,
			// and any remainder is recorded as negative surplus.
			double discharged = electricAccu.discharge(i, delta);
			double missing = delta - discharged;
			if (missing > 0) {
				peakElectricSource.calculateFor(i, missing);
				double peakSupply = peakElectricSource.getElectricSupplyInkWh();
				missing -= peakSupply;
				if (missing > 0) {
					electricEnergySurplus.set(i, -missing);
				}
			}
		}

	}

	/**
	 * setOZEShare must run after both result methods, because it reads the surplus vectors they
	 * store in the balance.
	 */
	@Override
	protected void afterBalance() {
		balance.setInput(input);

		heatResults();
		electricResults();
		fuelDemands();

		setOZEShare();
	}

	private void heatResults() {
		// HEAT
		// HEAT (RESULTS) DEMAND
		balance.setHeatDemandSatisfactionPercent(1 - -heatEnergySurplus
				.getTotalNegative()
				/ (heatingDemand.getTotal() + waterDemand.getTotal()));
		balance.setHeatEnergySurplus(heatEnergySurplus);

		// HEAT (RESULTS) PRIMARY SOURCE
		final double hd = heatingDemand.getTotal() + waterDemand.getTotal();

		balance.setPrimaryHeatProducerUsage(primaryHeatSource.getUsagePercent()); 
		balance.setPrimaryHeatSourceAnualSupplyInkWh(primaryHeatSource.getAnualHeatSupplyInkWh());
		
		balance.setPrimaryHeatSourceAnualEkectricSuppplyInkWh(primaryHeatSource.getAnualElectricEnergySupplyInkWh());
		// Primary satisfaction counts only the heat actually used: yearly supply minus the heat
		// that went to surplus.
		balance.setPrimaryHeatSourceDemandSatisfaction((balance
				.getPrimaryHeatSourceAnualSupplyInkWh() - balance
				.getHeatEnergySurplus().getTotalPositive())
				/ (hd));
		balance.setPrimaryHeatSourceOperatingTimePercent(primaryHeatSource
				.getOperatingTimePercent());

		// HEAT (RESULTS) PEAK SOURCE
		balance.setPeakHeatProducerUsage(peakHeatSource.getUsagePercent());
		balance.setPeakHeatSourceAnualSupplyInkWh(peakHeatSource
				.getAnualHeatSupplyInkWh());
		balance.setPeakHeatSourceDemandSatisfaction((balance
				.getPeakHeatSourceAnualSupplyInkWh())
				/ (hd));
		balance.setPeakHeatSourceOperatingTimePercent(peakHeatSource
				.getOperatingTimePercent());

		// HEAT (RESULTS) ACCUMULATOR
		balance.setHeatAccumulatorCapacityIndm3(input
				.getHeatAccumulatorParameters().getCapacityIndm3());
		// Usage is the energy the accumulator discharged over the year as a share of the total
		// heat demand.
		balance.setHeatAccumulatorUsage(heatAccu
				.getTotalDischargedEnergyInkWh()
				/ (heatingDemand.getTotal() + waterDemand.getTotal()));
	}

	private void electricResults() {
		// ELECTRIC
		// ELECTRIC (RESULT) DEMAND
		final double ed = electricDemand.getTotal()
				+ primaryHeatSource.getAnualElectricityDemandInkWh()
				+ peakHeatSource.getAnualElectricityDemandInkWh();
		balance.setElectricDemandSatisfactionPercent(1
				- -electricEnergySurplus.getTotalNegative() / ed);
		balance.setElectricEnergySurplus(electricEnergySurplus);

		// ELECTRIC (RESULT) PRIMARY SOURCE

		if (input.getPrimaryElectricSource() == null && input.getPrimaryHeatSource() instanceof CHPSelection) {
			balance.setPrimaryElectricSourceUsage(primaryHeatSource.getUsagePercent());
			balance.setPrimaryElectricSourceOperatingTimePercent(primaryHeatSource.getOperatingTimePercent());
			balance.setPrimaryElectricSourceAnualSupplyInkWh(primaryHeatSource.getAnualElectricEnergySupplyInkWh());
			balance.setPrimaryElectricSourceDemandSatisfaction((balance.getPrimaryElectricSourceAnualSupplyInkWh()-balance.getElectricEnergySurplus().getTotalPositive())/(ed));	
			
		} else if (input.getPrimaryElectricSource() != null && input.getPrimaryHeatSource() instanceof CHPSelection) {
			balance.setPrimaryElectricSourceUsage(primaryElectricSource.getUsagePercent());
			balance.setPrimaryElectricSourceOperatingTimePercent(primaryElectricSource.getOperatingTimePercent());
			balance.setPrimaryElectricSourceAnualSupplyInkWh(primaryElectricSource.getAnualElectricEnergySupplyInkWh());
			// With both an electric source and a CHP, satisfaction adds the CHP's electric output
			// to the electric source's supply before subtracting the surplus.
			balance.setPrimaryElectricSourceDemandSatisfaction((balance.getPrimaryElectricSourceAnualSupplyInkWh()+primaryHeatSource.getAnualElectricEnergySupplyInkWh()-balance.getElectricEnergySurplus().getTotalPositive())/(ed));	
			
		}else {
			balance.setPrimaryElectricSourceUsage(primaryElectricSource.getUsagePercent());
			balance.setPrimaryElectricSourceOperatingTimePercent(primaryElectricSource.getOperatingTimePercent());
			balance.setPrimaryElectricSourceAnualSupplyInkWh(primaryElectricSource.getAnualElectricEnergySupplyInkWh());
			balance.setPrimaryElectricSourceDemandSatisfaction((balance.getPrimaryElectricSourceAnualSupplyInkWh()-balance.getElectricEnergySurplus().getTotalPositive())/(ed));	
		}

		// ELECTRIC (RESULT) PEAK SOURCE
		balance.setPeakElectricSourceUsage(peakElectricSource.getUsagePercent());
		balance.setPeakElectricSourceOperatingTimePercent(peakElectricSource
				.getOperatingTimePercent());
		balance.setPeakElectricSourceAnualSupplyInkWh(peakElectricSource
				.getAnualElectricEnergySupplyInkWh());
		balance.setPeakElectricSourceDemandSatisfaction(balance
				.getPeakElectricSourceAnualSupplyInkWh()
				/ (ed));

		// ELECTRIC (RESULT) ACCUMULATOR
		balance.setElectricAccumulatorCapacityInkWh(electricAccu
				.getCapacityInKwh());
		// Unlike the other electric ratios, this one divides by the end-use demand alone, without
		// the heat sources' electricity use.
		balance.setElectricAccumulatorUsage(electricAccu
				.getTotalDischargedEnergyInkWh()
				/ electricDemand.getTotal());
	}

	private void setOZEShare() {
		double totalDemand = heatingDemand.getTotal() + waterDemand.getTotal()
				+ electricDemand.getTotal();
		// Sums the OZE supply of all four sources as a share of heat, hot-water and electric
		// demand together.
		double oze = primaryElectricSource.getAnualOZEEnergySupplyInkWh()
				+ peakElectricSource.getAnualOZEEnergySupplyInkWh()
				+ primaryHeatSource.getAnualOZEEnergySupplyInkWh()
				+ peakHeatSource.getAnualOZEEnergySupplyInkWh();

		
		
		// When a primary source is OZE, the surplus it produced but nobody used is taken off, so
		// only consumed energy counts.
		if (primaryHeatSource.isOZE()){
			oze -= balance.getHeatEnergySurplus().getTotalPositive(); 
		}
		if(primaryElectricSource.isOZE()){
			oze -= balance.getElectricEnergySurplus().getTotalPositive();
		}
		
		balance.setOZEShare(oze / totalDemand);
	}

	private void fuelDemands() {

		// Electricity drawn counts only the two electric sources, while coal and biomass below
		// count only the two heat sources. The other quantities add up all four sources.
		balance.setAnualElectricityDemandInkWh(primaryElectricSource
				.getAnualElectricityDemandInkWh()
				+ peakElectricSource.getAnualElectricityDemandInkWh());
		
		primaryElectricSource
		.getAnualElectricityDemandInkWh();
		peakElectricSource.getAnualElectricityDemandInkWh();
		primaryHeatSource.getAnualElectricityDemandInkWh();
		peakHeatSource.getAnualElectricityDemandInkWh();
		
		balance.setAnualOilDemandInkg(primaryElectricSource
				.getAnualOilDemandInkg()
				+ peakElectricSource.getAnualOilDemandInkg()
				+ primaryHeatSource.getAnualOilDemandInkg()
				+ peakHeatSource.getAnualOilDemandInkg());

		balance.setAnualGasDemandInkg(primaryElectricSource
				.getAnualGasDemandInm3()
				+ peakElectricSource.getAnualGasDemandInm3()
				+ primaryHeatSource.getAnualGasDemandInm3()
				+ peakHeatSource.getAnualGasDemandInm3());

		balance.setAnualBiogasDemandInm3(primaryElectricSource
				.getAnualBiogasDemandInm3()
				+ peakElectricSource.getAnualBiogasDemandInm3()
				+ primaryHeatSource.getAnualBiogasDemandInm3()
				+ peakHeatSource.getAnualBiogasDemandInm3());

		balance.setAnualCoalDemandInkg(primaryHeatSource
				.getAnualCoalDemandInkg()
				+ peakHeatSource.getAnualCoalDemandInkg());

		balance.setAnualCO2Emmision(primaryElectricSource.getAnualCO2Emmision()
				+ peakElectricSource.getAnualCO2Emmision()
				+ primaryHeatSource.getAnualCO2Emmision()
				+ peakHeatSource.getAnualCO2Emmision());

		balance.setAnualBiomassDemandInkg(primaryHeatSource
				.getAnualBiomassDemandInkg()
				+ peakHeatSource.getAnualBiomassDemandInkg());

	}

	/**
	 * Uses the accumulator's pipe cross-section. With the default 26 mm pipe, the area is about
	 * 530.9 mm², so a supply of 10 gives about 10 / 530.9 * 2450 ≈ 46.1 °C.
	 */
	private double chargeTemperatureInC(double supply) {
		int diameter = input.getHeatAccumulatorParameters()
				.getPipeDiameterInmm();
		// pipe cross-section area
		double area = Math.PI / 4 * diameter * diameter;
		double result = (supply / area) * 2450.0;
		return result;
	}
}
