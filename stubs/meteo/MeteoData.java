/*
 * STAND-IN for the measured hourly weather data set of the 61 weather stations, which cannot be
 * had here. It does not hold measured data: it computes plausible data from a simple model and
 * writes the 35 files a station that pl.calmero.oze.db.meteo.WeatherStation reads, each 8760
 * big-endian floats, hour 0 = 1 January 00:00. The build runs it (pom.xml, exec-maven-plugin):
 *
 *     java MeteoData.java <dir of WeatherStation.java and ClimaticZone.java> <output dir>
 *
 * Each station's code, latitude, climatic zone and degree-days are read from WeatherStation.java,
 * the zone minimum temperatures from ClimaticZone.java. The model:
 * - temperature (°C): annual and daily sinusoids plus a slow fixed-seed random swing, larger in
 *   winter; the mean and the swing are fitted so that the coldest hour is the zone's minimum and
 *   the degree-days (base 20 °C, days with mean below 15 °C) are the station's;
 * - sun (W/m²): the sun's position at the station's latitude every half hour past the hour, a
 *   clear-sky beam (Meinel) of which a fixed share reaches the ground, a diffuse part in
 *   proportion to the sun's height and isotropic sky and ground on the tilted planes;
 * - wind (m/s): a mean rising towards the coast, annual and daily cycles and a fixed-seed
 *   random swing.
 * StrictMath and java.util.Random give the same bytes on every build.
 */
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MeteoData {
    static final int HOURS = 8760;
    static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    static final int[] ANGLES = {30, 45, 60, 90};
    static final double BEAM_SHARE = 0.6, DIFFUSE = 0.16, ALBEDO = 0.2;
    static final double YEAR_AMPLITUDE = 10, DAY_AMPLITUDE = 4;

    public static void main(String[] args) throws IOException {
        final Path src = Paths.get(args[0]), out = Paths.get(args[1]);
        Files.createDirectories(out);
        final Map<String, Integer> zones = new HashMap<>();
        Matcher z = Pattern.compile("(\\w+)\\s*\\(\\(byte\\)\\s*(-?\\d+)\\)").matcher(read(src.resolve("ClimaticZone.java")));
        while (z.find())
            zones.put(z.group(1), Integer.valueOf(z.group(2)));
        final String[] blocks = read(src.resolve("WeatherStation.java")).split("new WeatherStation\\(\\);");
        int count = 0;
        for (int i = 1; i < blocks.length; i++) {
            final String code = find(blocks[i], "code = \"(\\d+)\"");
            final String[] lat = find(blocks[i], "setLatitude\\((\\d+, \\d+)\\)").split(", ");
            final double latitude = Integer.parseInt(lat[0]) + Integer.parseInt(lat[1]) / 60.0;
            final int minTemp = zones.get(find(blocks[i], "ClimaticZone\\.(\\w+)"));
            final int gradeDays = Integer.parseInt(find(blocks[i], "gradeDays = (\\d+)"));
            final long seed = Long.parseLong(code);
            write(out.resolve(code + ".temp.dat"), temperatures(minTemp, gradeDays, seed));
            write(out.resolve(code + ".wind.dat"), wind(latitude, seed));
            final double[][] sun = sunPosition(latitude);
            write(out.resolve(code + "N.0.sun.dat"), irradiance(sun, 0, 0));
            for (int angle : ANGLES)
                for (int d = 0; d < DIRECTIONS.length; d++)
                    write(out.resolve(code + DIRECTIONS[d] + "." + angle + ".sun.dat"), irradiance(sun, d * 45, angle));
            count++;
        }
        System.out.println("MeteoData: stand-in weather data for " + count + " stations written to " + out);
    }

    /** Hourly outdoor temperature fitted to the zone minimum and the degree-days. */
    static float[] temperatures(int minTemp, int gradeDays, long seed) {
        final double[] base = new double[HOURS], swing = new double[HOURS];
        final double[] x = series(new Random(seed), 36);
        for (int h = 0; h < HOURS; h++) {
            final double winter = StrictMath.cos(2 * Math.PI * (h / 24.0 - 20) / 365);
            base[h] = -YEAR_AMPLITUDE * winter + DAY_AMPLITUDE * StrictMath.cos(2 * Math.PI * (h % 24 - 15) / 24);
            swing[h] = (1 + 0.5 * winter) * x[h];
        }
        double mean = 8, scale = 0;
        for (int k = 0; k < 4; k++) {
            double lo = 0, hi = 20;
            for (int j = 0; j < 30; j++) {
                final double s = (lo + hi) / 2;
                double min = Double.MAX_VALUE;
                for (int h = 0; h < HOURS; h++)
                    min = Math.min(min, mean + base[h] + s * swing[h]);
                if (min > minTemp) lo = s; else hi = s;
            }
            scale = lo;
            lo = -20;
            hi = 30;
            for (int j = 0; j < 30; j++) {
                mean = (lo + hi) / 2;
                if (degreeDays(mean, base, scale, swing) > gradeDays) lo = mean; else hi = mean;
            }
        }
        final float[] result = new float[HOURS];
        for (int h = 0; h < HOURS; h++)
            result[h] = (float) (mean + base[h] + scale * swing[h]);
        return result;
    }

    static double degreeDays(double mean, double[] base, double scale, double[] swing) {
        double sum = 0;
        for (int d = 0; d < 365; d++) {
            double day = 0;
            for (int h = d * 24; h < d * 24 + 24; h++)
                day += mean + base[h] + scale * swing[h];
            day /= 24;
            if (day < 15)
                sum += 20 - day;
        }
        return sum;
    }

    /** Hourly wind speed, at least 0. */
    static float[] wind(double latitude, long seed) {
        final double[] x = series(new Random(seed + 1), 12);
        final float[] result = new float[HOURS];
        final double mean = 3 + 0.3 * (latitude - 49);
        for (int h = 0; h < HOURS; h++) {
            final double v = mean + 0.6 * StrictMath.cos(2 * Math.PI * (h / 24.0 - 20) / 365)
                    + 0.8 * StrictMath.cos(2 * Math.PI * (h % 24 - 14) / 24) + 1.5 * x[h];
            result[h] = (float) Math.max(0, v);
        }
        return result;
    }

    /**
     * For every hour the sun's direction (east, north and up components of a unit vector) at the
     * given latitude, half an hour past the hour in solar time, and the beam normal to it.
     */
    static double[][] sunPosition(double latitude) {
        final double phi = Math.toRadians(latitude);
        final double[][] sun = new double[4][HOURS];
        for (int h = 0; h < HOURS; h++) {
            final double delta = Math.toRadians(23.45) * StrictMath.sin(2 * Math.PI * (284 + h / 24 + 1) / 365.0);
            final double omega = Math.toRadians(15 * (h % 24 + 0.5 - 12));
            final double up = StrictMath.sin(phi) * StrictMath.sin(delta) + StrictMath.cos(phi) * StrictMath.cos(delta) * StrictMath.cos(omega);
            if (up <= 0.01)
                continue;
            sun[0][h] = -StrictMath.cos(delta) * StrictMath.sin(omega);
            sun[1][h] = StrictMath.cos(phi) * StrictMath.sin(delta) - StrictMath.sin(phi) * StrictMath.cos(delta) * StrictMath.cos(omega);
            sun[2][h] = up;
            sun[3][h] = BEAM_SHARE * 1367 * StrictMath.pow(0.7, StrictMath.pow(1 / up, 0.678));
        }
        return sun;
    }

    /**
     * Hourly irradiance on a plane of the given azimuth (degrees clockwise from north) and tilt
     * (degrees from horizontal): beam, isotropic sky and ground reflection.
     */
    static float[] irradiance(double[][] sun, double azimuth, double tilt) {
        final double beta = Math.toRadians(tilt), a = Math.toRadians(azimuth);
        final double ne = StrictMath.sin(beta) * StrictMath.sin(a), nn = StrictMath.sin(beta) * StrictMath.cos(a);
        final double nu = StrictMath.cos(beta);
        final float[] result = new float[HOURS];
        for (int h = 0; h < HOURS; h++) {
            final double up = sun[2][h], beam = sun[3][h];
            final double diffuse = DIFFUSE * 1367 * up;
            final double global = beam * up + diffuse;
            final double incidence = Math.max(0, sun[0][h] * ne + sun[1][h] * nn + up * nu);
            result[h] = (float) (beam * incidence + diffuse * (1 + nu) / 2 + ALBEDO * global * (1 - nu) / 2);
        }
        return result;
    }

    /** A smooth random series of unit variance, correlated over about the given hours. */
    static double[] series(Random random, double hours) {
        final double phi = StrictMath.exp(-1 / hours), noise = StrictMath.sqrt(1 - phi * phi);
        final double[] x = new double[HOURS];
        double v = random.nextGaussian();
        for (int h = 0; h < HOURS; h++)
            x[h] = v = phi * v + noise * random.nextGaussian();
        return x;
    }

    static String find(String text, String regex) {
        final Matcher m = Pattern.compile(regex).matcher(text);
        String result = null;
        while (m.find())
            result = m.group(1);
        if (result == null)
            throw new IllegalStateException("No " + regex + " in " + text);
        return result;
    }

    static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    static void write(Path file, float[] values) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file.toFile())))) {
            for (float v : values)
                out.writeFloat(v);
        }
    }
}
