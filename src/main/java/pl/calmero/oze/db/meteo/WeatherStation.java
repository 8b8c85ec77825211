/*
 * Holds a fixed, built-in catalogue of measurement stations and loads each station's yearly data
 * series from binary resources stored next to the class. A static initializer builds every
 * station, sets its code, name, coordinates, climatic zone and grade days, and then sorts the list
 * with a Polish collator. Lookups by name or by nearest position scan that sorted list. The data
 * getters build a resource name from the station code and pass it to a shared reader that always
 * returns exactly 8760 floats. The list is filled once at class load, and nothing in the class
 * changes it afterwards.
 */
package pl.calmero.oze.db.meteo;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pl.calmero.oze.util.VectorUtils;

/**
 * Klasa opisująca stację pomiarową (stacja meteorologiczna). W bazie danych
 * zapisane są dane meteorologiczne z wielu stacji na obszarze kraju.
 */
public class WeatherStation implements Comparable<WeatherStation> {
	/**
	 * Final and created with each instance, so the static initializer fills it through setters
	 * rather than replacing it; nearestStation measures distances from it.
	 */
	public final GeoCoordinates coordinates = new GeoCoordinates();
	private String name;
	/**
	 * Prefix of every data resource name belonging to this station; for example, Kołobrzeg's
	 * "121000" gives "121000.temp.dat" for temperatures.
	 */
	private String code;
	private ClimaticZone climaticZone;
	/**
	 * Set once per station in the static initializer and only read through getGradeDays.
	 */
	private int gradeDays;

	/**
	 * Zwraca najbliższa stację pomiarową dla podanych wsp. geograficznych
	 */
	public static WeatherStation nearestStation(final GeoCoordinates geo) {
		// Seeding with the first station keeps the result non-null even if no distance beats the
		// starting minimum, for example when every distance is NaN; the list always holds 61
		// stations after class loading, so get(0) has an element to return.
		WeatherStation result = stations.get(0);
		// Starting from the largest double lets the first finite distance replace it on the first
		// pass.
		double minDistance = Double.MAX_VALUE;
		for (WeatherStation s : stations) {
			final double distance = s.coordinates.distanceTo(geo);
			// The comparison is strict, so on a tie the station met first is kept, and because the
			// list is sorted by name, the alphabetically earlier station wins.
			if (distance < minDistance) {
				minDistance = distance;
				result = s;
			}
		}
		return result;
	}

	/**
	 * Linear scan using exact, case-sensitive String.equals on the argument, so the argument must
	 * not be null and must match the stored spelling, for example "Gorzów Wielkp." with its
	 * abbreviation; returns null when nothing matches.
	 */
	public static WeatherStation byName(final String name) {
		for (WeatherStation s : stations) {
			if (name.equals(s.name))
				return s;
		}
		return null;
	}

	@Override
	public String toString() {
		// Returns the bare name, so string concatenation and anything that calls toString shows
		// the station name.
		return name;
	}

	@Override
	public int compareTo(WeatherStation o) {
		// Polish collation places Ł directly after L, so "Łeba" and "Łódź" sort after "Lublin" and
		// before "Mikołajki"; a plain String.compareTo would put them after "Zamość", because Ł's
		// code point lies above every ASCII letter.
		return collator.compare(this.name, o.name);
	}

	public String getName() {
		return name;
	}

	public int getGradeDays() {
		return gradeDays;
	}

	/**
	 * Reads the resource code + ".temp.dat" on every call; nothing is cached, so each call opens
	 * and reads the whole file again.
	 */
	public float[] getTemperatures() {
		return getData(code + ".temp.dat");
	}

	public float[] getSunVolumes(WorldDirection direction, final Angle angle) {
		// For angle0 the direction argument is ignored and forced to N, so every direction shares
		// one file at that angle; Kołobrzeg with any direction and angle0 reads "121000N." +
		// Angle.angle0.value + ".sun.dat".
		if (angle == Angle.angle0)
			direction = WorldDirection.N;
		// The name joins code, enum constant name, a dot, the angle's value and the suffix, so a
		// matching resource must exist for each direction and angle pair that callers request.
		return getData(code + direction.name() + "." + angle.value + ".sun.dat");
	}

	public float[] getWindSpeeds() {
		return getData(code + ".wind.dat");
	}
	
	public double getAverageWindSpeed() {
		// Each call rereads the full wind file before averaging it, so callers that need the value
		// repeatedly should keep the result.
		return VectorUtils.average(getWindSpeeds());
	}

	public ClimaticZone getClimaticZone() {
		return climaticZone;
	}

	public static WeatherStation[] stations() {
		// Copies the sorted list into a new array on each call, so callers receive alphabetical
		// order and cannot change the shared list through the returned array.
		return stations.toArray(new WeatherStation[0]);
	}

	/**
	 * Odczyt danych
	 */

	private static float[] getData(final String file) {
		try {
			// The length is fixed, so every series returned has exactly 8760 entries whatever the
			// size of the file.
			float[] result = new float[8760];
			// A relative resource name resolves against the class's own package, so the .dat files
			// must sit beside WeatherStation under the same package path.
			DataInputStream in = new DataInputStream(
					WeatherStation.class.getResourceAsStream(file));
			try {
				for (int i = 0; i < 8760; i++) {
					// Each readFloat consumes four big-endian bytes, so a file needs at least
					// 35,040 bytes; a shorter file ends in an EOFException, and bytes beyond the
					// 8760th value are never read.
					result[i] = in.readFloat();
				}
			} finally {
				// Closing in finally releases the stream even when a read fails partway through.
				in.close();
			}
			return result;
		} catch (IOException e) {
			// The IOException is rethrown wrapped in an unchecked Error, so the public getters
			// declare no exceptions, and a truncated or unreadable file stops the caller instead
			// of returning a partly filled array.
			throw new Error(e);
		}
	}

	/**
	 * Lista stacji pomiarowych znajdujących się w bazie danych pogodowych,
	 * posortowana alfabetycznie w kolejności wymaganej przez język polski
	 */
	private static final List<WeatherStation> stations = new ArrayList<WeatherStation>(61);
	/**
	 * This must stay declared above the static block, because static initializers run in source
	 * order: Collections.sort at the end of the block calls compareTo, which needs the collator to
	 * be set already, and would fail with a NullPointerException otherwise.
	 */
	private static Collator collator = Collator.getInstance(new Locale("pl", "PL"));
	static {
		// One variable is reused for every station: a fresh instance is created, its private
		// fields are assigned directly, which is allowed inside the class, and the instance is
		// appended to the list.
		WeatherStation s;

		// Stations are added in ascending code order, and the final sort replaces that order with
		// name order, so a new entry can be added anywhere in this block.
		s = new WeatherStation();
		s.code = "121000";
		s.name = "Kołobrzeg";
		s.coordinates.setLatitude(54, 11);
		s.coordinates.setLongitude(15, 35);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3881;
		// Every entry must reach the list through add; a station that is built but never added is
		// invisible to nearestStation, byName and stations().
		stations.add(s);

		s = new WeatherStation();
		s.code = "121050";
		s.name = "Koszalin";
		s.coordinates.setLatitude(54, 12);
		s.coordinates.setLongitude(16, 9);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3960;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121150";
		s.name = "Ustka";
		s.coordinates.setLatitude(54, 35);
		s.coordinates.setLongitude(16, 52);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3990;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121200";
		s.name = "Łeba";
		s.coordinates.setLatitude(54, 45);
		s.coordinates.setLongitude(17, 32);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3958;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121250";
		s.name = "Lębork";
		s.coordinates.setLatitude(54, 33);
		s.coordinates.setLongitude(17, 45);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3955;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121350";
		s.name = "Hel";
		s.coordinates.setLatitude(54, 36);
		s.coordinates.setLongitude(18, 49);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3889;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121400";
		s.name = "Gdańsk";
		s.coordinates.setLatitude(54, 24);
		s.coordinates.setLongitude(18, 42);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3911;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121600";
		s.name = "Elbląg";
		s.coordinates.setLatitude(54, 10);
		s.coordinates.setLongitude(19, 26);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3917;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121850";
		s.name = "Kętrzyn";
		s.coordinates.setLatitude(54, 4);
		s.coordinates.setLongitude(21, 22);
		s.climaticZone = ClimaticZone.IV;
		s.gradeDays = 4164;
		stations.add(s);

		s = new WeatherStation();
		s.code = "121950";
		s.name = "Suwałki";
		s.coordinates.setLatitude(54, 8);
		s.coordinates.setLongitude(22, 57);
		s.climaticZone = ClimaticZone.V;
		s.gradeDays = 4580;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122000";
		s.name = "Świnoujście";
		s.coordinates.setLatitude(53, 55);
		s.coordinates.setLongitude(14, 14);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3787;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122050";
		s.name = "Szczecin";
		s.coordinates.setLatitude(53, 24);
		s.coordinates.setLongitude(14, 37);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 3781;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122100";
		s.name = "Resko";
		s.coordinates.setLatitude(53, 46);
		s.coordinates.setLongitude(15, 25);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3933;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122150";
		s.name = "Szczecinek";
		s.coordinates.setLatitude(53, 43);
		s.coordinates.setLongitude(16, 41);
		s.climaticZone = ClimaticZone.I;
		s.gradeDays = 4066;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122300";
		s.name = "Piła";
		s.coordinates.setLatitude(53, 8);
		s.coordinates.setLongitude(16, 45);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3990;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122350";
		s.name = "Chojnice";
		s.coordinates.setLatitude(53, 43);
		s.coordinates.setLongitude(17, 33);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 4058;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122400";
		s.name = "Bydgoszcz";
		s.coordinates.setLatitude(53, 6);
		s.coordinates.setLongitude(17, 58);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3924;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122500";
		s.name = "Toruń";
		s.coordinates.setLatitude(53, 3);
		s.coordinates.setLongitude(18, 35);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3958;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122700";
		s.name = "Mława";
		s.coordinates.setLatitude(53, 6);
		s.coordinates.setLongitude(20, 21);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 4068;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122720";
		s.name = "Olsztyn";
		s.coordinates.setLatitude(53, 46);
		s.coordinates.setLongitude(20, 25);
		s.climaticZone = ClimaticZone.IV;
		s.gradeDays = 4142;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122800";
		s.name = "Mikołajki";
		s.coordinates.setLatitude(53, 47);
		s.coordinates.setLongitude(21, 35);
		s.climaticZone = ClimaticZone.IV;
		s.gradeDays = 4193;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122850";
		s.name = "Ostrołęka";
		s.coordinates.setLatitude(53, 5);
		s.coordinates.setLongitude(21, 23);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 4022;
		stations.add(s);

		s = new WeatherStation();
		s.code = "122950";
		s.name = "Białystok";
		s.coordinates.setLatitude(53, 6);
		s.coordinates.setLongitude(23, 10);
		s.climaticZone = ClimaticZone.IV;
		s.gradeDays = 4245;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123000";
		s.name = "Gorzów Wielkp.";
		s.coordinates.setLatitude(52, 45);
		// This entry sets longitude through the single-argument setter, while every other entry
		// passes two numbers.
		s.coordinates.setLongitude(15.17);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3744;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123100";
		s.name = "Słubice";
		s.coordinates.setLatitude(52, 21);
		s.coordinates.setLongitude(14, 36);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3647;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123300";
		s.name = "Poznań";
		s.coordinates.setLatitude(52, 25);
		s.coordinates.setLongitude(16, 51);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3686;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123450";
		s.name = "Koło";
		s.coordinates.setLatitude(52, 12);
		s.coordinates.setLongitude(18, 40);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3847;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123600";
		s.name = "Płock";
		s.coordinates.setLatitude(52, 35);
		s.coordinates.setLongitude(19, 44);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3833;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123750";
		s.name = "Warszawa";
		s.coordinates.setLatitude(52, 10);
		s.coordinates.setLongitude(20, 58);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3885;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123850";
		s.name = "Siedlce";
		s.coordinates.setLatitude(52, 15);
		s.coordinates.setLongitude(22, 15);
		s.climaticZone = ClimaticZone.IV;
		s.gradeDays = 4105;
		stations.add(s);

		s = new WeatherStation();
		s.code = "123990";
		s.name = "Terespol";
		s.coordinates.setLatitude(52, 4);
		s.coordinates.setLongitude(23, 37);
		s.climaticZone = ClimaticZone.IV;
		s.gradeDays = 4118;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124000";
		s.name = "Zielona Góra";
		s.coordinates.setLatitude(51, 56);
		s.coordinates.setLongitude(15, 32);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3728;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124150";
		s.name = "Legnica";
		s.coordinates.setLatitude(51, 12);
		s.coordinates.setLongitude(16, 12);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3654;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124180";
		s.name = "Leszno";
		s.coordinates.setLatitude(51, 51);
		s.coordinates.setLongitude(16, 32);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3764;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124240";
		s.name = "Wrocław";
		s.coordinates.setLatitude(51, 6);
		s.coordinates.setLongitude(16, 53);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3707;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124350";
		s.name = "Kalisz";
		s.coordinates.setLatitude(51, 47);
		s.coordinates.setLongitude(18, 5);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3846;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124550";
		s.name = "Wieluń";
		s.coordinates.setLatitude(51, 13);
		s.coordinates.setLongitude(18, 34);
		s.climaticZone = ClimaticZone.II;
		s.gradeDays = 3836;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124650";
		s.name = "Łódź";
		s.coordinates.setLatitude(51, 44);
		s.coordinates.setLongitude(19, 24);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3885;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124690";
		s.name = "Sulejów";
		s.coordinates.setLatitude(51, 21);
		s.coordinates.setLongitude(19, 52);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3885;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124950";
		s.name = "Lublin";
		s.coordinates.setLatitude(51, 13);
		s.coordinates.setLongitude(22, 24);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3957;
		stations.add(s);

		s = new WeatherStation();
		s.code = "124970";
		s.name = "Włodawa";
		s.coordinates.setLatitude(51, 33);
		s.coordinates.setLongitude(23, 32);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 4047;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125000";
		s.name = "Jelenia Góra";
		s.coordinates.setLatitude(50, 54);
		s.coordinates.setLongitude(15, 48);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3908;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125100";
		s.name = "Śnieżka";
		s.coordinates.setLatitude(50, 44);
		s.coordinates.setLongitude(15, 44);
		s.climaticZone = ClimaticZone.III;
		// Grade days vary widely across the table, from 3647 for Słubice up to 5987 for Kasprowy
		// Wierch, and each value is returned unchanged by getGradeDays.
		s.gradeDays = 5207;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125200";
		s.name = "Kłodzko";
		s.coordinates.setLatitude(50, 26);
		s.coordinates.setLongitude(16, 37);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3848;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125300";
		s.name = "Opole";
		s.coordinates.setLatitude(50, 38);
		s.coordinates.setLongitude(17, 58);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3684;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125400";
		s.name = "Racibórz";
		s.coordinates.setLatitude(50, 3);
		s.coordinates.setLongitude(18, 12);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3670;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125500";
		s.name = "Częstochowa";
		s.coordinates.setLatitude(50, 49);
		s.coordinates.setLongitude(19, 6);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3831;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125600";
		s.name = "Katowice";
		s.coordinates.setLatitude(50, 14);
		s.coordinates.setLongitude(19, 2);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3798;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125660";
		s.name = "Kraków";
		s.coordinates.setLatitude(50, 5);
		s.coordinates.setLongitude(19, 48);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3776;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125700";
		s.name = "Kielce";
		s.coordinates.setLatitude(50, 49);
		s.coordinates.setLongitude(20, 42);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3982;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125750";
		s.name = "Tarnów";
		s.coordinates.setLatitude(50, 2);
		s.coordinates.setLongitude(20, 59);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3711;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125800";
		s.name = "Rzeszów";
		s.coordinates.setLatitude(50, 6);
		s.coordinates.setLongitude(22, 3);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3886;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125850";
		s.name = "Sandomierz";
		s.coordinates.setLatitude(50, 42);
		s.coordinates.setLongitude(21, 43);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3918;
		stations.add(s);

		s = new WeatherStation();
		s.code = "125950";
		s.name = "Zamość";
		s.coordinates.setLatitude(50, 42);
		s.coordinates.setLongitude(23, 15);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 4003;
		stations.add(s);

		s = new WeatherStation();
		s.code = "126000";
		s.name = "Bielsko Biała";
		s.coordinates.setLatitude(49, 48);
		s.coordinates.setLongitude(19, 0);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3745;
		stations.add(s);

		s = new WeatherStation();
		s.code = "126250";
		s.name = "Zakopane";
		s.coordinates.setLatitude(49, 18);
		s.coordinates.setLongitude(19, 58);
		s.climaticZone = ClimaticZone.V;
		s.gradeDays = 4658;
		stations.add(s);

		s = new WeatherStation();
		s.code = "126500";
		s.name = "Kasprowy Wierch";
		s.coordinates.setLatitude(49, 14);
		s.coordinates.setLongitude(19, 59);
		s.climaticZone = ClimaticZone.V;
		s.gradeDays = 5987;
		stations.add(s);

		s = new WeatherStation();
		s.code = "126600";
		s.name = "Nowy Sącz";
		s.coordinates.setLatitude(49, 37);
		s.coordinates.setLongitude(20, 42);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3769;
		stations.add(s);

		s = new WeatherStation();
		s.code = "126700";
		s.name = "Krosno";
		s.coordinates.setLatitude(49, 43);
		s.coordinates.setLongitude(21, 46);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3769;
		stations.add(s);

		s = new WeatherStation();
		s.code = "126900";
		s.name = "Lesko";
		s.coordinates.setLatitude(49, 28);
		s.coordinates.setLongitude(22, 21);
		s.climaticZone = ClimaticZone.IV;
		s.gradeDays = 3938;
		stations.add(s);

		s = new WeatherStation();
		s.code = "126950";
		s.name = "Przemyśl";
		s.coordinates.setLatitude(49, 48);
		s.coordinates.setLongitude(22, 46);
		s.climaticZone = ClimaticZone.III;
		s.gradeDays = 3829;
		stations.add(s);

		// The sort uses compareTo, that is, Polish collation of names; tie-breaking in
		// nearestStation, the first match found by byName and the array from stations() all follow
		// this order.
		Collections.sort(stations);
	}
}
