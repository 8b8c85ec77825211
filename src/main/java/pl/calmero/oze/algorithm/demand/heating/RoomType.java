/*
 * Room kinds, each with a Polish display name returned by toString and a per-type temperature in
 * °C stored as a byte in a public field.
 */
package pl.calmero.oze.algorithm.demand.heating;

public enum RoomType {
	staircase("Klatka schodowa", (byte) 8), kitchen("Kuchnia", (byte) 20),
	bathroom("Łazienka", (byte) 24),
	wharehouse("Magazyn", (byte) 12), technical("Przemysłowe/techniczne", (byte) 5), bedroom("Salon/sypialnia", (byte) 20);
	public final byte maxTemperatureInC;
	private final String name;

	private RoomType (String displayName, byte temperatureInC) {
		name = displayName;
		maxTemperatureInC = temperatureInC;
	}

	@Override
	public String toString() {
		return name;
	}
}
