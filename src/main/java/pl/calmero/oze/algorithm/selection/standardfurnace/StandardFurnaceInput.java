/*
 * Serializable settings for one furnace calculation: the building's heating and hot-water demand
 * objects, either of which may be null, plus the fuel type, power cap, efficiency and season flag.
 * The power and efficiency setters call Check.throwIf on negative values before storing them, so
 * zero passes.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

import java.io.Serializable;

import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.util.Check;

public final class StandardFurnaceInput implements Serializable {

	public HeatingEnergyDemand getHeatingEnergyDemand() {
		return heatingEnergyDemand;
	}

	public void setHeatingEnergyDemand( HeatingEnergyDemand d ) {
		heatingEnergyDemand = d;
	}

	public WaterEnergyDemand getWaterEnergyDemand() {
		return waterEnergyDemand;
	}

	public void setWaterEnergyDemand( WaterEnergyDemand d ) {
		waterEnergyDemand = d;
	}

	public StandardFuelType getFuelType() {
		return fuelType;
	}

	public void setFuelType( StandardFuelType t ) {
		fuelType = t;
	}

	public boolean isStandardSeason() {
		return isStandardSeason;
	}

	public void setStandardSeason(boolean isStandardSeason) {
		this.isStandardSeason = isStandardSeason;
	}

	public double getFurnaceEfficiency() {
		return furnaceEfficiency;
	}

	public void setFurnaceEfficiency( double e ) {
		// Efficiency is used as a fraction in the fuel formula, for example 0.85; zero passes this
		// check and then leads to a division by zero in the fuel demand.
		Check.throwIf( e<0, "Sprawność kotła nie może być mniejsza od zera." );
		furnaceEfficiency = e;
	}

	public double getFurnacePowerInkW() {
		return furnacePowerInkW;
	}

	public void setFurnacePowerInkW( double p ) {
		// The power cap is compared with hourly kWh demand, so 10 kW limits each hour to 10 kWh.
		Check.throwIf( p<0, "Moc kotła nie może być mniejsza do zera." );
		furnacePowerInkW = p;
	}

	private HeatingEnergyDemand heatingEnergyDemand;
	private WaterEnergyDemand waterEnergyDemand;

	private StandardFuelType fuelType;
	/**
	 * When true, supply is computed only for the hours the Year helper marks as heating season.
	 */
	private boolean isStandardSeason;
	private double furnaceEfficiency;
	private double furnacePowerInkW;

	static final long serialVersionUID = 1L;

}
