/*
 * Holds one biogas calculation result: the input it came from and the gas, methane, energy and
 * cost figures that BioGasAlgorithm sets. Two ratios are derived from these figures on each call.
 */
package pl.calmero.oze.algorithm.selection.biogas;

import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.ZeroProducer;

public final class BioGasSelection extends Selection
{
	
	private BioGasInput input;
	private double gasVolumeInm3;
	private double metaneVolumeInm3;
	private double chemicalEnergyInkWh;
	private double cost;
	
	public BioGasInput getInput()
	{
		return input;
	}
	
	public void setInput(BioGasInput input)
	{
		this.input = input;
	}

	public double getGasVolumeInm3()
	{
		return gasVolumeInm3;
	}

	public void setGasVolumeInm3(double biogasVolumeInm3)
	{
		this.gasVolumeInm3 = biogasVolumeInm3;
	}

	public double getMetaneVolumeInm3()
	{
		return metaneVolumeInm3;
	}
	
	/**
	 * Returns methane as a fraction of all gas, not multiplied by 100: 60 m3 of methane in 100 m3
	 * of gas gives 0.6. A zero gas volume yields NaN or infinity.
	 */
	public double getMetanePerent()
	{
		return metaneVolumeInm3 / gasVolumeInm3;
	}

	public void setMetaneVolumeInm3(double metaneVolumeInm3)
	{
		this.metaneVolumeInm3 = metaneVolumeInm3;
	}

	public double getChemicalEnergyInkWh()
	{
		return chemicalEnergyInkWh;
	}
	
	/**
	 * Gives energy per cubic metre of gas: 600 kWh from 100 m3 gives 6 kWh/m3.
	 */
	public double getHeatingValueInkWhm3()
	{
		return chemicalEnergyInkWh / gasVolumeInm3;
	}

	public void setChemicalEnergyInkWh(double chemicalEnergyInkWh)
	{
		this.chemicalEnergyInkWh = chemicalEnergyInkWh;
	}

	public double getCost()
	{
		return cost;
	}

	public void setCost(double cost)
	{
		this.cost = cost;
	}

	@Override
	public double getOperatingTimePercent()
	{
		return 1.0;
	}

	@Override
	public EnergyProducer createProducer()
	{
		return new ZeroProducer();
	}
	
}
