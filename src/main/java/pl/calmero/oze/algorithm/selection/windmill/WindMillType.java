package pl.calmero.oze.algorithm.selection.windmill;

/**
 * Wind turbine construction types; toString gives the display name shown in the type combo box.
 */
public enum WindMillType {

	I("Turbina o poziomej osi obrotu"),
	II("Turbina o pionowej osi obrotu");

	WindMillType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	private final String name;
}
