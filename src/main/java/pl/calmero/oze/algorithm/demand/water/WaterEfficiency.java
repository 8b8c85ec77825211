/*
 * Holds the two hot-water installation efficiency factors, distribution and accumulation, each
 * kept in (0, 1] by its setter and starting at 0.5. getTotal multiplies them, so the defaults give
 * 0.25, and accumulation 1.0 with distribution 0.8 gives 0.8.
 */
package pl.calmero.oze.algorithm.demand.water;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

///////////////////// Sprawność - CWU - dystrybucja i akumulacja ///////////////
public final class WaterEfficiency implements Serializable
{
	/** @return 0..1 */
	public double getDistribution()
	{
		return distribution;
	}

	void setDistribution(double distribution)
	{
		// Both checks run before assignment, so a rejected value leaves the previous one in place.
		Check.throwIf(distribution <= 0, "Sprawność dystrybucji ciepła na potrzeby ogrzewania musi być większa od zera.");
		Check.throwIf(distribution > 1, "Sprawność dystrybucji ciepła na potrzeby ogrzewania nie może być większa od jeden.");
		this.distribution = distribution;
	}

	/** @return 0..1 */
	public double getAccumulation()
	{
		return accumulation;
	}

	void setAccumulation(double accumulation)
	{
		Check.throwIf(accumulation <= 0, "Sprawność akumulacji ciepła na potrzeby ogrzewania musi być większa od zera.");
		Check.throwIf(accumulation > 1, "Sprawność akumulacji ciepła na potrzeby ogrzewania nie może być większa od jeden.");
		this.accumulation = accumulation;
	}

	/** @return 0..1 */
	public double getTotal()
	{
		return accumulation*distribution;
	}

	private double distribution = 0.5;
	private double accumulation = 0.5;
	static final long serialVersionUID = 1L;
}
