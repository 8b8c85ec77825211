/*
 * Lists ground types for vertical boreholes. Each type has a display name and two length factors
 * in metres per kW, and the pump COP picks which factor applies.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

public enum VerticalGroundType {

	drySand("Piasek/żwir- suchy", 33f, 36f), wetSand("Piasem/żwir- mokry", 11f, 12f), wetClay("Glina - wilgotna", 19.5f, 20f), lime("Wapień - skała", 13f, 14f),
	piaskowiec("Piaskowiec", 11f, 12f),
	granic("Granit", 10.75f, 11.5f),
	bazalt("Baalt", 15.5f, 16.5f),
	gnejs("Gnejs", 10.25f, 11f),
	hydrated("Duże cieki gruntowe w piaskach i żwirach", 7.5f, 8f);

	@Override
	public String toString() {
		// Combo boxes and other lists show the display name rather than the constant.
		return name;
	}

	private VerticalGroundType(String name, float lengthFactorCOP30, float lengthFactorCOP35) {
		this.name = name;
		this.lengthFactorCOP30 = lengthFactorCOP30;
		this.lengthFactorCOP35 = lengthFactorCOP35;
	}

	public float getLengthFactor(double efficiency) {
		// A COP of 3.0 is below 3.25 and gets lengthFactorCOP30. A COP of 3.25 or more, such as
		// 3.5, gets lengthFactorCOP35.
		return efficiency < 3.25 ? lengthFactorCOP30 : lengthFactorCOP35;
	}

	public final String name;
	public final float lengthFactorCOP30;
	public final float lengthFactorCOP35;
}
