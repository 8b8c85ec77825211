/*
 * Abstract base for hot-water demand input, holding settings its subclasses share: whether the
 * building exists, hot and cold water temperatures in °C, the preparation system, the installation
 * efficiency and the list of flats. Setters check a value before assigning it, so a rejected value
 * leaves the default or earlier value in place. The defaults are 45 °C hot, 10 °C cold and
 * reservior. Subclasses supply the daily water volume through getDayWaterDemandIndm3.
 */
package pl.calmero.oze.algorithm.demand.water;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.util.Check;

public abstract class WaterInput implements Serializable
{
	public void setBuildingExists(boolean exists)
	{
		this.buildingExists = exists;
	}

	public boolean buildingExists()
	{
		return buildingExists;
	}

/////////////////// Temperatura ciepłej wody //////////////////////////////////
	/** Od 45°C do 55°C. */
	public void setHotWaterTempInC(byte temp)
	{
		// The bounds come from the constants below, so 44 or 56 is rejected while anything from 45
		// to 55 is accepted.
		Check.throwIf(temp < minHotWaterTemperature, "Temperatura ciepłej wody nie może być niższa niż " + minHotWaterTemperature + " stopni.");
		Check.throwIf(temp > maxHotWaterTemperature, "Temperatura ciepłej wody nie może być wyższa niż " + maxHotWaterTemperature + " stopni.");
		this.hotWaterTempInC = temp;
	}

	/** @return Od 45°C do 55°C. */
	public byte getHotWaterTempInC()
	{
		return hotWaterTempInC;
	}

////////////////// Temperatura zimnej wody ////////////////////////////////////
	/** W stopniach Celcjusza. */
	public void setColdWaterTempInC(byte temp)
	{
		// Only zero and negative values are rejected, and there is no upper bound.
		Check.throwIf(temp <= 0, "Temperatura ciepłej wody nie może być niższa niż 1 stopień.");
		this.coldWaterTempInC = temp;
	}

	/** @return W stopniach Celcjusza. */
	public byte getColdWaterTempInC()
	{
		return coldWaterTempInC;
	}

/////////////////// Temperatura ciepłej i zimnej wody //////////////////////////
	public int getWaterTempDifferenceInC()
	{
		// The byte subtraction widens to int, so 55 hot and 10 cold give 45.
		return hotWaterTempInC - coldWaterTempInC;
	}

/////////////////////// System przygotowania wody ////////////////////////////
	public void setPreparationSystem(WaterPreparationSystem system)
	{
		Check.notNull(system);
		preparationSystem = system;
	}

	public WaterPreparationSystem getPreparationSystem()
	{
		return preparationSystem;
	}

/////////////////////////// Zapotrzebowanie na wodę /////////////////////////////
	public abstract double getDayWaterDemandIndm3();

////////////////////// Dane ////////////////////////////////////
	private boolean buildingExists;
	private byte hotWaterTempInC = 45;
	private byte coldWaterTempInC = 10;
	private WaterPreparationSystem preparationSystem = WaterPreparationSystem.reservior;

	/**
	 * These are final references, so callers change the efficiency and the flats list in place but
	 * cannot swap in new objects.
	 */
	public final WaterEfficiency efficiency = new WaterEfficiency();
	public final List<WaterFlat> flats = new ArrayList<WaterFlat>();

	public static final byte minHotWaterTemperature = 45;
	public static final byte maxHotWaterTemperature = 55;
}
