/*
 * Holds one flat's occupant and room counts, plus static formulas turning rooms into occupants and
 * occupants into daily and yearly water volume in dm3.
 */
package pl.calmero.oze.algorithm.demand.water;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class WaterFlat implements Serializable
{
	public void setNumberOfOccupants(double occupants)
	{
		Check.throwIf(occupants < 1, "Liczba mieszkańców nie może być mniejsza od 1.");
		Check.throwIf(occupants > 20, "Liczba mieszkańców nie może być większa od 20.");
		this.numberOfOccupants = occupants;
	}

	public double getNumberOfOccupants()
	{
		return numberOfOccupants;
	}

	public void setNumberOfRooms(double rooms)
	{
		Check.throwIf(rooms < 1, "Liczba pomieszceń nie może być mniejsza od 1.");
		this.numberOfRooms = rooms;
		// This overwrites any occupant count set earlier, so set the rooms before an explicit
		// occupant count.
		this.numberOfOccupants = occupants(rooms);
	}

	public double getNumberOfRooms()
	{
		return numberOfRooms;
	}

	public static double occupants(double rooms)
	{
		// For example, 3 rooms gives 3 / 1.09 ≈ 2.75 occupants, while 1 room gives 0.99, which is
		// raised to 1.
		return Math.max(1, rooms/(0.97d + 0.04d*rooms));
	}

	public static double dayWaterDemandIndm3(double occupants)
	{
		return occupants*35 + 16;
	}

	public static double dayWaterDemandIndm3(double occupants, boolean waterMeterPresent)
	{
		// For 2 occupants this gives 92.8 with meters and 112 without, against 86 from the
		// one-argument form.
		return occupants*(waterMeterPresent? 38.4d: 48d) + 16;
	}

	public static double anualWaterDemand(double dayDemand)
	{
		return dayDemand*365;
	}

	private double numberOfOccupants = 1;
	private double numberOfRooms = 1;
	static final long serialVersionUID = 1L;
}
