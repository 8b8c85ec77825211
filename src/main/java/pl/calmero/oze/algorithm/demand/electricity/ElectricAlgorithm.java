/*
 * Builds a year of hourly electricity demand (8760 values) for every flat and adds them into one
 * EnergyVector. The public calculate walks the flats and creates a fresh instance for each one,
 * whose Random, per-hour Gaussian draws and correlation table serve only that flat. calcDemand
 * visits the hours in shuffled order. It draws each hour's load log-normally, correlated with an
 * already drawn hour within six hours, and scales the year to the flat's annual demand. When the
 * flat has a car, a fixed daily charging profile at full installation power is added on top.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.util.Random;

import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.VectorUtils;

public final class ElectricAlgorithm
{
    /**
     * The flats' profiles are summed hour by hour into the result's own vector, so an empty flats
     * list leaves that vector as it was created.
     */
    public static ElectricEnergyDemand calculate(final ElectricInput input) {
        final ElectricEnergyDemand result = new ElectricEnergyDemand();
        result.setInput(input);
        for (final ElectricFlat flat : input.flats) {
            calculate(result.getEnergy(), flat);
        }
        return result;
    }
    
    /**
     * A new instance per flat gives each flat its own Random and its own gaussians array, so draws
     * made for one flat never feed the correlation of another.
     */
    private static void calculate(final EnergyVector result, final ElectricFlat flat) {
        final ElectricAlgorithm algorithm = new ElectricAlgorithm();
        final double[] demands = algorithm.calcDemand(flat);
        // Both arrays have exactly 8760 entries, one per hour of a 365-day year, which matches the
        // loop bound.
        for (int i = 0; i < 8760; ++i) {
            result.add(i, demands[i]);
        }
        if (flat.getCar() != null) {
            final double[] carDemands = algorithm.addElectricCar(flat);
            for (int i = 0; i < 8760; ++i) {
                result.add(i, carDemands[i]);
            }
        }
    }
    
    // Hours are generated in random order; hours close to an already generated one
    // are correlated with it, and the whole profile is scaled to the annual demand.
    private double[] calcDemand(final ElectricFlat flat) {
        final double[] loads = new double[8760];
        final short[] indexes = this.genratePermutation();
        // The first hour in the shuffled order has no earlier neighbour, so it is drawn
        // independently; later hours may lean on hours drawn before them.
        loads[indexes[0]] = this.calcLoad(indexes[0], flat.getUserClass());
        for (short i = 1; i < 8760; ++i) {
            // closeIndex is a position in the permutation, not an hour; indexes[closeIndex] gives
            // the neighbour's hour.
            final int closeIndex = this.findClosest(indexes, i);
            if (closeIndex > -1) {
                // diff lies between 1 and 6, because the hours are distinct and findClosest only
                // accepts distances below 7; this keeps deltas[diff] within its seven entries.
                final int diff = Math.abs(indexes[i] - indexes[closeIndex]);
                loads[indexes[i]] = this.calcLoadithDelta(indexes[i], flat.getUserClass(), diff, this.gaussians[indexes[closeIndex]]);
            }
            else {
                final int lower = this.findClosestLower(indexes, i);
                final int grater = this.findClosestGrater(indexes, i);
                if (lower <= -1 || grater <= -1) {
                    loads[indexes[i]] = this.calcLoad(indexes[i], flat.getUserClass());
                    continue;
                }
                final int diffLower = Math.abs(indexes[i] - indexes[lower]);
                final int diffGrater = Math.abs(indexes[i] - indexes[grater]);
                if (this.random.nextBoolean()) {
                    loads[indexes[i]] = this.calcLoadithDelta(indexes[i], flat.getUserClass(), diffLower, this.gaussians[indexes[lower]]);
                }
                else {
                    loads[indexes[i]] = this.calcLoadithDelta(indexes[i], flat.getUserClass(), diffGrater, this.gaussians[indexes[grater]]);
                }
            }
        }
        // Scaling makes the yearly sum equal the annual demand while keeping the random shape. For
        // example, raw loads summing to 4000 with an annual demand of 2000 kWh are all halved.
        final double totalLoad = VectorUtils.sum(loads);
        final double[] result = new double[8760];
        for (int j = 0; j < loads.length; ++j) {
            result[j] = loads[j] / totalLoad * flat.getAnualDemndInkWh();
        }
        return result;
    }
    
    /**
     * Searches only the positions generated so far (0 to current-1) for the hour nearest the
     * current one, accepting distances up to 6. The strict < keeps the first of equally near
     * hours. Returns that position, or -1 when none is near enough.
     */
    private int findClosest(final short[] indexes, final int current) {
        final short currentIndex = indexes[current];
        int diff = 7;
        int result = -1;
        for (int i = 0; i < current; ++i) {
            if (Math.abs(indexes[i] - currentIndex) < diff) {
                diff = Math.abs(indexes[i] - indexes[current]);
                result = i;
            }
        }
        return result;
    }
    
    /**
     * Same search as findClosest with an added condition that compares each candidate hour with
     * current; returns -1 when no candidate passes. findClosestGrater below works the same way
     * with the opposite comparison.
     */
    private int findClosestLower(final short[] indexes, final int current) {
        final short currentIndex = indexes[current];
        int diff = 7;
        int result = -1;
        for (int i = 0; i < current; ++i) {
            if (Math.abs(indexes[i] - currentIndex) < diff && indexes[i] < current) {
                diff = Math.abs(indexes[i] - indexes[current]);
                result = i;
            }
        }
        return result;
    }
    
    private int findClosestGrater(final short[] indexes, final int current) {
        final short currentIndex = indexes[current];
        int diff = 7;
        int result = -1;
        for (int i = 0; i < current; ++i) {
            if (Math.abs(indexes[i] - currentIndex) < diff && indexes[i] > current) {
                diff = Math.abs(indexes[i] - indexes[current]);
                result = i;
            }
        }
        return result;
    }
    
    // Log-normally distributed load with the expected value of the user class for the given hour.
    private double calcLoad(final short hour, final UserClass userClass) {
        // With cv = factor, x = 1 + cv², sigma = sqrt(ln x) and mu = ln(ex / sqrt x), so the mean
        // exp(mu + sigma²/2) equals ex. The spread grows with factor.
        final double x = 1.0f + userClass.factor * userClass.factor;
        final double ex = userClass.getExpectedDemandInkWh(hour);
        final double rand = this.random.nextGaussian();
        // The standard normal draw is saved by hour so that hours generated later nearby can be
        // correlated with it.
        this.gaussians[hour] = rand;
        return Math.exp(rand * Math.sqrt(Math.log(x)) + Math.log(ex / Math.sqrt(x)));
    }
    
    // Log-normal load correlated with the neighbouring hour's draw; the correlation depends on the distance in hours.
    private double calcLoadithDelta(final short hour, final UserClass userClass, final int diff, final double neighbourGaussian) {
        // d is the correlation with the neighbour's normal draw, 0.4 at one hour apart falling to
        // 0.1 at five or six hours.
        final double d = this.deltas[diff];
        final double x = 1.0f + userClass.factor * userClass.factor;
        final double y = 1.0 - d * d;
        final double ex = userClass.getExpectedDemandInkWh(hour);
        final double rand = this.random.nextGaussian();
        // z = d·g + sqrt(1−d²)·rand keeps unit variance for independent standard normals g and
        // rand, so the hour keeps calcLoad's mean and spread. For example, d = 0.4 gives y = 0.84,
        // so the weights are 0.4 and about 0.917.
        final double result = Math.exp(neighbourGaussian * d * Math.sqrt(Math.log(x)) + rand * Math.sqrt(y) * Math.sqrt(Math.log(x)) + Math.log(ex / Math.sqrt(x)));
        // The combined z is stored rather than the fresh draw, so a chain of neighbouring hours
        // carries the correlation forward.
        this.gaussians[hour] = neighbourGaussian * d + rand * Math.sqrt(y);
        return result;
    }
    
    /**
     * A Fisher–Yates shuffle of the hours 0..8759 that gives every ordering equal probability;
     * short can hold 8759 because it stays below 32767.
     */
    private short[] genratePermutation() {
        final short[] result = new short[8760];
        for (short i = 0; i < 8760; ++i) {
            result[i] = i;
        }
        for (int i = 8759; i > 0; --i) {
            // j lies in 0..i.
            final int j = this.random.nextInt(i + 1);
            final short tmp = result[j];
            result[j] = result[i];
            result[i] = tmp;
        }
        return result;
    }
    
    // Charging with full installation power every day from the plug-in hour on,
    // wrapping past midnight when needed.
    private double[] addElectricCar(final ElectricFlat flat) {
        // Hours outside the charging window stay 0.
        final double[] result = new double[8760];
        final ElectricCarParameters car = flat.getCar();
        // This is a whole number of hours because getChargeTimeInH rounds up; the check below
        // chooses between a window inside one day and one wrapping past midnight.
        final double chargeTime = car.getChargeTimeInH();
        // The charging window passes midnight. For example, plug-in at 20 with 6 h of charging
        // gives lastHour 2, so hours 20–23 and 0–1 are charged (6 hours).
        if (car.getPlugInTimeInH() + chargeTime > 24.0) {
            final double firstHour = car.getPlugInTimeInH();
            final double lastHour = firstHour + chargeTime - 24.0;
            int index = 0;
            // 365 × 24 steps fill exactly the 8760 slots. In this wrapping branch the hours before
            // lastHour are also charged on day 0, as if a session had started the evening before.
            for (int day = 0; day < 365; ++day) {
                for (int hour = 0; hour < 24; ++hour) {
                    if (hour >= firstHour || hour < lastHour) {
                        result[index] = car.getMaxInstallationPawerInkW();
                    }
                    ++index;
                }
            }
        }
        else {
            final double firstHour = car.getPlugInTimeInH();
            // With a fractional plug-in time only whole hours at or after it count; for example,
            // 18.5 with 3 h gives lastHour 21.5 and charges hours 19–21.
            final double lastHour = firstHour + chargeTime;
            int index = 0;
            for (int day = 0; day < 365; ++day) {
                for (int hour = 0; hour < 24; ++hour) {
                    // The window is chargeTime hours long. For example, plug-in at 18 with 3 h of
                    // charging covers hours 18–20.
                    if (hour >= firstHour && hour < lastHour) {
                        // A charged hour holds the power in kW, which over one hour equals that
                        // many kWh.
                        result[index] = car.getMaxInstallationPawerInkW();
                    }
                    ++index;
                }
            }
        }
        return result;
    }
    
    /**
     * Shared by all draws of one instance and unseeded, so each run gives a different profile.
     */
    private Random random = new Random();
    /**
     * Indexed by hour and filled as hours are generated; an entry is read only after its hour has
     * been drawn.
     */
    private final double[] gaussians = new double[8760];
    /**
     * Correlation by distance in hours at indexes 0 to 6; findClosest never yields a distance
     * outside 1..6.
     */
    private final double[] deltas = { 0.0, 0.4, 0.3, 0.2, 0.2, 0.1, 0.1 };
}
