package pl.calmero.oze.algorithm.selection.solar;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasHeatEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

public final class SolarCollectorSelection extends Selection implements
		Serializable, HasHeatEnergySupply {

	private SolarCollectorInput input;

	public SolarCollectorInput getInput() {
		return input;
	}

	public void setInput(SolarCollectorInput input) {
		this.input = input;
	}

	/**
	 * Zwraca roczny wektor zaspokojenia zapotrzebowania na kwh ciepła pracy CWU.
	 */
	public EnergyVector getWaterEnergySupply() {
		return waterEnergySupply;
	}

	public void setWaterEnergySupply(EnergyVector supply) {
		waterEnergySupply = supply;
	}

	/**
	 * Zwraca roczny wektor zaspokojenia zapotrzebowania na kwh ciepła jako
	 * sumę CO i CWU.
	 */
	@Override
	public Energy getHeatEnergySupplyInkWh() {
		// Builds a new composite of the heating and water vectors on every call.
		return new CompositeEnergyVector(heatingEnergySupply, waterEnergySupply);
	}

	/**
	 * Zwraca roczny wektor zaspokojenia zapotrzebowania na kwh ciepła pracy CO.
	 */
	public EnergyVector getHeatingEnergySupplyInkWh() {
		return heatingEnergySupply;
	}

	public void setHeatingEnergySupplyInkWh(EnergyVector supply) {
		this.heatingEnergySupply = supply;
	}

	/**
	 * Oblicza procent zaspokojenia całkowitego zapotrzebowania na ciepło na
	 * cele podgrzania CWU.
	 */
	public double getWaterDemandSatifactionPercent() {
		// Returns 0 without a water demand. A demand totalling zero makes the double division give
		// Infinity or NaN.
		if (input.getWaterEnergyDemand() != null)
			return waterEnergySupply.getTotal()
					/ input.getWaterEnergyDemand().getEnergy().getTotal();
		else
			return 0;
	}

	/**
	 * Oblicza procent zaspokojenia całkowitego zapotrzebowania na ciepło na
	 * cele CO.
	 */
	public double getHeatingDemandSatifactionPercent() {
		if (input.getHeatingEnergyDemand() != null)
			return heatingEnergySupply.getTotal()
					/ input.getHeatingEnergyDemand().getEnergy().getTotal();
		else
			return 0;
	}

	/**
	 * Oblicza procent zaspokojenia całkowitego zapotrzebowania na ciepło.
	 */
	public double getTotalDemandSatisfactionPercent() {
		// Only the demands that are present count towards the total. If both are null the demand
		// is 0, and the division gives Infinity or NaN.
		double demand = 0;
		double supply = 0;
		supply += heatingEnergySupply.getTotal();
		if (input.getHeatingEnergyDemand() != null)
			demand += input.getHeatingEnergyDemand().getEnergy().getTotal();
		supply += waterEnergySupply.getTotal();
		if (input.getWaterEnergyDemand() != null)
			demand += input.getWaterEnergyDemand().getEnergy().getTotal();
		return supply / demand;

	}

	public int getCollectorCount() {
		return collectorCount;
	}

	public void setCollectorCount(int collectorCount) {
		this.collectorCount = collectorCount;
	}

	/**
	 * Zwraca roczny czas pracy kolektorów jako ułamek godzin w roku.
	 */
	@Override
	public double getOperatingTimePercent() {
		// Counts operating hours from the combined heating and water vector, as the producer does.
		return getOperatingTimeTimeInh() / 8760.0;
	}

	/**
	 * Zwraca roczną ilość godzin pracy kolektorów.
	 */
	public int getOperatingTimeTimeInh() {
		return getHeatEnergySupplyInkWh().countPositiveValues();
	}

	@Override
	public EnergyProducer createProducer() {
		return new SolarCollectorProducer(this);
	}

	/**
	 * Both vectors start empty, so their totals can be read before any setter is called.
	 */
	private EnergyVector waterEnergySupply = new EnergyVector();
	private EnergyVector heatingEnergySupply = new EnergyVector();
	private int collectorCount;

	static final long serialVersionUID = 1L;

}
