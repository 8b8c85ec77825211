/*
 * Holds the serializable input for one wind farm: location, terrain, the building's electric and
 * cooling demand, and the windmill list. getElectricDemand merges whichever demands are present
 * into one energy series. verify checks the windmill list before the algorithm runs.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.ZeroEnergyVector;
import pl.calmero.oze.util.Check;

public final class WindMillFarmInput implements Serializable {

	public WindMillFarmInput() {}

	public GeoCoordinates getCoordinates() {
		return coordinates;
	}

	/**
	 * Coordinates and terrain pass Check.notNull before being stored, while the demand setters
	 * accept null to mean that demand is absent.
	 */
	public void setCoordinates(GeoCoordinates geo) {
		Check.notNull(geo);
		coordinates = geo;
	}
	
	public TerainType getTerainType() {
		return terainType;
	}
	
	public void setTerainType(TerainType type) {
		Check.notNull(type);
		terainType = type;
	}
		
	/**
	 * With both demands present it returns a composite of the electric demand and the electric
	 * part of the cooling demand. With one present it returns that one alone. With none it returns
	 * a ZeroEnergyVector rather than null.
	 */
	public Energy getElectricDemand() {
		boolean hasElectric = electricEnergyDemand != null;
		boolean hasCooling = coolingEnergyDemand != null;
		
		if (hasElectric & hasCooling)
			return new CompositeEnergyVector(electricEnergyDemand.getEnergy(), coolingEnergyDemand.getElectricEnergy());
		else if (hasElectric)
			return electricEnergyDemand.getEnergy();
		else if (hasCooling)
			return coolingEnergyDemand.getElectricEnergy();
		else
			return new ZeroEnergyVector(); 
	}	
	
	public CoolingEnergyDemand getCoolingEnergyDemand() {
		return coolingEnergyDemand;
	}
	
	public void setCoolingEnergyDemand(CoolingEnergyDemand demand) {		
		coolingEnergyDemand = demand;
	}

	public ElectricEnergyDemand getElectricEnergyDemand() {
		return electricEnergyDemand;
	}
	
	public void setElectricEnergyDemand(ElectricEnergyDemand demand) {		
		electricEnergyDemand = demand;
	}
	
	/**
	 * Throws for an empty list, then has each windmill check its own speeds; the first failure
	 * stops the loop.
	 */
	void verify() {
		if (windMills.isEmpty())
			throw new IllegalArgumentException("Należy zdefiniować przynajmniej jeden wiatrak.");
		for (WindMillParameters windMill: windMills)
			windMill.verifySpeeds();
	}

	
	private GeoCoordinates coordinates = new GeoCoordinates();
	private CoolingEnergyDemand coolingEnergyDemand;
	private ElectricEnergyDemand electricEnergyDemand;
	private TerainType terainType = TerainType.I;
	/**
	 * This list is public and mutable: the edit presenter fills it with addAll, and the algorithm
	 * reads it by index.
	 */
	public List<WindMillParameters> windMills = new ArrayList<>();
	static final long serialVersionUID = 1L;
}
