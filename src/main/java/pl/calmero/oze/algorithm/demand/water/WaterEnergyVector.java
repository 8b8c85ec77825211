/*
 * Energy vector whose maximum is a stored figure set through setMax; it is 0 until set.
 */
package pl.calmero.oze.algorithm.demand.water;

import pl.calmero.oze.energy.EnergyVector;

public final class WaterEnergyVector extends EnergyVector
{
	@Override
	public double getMax()
	{
		return maxInkWh;
	}

	void setMax(double max)
	{
		this.maxInkWh = max;
	}

	private double maxInkWh;
	static final long serialVersionUID = 1L;
}
