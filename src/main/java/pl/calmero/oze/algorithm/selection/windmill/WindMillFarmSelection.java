/*
 * Holds the result of one wind farm calculation: the input it came from and the hourly supply
 * vector the algorithm fills. It derives figures for demand coverage, operating time and average
 * wind speed, and creates a WindMillProducer from itself.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasElectricEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

public final class WindMillFarmSelection extends Selection implements Serializable, HasElectricEnergySupply {

	public WindMillFarmInput getInput() {
		return input;
	}

	void setInput(WindMillFarmInput input) {
		this.input = input;
	}

	public int getWindMillCount() {
		return input.windMills.size();
	}
	
	/**
	 * Returns a ratio, not a percentage: a supply of 5000 against a demand of 10000 gives 0.5.
	 */
	public double getDemandSatifactionPercent() {
		return energySupply.getTotal() / input.getElectricDemand().getTotal(); 
	}

	@Override
	public EnergyVector getElectricEnergySupplyInkWh() {
		return energySupply;
	}


	public double getAverageWindSpeed() {
		// Looks up the nearest station again on each call, using the input's coordinates.
		return WeatherStation.nearestStation(input.getCoordinates()).getAverageWindSpeed();
	}
	
	@Override
	public double getOperatingTimePercent() {
		// Divides the hours with positive supply by 8760; 4380 such hours give 0.5.
		return energySupply.countPositiveValues() / 8760.0;
	}

	public int getOperatingTimeTimeInh() {
		return energySupply.countPositiveValues();
	}
	
	@Override
	public EnergyProducer createProducer() {
		return new WindMillProducer(this);
	}

	private WindMillFarmInput input;
	private final EnergyVector energySupply = new EnergyVector();
	static final long serialVersionUID = 1L;
}
