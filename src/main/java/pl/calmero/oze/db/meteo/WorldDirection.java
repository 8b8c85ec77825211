/*
 * Names the eight compass directions, each holding a Polish label that toString returns for
 * display.
 */
package pl.calmero.oze.db.meteo;

public enum WorldDirection {
	N("Północ"),NE("Północny wschód"), E("Wschód"), SE("Południowy wschód"),
	S("Południe"),SW("Południowy zachód"), W("Zachód"), NW("Północny zachód");

	private WorldDirection(String name) {
		this.name = name;
	}
	
	public final String name;
	
	@Override
	public String toString() {
		return name;
	}
}
