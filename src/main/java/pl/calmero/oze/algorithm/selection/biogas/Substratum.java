/*
 * One substrate batch in a biogas plant: a type, a mass in tonnes and a price per tonne. The cost
 * is computed here, while dry mass, gas volume and methane volume are worked out by its type from
 * the mass.
 */
package pl.calmero.oze.algorithm.selection.biogas;

import pl.calmero.oze.util.Check;

public final class Substratum
{
	
	public SubstratumType getType()
	{
		return type;
	}
	
	public void setType(SubstratumType type)
	{
		Check.notNull(type);
		this.type = type;
	}
	
	public double getPricePerT()
	{
		return pricePerT;
	}
	
	public void setPricePerT(double price)
	{
		// The condition is strictly below zero, so a price of 0 is not rejected here.
		Check.throwIf( price < 0.0, "Cena substratu nie może być niższa od zera.");
		this.pricePerT = price;
	}
	
	public double getMassInT()
	{
		return massInT;
	}
	
	public void setMassInT( double mass )
	{
		Check.throwIf( mass < 0.0, "Masa substratu nie może być niższa od zera.");
		this.massInT = mass;
	}
	
	public double getDryMassInt()
	{
		return type.dryMassInT(massInT);
	}
	
	public double getCost()
	{
		// Computed on each call, so 2.5 t at 120 PLN/t gives 300 PLN.
		return massInT * pricePerT;
	}
	
	public double gasVolumeInm3()
	{
		return type.gasVolumeInm3From(massInT);
	}
	
	public double metaneVolumeInm3()
	{
		return type.metaneVolumeInm3From(massInT);
	}
	
	@Override
	public String toString()
	{
		return type + "; masa: " + massInT + " t; cena: " + pricePerT + " PLN/t; koszt: " + getCost() + " PLN";
	}
	
	private SubstratumType type = SubstratumType.I;
	private double pricePerT;
	private double massInT;

}
