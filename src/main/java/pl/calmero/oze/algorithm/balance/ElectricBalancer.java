/*
 * Simulates electric supply step by step. Demand is met first by a primary producer, any surplus
 * charges an accumulator, and any shortfall draws on the accumulator and then on a peak producer.
 * beforeBalance builds the demand series, the accumulator and both producers, so it must run
 * before doBalance reads them for each step index i. doBalance records each step's excess
 * (positive) or unmet demand (negative) in electricEnergySurplus. afterBalance turns the totals of
 * demand, accumulator, producers and that vector into ratios and annual figures on the
 * ElectricEnergyBalance.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.energy.ZeroEnergyVector;

public final class ElectricBalancer extends Balancer<ElectricEnergyBalance, ElectricBalanceInput> {
	public ElectricBalancer(final ElectricBalanceInput input) {
		super(new ElectricEnergyBalance(), input);
	}

	@Override
	protected void beforeBalance() {
		this.electricDemand = createElectricDemand();
		this.electricAccu = createElectricAccumulator();

		this.primaryElectricSource = Selection.createProducer(this.input.getPrimaryElectricSource());
		this.peakElectricSource = Selection.createProducer(this.input.getPeakElectricSource());
	}

	private ElectricAccumulator createElectricAccumulator() {
		double capacity = this.input.getElectricAccumulatorCapacityInkWh();

		if (capacity > 0)
			return new DefaultElectricAccumulator(capacity);

		// A negative capacity asks for auto-sizing to four days of supply at average demand, e.g.
		// an average of 2 kWh gives 2 * 24 * 4 = 192 kWh. Both values are written back into the
		// input so the balance reports them, and a capacity of exactly zero falls through to an
		// accumulator that stores nothing.
		if (capacity < 0) {
			this.input.setDaysOfElectricAccumulatorSupply(4);

			capacity = this.electricDemand.getAverage() * 24 * this.input.getDaysOfElectricAccumulatorSupply();
			this.input.setElectricAccumulatorCapacityInkWh(capacity);

			return new DefaultElectricAccumulator(capacity);
		}

		return new ZeroElectricAccumulator();
	}

	private Energy createElectricDemand() {
		final boolean hasElectric = this.input.getElectricEnergyDemand() != null;
		final boolean hasCooling = this.input.getCoolingEnergyDemand() != null;

		// Electric and cooling demand are both electric loads here, so when both exist they are
		// combined into one series; with neither, demand is a zero vector.
		if (hasElectric & hasCooling) {
			return new CompositeEnergyVector(this.input.getElectricEnergyDemand().getEnergy(), this.input
					.getCoolingEnergyDemand().getElectricEnergy());
		}

		if (hasElectric)
			return this.input.getElectricEnergyDemand().getEnergy();

		if (hasCooling)
			return this.input.getCoolingEnergyDemand().getElectricEnergy();

		return new ZeroEnergyVector();
	}

	@Override
	protected void doBalance(final int i) {
		double demand = this.electricDemand.get(i);
		this.primaryElectricSource.calculateFor(i, demand);
		final double supply = this.primaryElectricSource.getElectricSupplyInkWh();

		// Example: supply 10 and demand 6 give delta 4; if the accumulator accepts 3, the
		// remaining 1 kWh is recorded as surplus for step i.
		double delta = supply - demand;
		if (delta > 0) { // podaz wieksza od popytu
			final double charged = this.electricAccu.charge(i, delta);
			// ladowanie akumulatora
			this.electricEnergySurplus.set(i, delta - charged);
		} else {
			// Equal supply and demand also land here with delta 0. Example: supply 2 and demand 7
			// give a 5 kWh shortfall; discharging 3 leaves 2 for the peak source, and if it
			// supplies 1.5 the step records -0.5. A fully covered shortfall writes nothing for the
			// step.
			delta = -delta;
			final double discharged = this.electricAccu.discharge(i, delta);
			demand = delta - discharged;
			if (demand > 0) { // niedobor energii
				this.peakElectricSource.calculateFor(i, demand);
				demand -= this.peakElectricSource.getElectricSupplyInkWh();
				if (demand > 0) // doszlo do niezaspokojonego popytu energii
					this.electricEnergySurplus.set(i, -demand);
			}
		}
	}

	@Override
	protected void afterBalance() {
		this.balance.setInput(this.input);

		// The negated total turns unmet demand into a positive amount, e.g. 50 unmet out of 1000
		// gives 1 - 0.05 = 0.95, a fraction rather than a percentage.
		this.balance.setElectricDemandSatisfactionPercent(1 - -this.electricEnergySurplus.getTotalNegative()
				/ this.electricDemand.getTotal());
		this.balance.setElectricAccumulatorCapacityInkWh(this.electricAccu.getCapacityInKwh());
		this.balance.setElectricAccumulatorUsage(this.electricAccu.getTotalDischargedEnergyInkWh()
				/ this.electricDemand.getTotal());
		this.balance.setPrimaryElectricSourceUsage(this.primaryElectricSource.getUsagePercent());
		this.balance.setPeakElectricSourceUsage(this.peakElectricSource.getUsagePercent());
		this.balance.setElectricEnergySurplus(this.electricEnergySurplus);

		this.balance.setAnualElectricityDemandInkWh(this.primaryElectricSource.getAnualElectricityDemandInkWh()
				+ this.peakElectricSource.getAnualElectricityDemandInkWh());
		this.balance.setAnualOilDemandInkg(this.primaryElectricSource.getAnualOilDemandInkg()
				+ this.peakElectricSource.getAnualOilDemandInkg());
		this.balance.setAnualGasDemandInkg(this.primaryElectricSource.getAnualGasDemandInm3()
				+ this.peakElectricSource.getAnualGasDemandInm3());
		this.balance.setAnualBiogasDemandInm3(this.primaryElectricSource.getAnualBiogasDemandInm3()
				+ this.peakElectricSource.getAnualBiogasDemandInm3());
		this.balance.setAnualCO2Emmision(this.primaryElectricSource.getAnualCO2Emmision()
				+ this.peakElectricSource.getAnualCO2Emmision());

		this.balance.setPrimaryElectricSourceOperatingTimePercent(this.primaryElectricSource.getOperatingTimePercent());
		this.balance.setPeakElectricSourceOperatingTimePercent(this.peakElectricSource.getOperatingTimePercent());

		setOZEShare();

		this.balance.setPrimaryElectricSourceAnualSupplyInkWh(this.primaryElectricSource
				.getAnualElectricEnergySupplyInkWh());
		this.balance.setPeakElectricSourceAnualSupplyInkWh(this.peakElectricSource
				.getAnualElectricEnergySupplyInkWh());

		final double ed = this.electricDemand.getTotal();
		// Positive surplus is supply that was neither consumed nor stored, so it is taken off the
		// primary source's supply before dividing by total demand.
		this.balance.setPrimaryElectricSourceDemandSatisfaction((this.balance
				.getPrimaryElectricSourceAnualSupplyInkWh() - this.balance.getElectricEnergySurplus()
				.getTotalPositive()) / ed);
		this.balance.setPeakElectricSourceDemandSatisfaction(this.balance.getPeakElectricSourceAnualSupplyInkWh() / ed);
	}

	private void setOZEShare() {
		final double demand = this.electricDemand.getTotal();
		double oze = this.primaryElectricSource.getAnualOZEEnergySupplyInkWh()
				+ this.peakElectricSource.getAnualOZEEnergySupplyInkWh();
		// Positive surplus is only produced in the branch where the primary source exceeds demand,
		// so it is deducted from the renewable total only when that source counts as OZE.
		if (this.primaryElectricSource.isOZE())
			oze -= this.balance.getElectricEnergySurplus().getTotalPositive();
		this.balance.setOZEShare(oze / demand);
	}

	private final EnergyVector electricEnergySurplus = new EnergyVector();
	private Energy electricDemand;

	private EnergyProducer peakElectricSource;
	private EnergyProducer primaryElectricSource;
	private ElectricAccumulator electricAccu;
}
