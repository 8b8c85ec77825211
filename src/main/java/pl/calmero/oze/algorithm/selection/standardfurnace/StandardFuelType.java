/*
 * Fixed fuel catalogue: each constant supplies a display name, a heating value in MJ per unit, a
 * CO2 factor in kg per GJ and a unit label. The constructor converts both figures to kWh terms
 * once, so callers work only in kWh.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

public enum StandardFuelType {

	hardCoal("Węgiel kamienny", 29.33f, 94.85f, "kg"),
	oil("Olej opałowy", 42.00f, 76.59f, "kg"),
	lpg("Gaz LPG", 43.03f, 62.40f, "kg"),
	naturalGas("Gaz ziemny GZ-50", 34.43f, 55.82f, "<html>m<sup>3</sup></html>");

	private StandardFuelType(String name, float heatingValueInMJ, float CO2FactorkgGJ, String unit) {
		this.name = name;
		// 1 kWh is 3.6 MJ, so hard coal's 29.33 becomes about 8.147 kWh per kg.
		this.heatingValueInkWhkg = heatingValueInMJ/3.6f;
		this.CO2FactorkgkWh = CO2FactorkgGJ*3.6/1000.0; //kg/GJ -> kg/kWh
		this.unit = unit;
	}

	@Override
	public String toString() {
		return name;
	}

	public double getHeatingValueInkWhkg() {
		return heatingValueInkWhkg;
	}

	public boolean isCoal() {
		return this==hardCoal;
	}

	public boolean isOil() {
		return this==oil;
	}

	public boolean isGas() {
		return this==lpg || this==naturalGas;
	}

	public double getCO2EmmisionInkg(double energyInkWh) {
		return energyInkWh * CO2FactorkgkWh;
	}
	
	public final String name;
	public final String unit;

	private final float heatingValueInkWhkg;
	private final double CO2FactorkgkWh;

}
