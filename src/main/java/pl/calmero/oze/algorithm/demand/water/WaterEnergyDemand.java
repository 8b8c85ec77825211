/*
 * Result holder for hot-water demand: the WaterInput it was computed from, a WaterEnergyVector of
 * energy, and the daily water volume in dm3.
 */
package pl.calmero.oze.algorithm.demand.water;

import java.io.Serializable;

public final class WaterEnergyDemand implements Serializable
{
	void setWaterInput(WaterInput waterInput)
	{
		this.input = waterInput;
	}

	public WaterInput getWaterInput()
	{
		return input;
	}

	public MultiFlatWaterInput getMultiFlatWaterInput()
	{
		if(input == null)
			return null;
		// The class comparison is exact, so a subclass of MultiFlatWaterInput also yields null
		// here.
		if(input.getClass() != MultiFlatWaterInput.class)
			return null;
		return (MultiFlatWaterInput)input;
	}

	public SingleFlatWaterInput getSingleFlatWaterInput()
	{
		if(input == null)
			return null;
		if(input.getClass() != SingleFlatWaterInput.class)
			return null;
		return (SingleFlatWaterInput)input;
	}

	public WaterEnergyVector getEnergy()
	{
		return energy;
	}

	public double getTotal()
	{
		return energy.getTotal();
	}

	public double getTotalUsable()
	{
		// Usable energy scales the total by the input's combined efficiency, for example 1000 ×
		// 0.25 = 250. The input must be set first, or dereferencing it throws
		// NullPointerException.
		return energy.getTotal()*input.efficiency.getTotal();
	}

	public double getMonimalPowerInkW()
	{
		return energy.getMax();
	}

	public double getDayWaterDemandIndm3()
	{
		return dayWaterDemandIndm3;
	}

	public void setDayWaterDemandIndm3(double demand)
	{
		this.dayWaterDemandIndm3 = demand;
	}

	private final WaterEnergyVector energy = new WaterEnergyVector();
	private WaterInput input;
	private double dayWaterDemandIndm3;
	static final long serialVersionUID = 1L;
}
