package pl.calmero.oze.algorithm.demand.electricity;

import pl.calmero.oze.util.Year;

/**
 * Electricity user classes of a flat. Each gives the relative expected load of every hour of a
 * working day and of a day off (weekend or holiday, Year.isFree), and the coefficient of variation
 * of the hourly load (factor) with which ElectricAlgorithm draws the hourly values. Only the shape
 * matters: the algorithm scales the profile to the flat's annual demand.
 * <p>
 * The shapes are simplified after typical standard load profiles of households: a family away at
 * work during the day (morning and evening peaks, more use at home on days off), a household
 * with someone at home all day (even daytime use, evening peak), and a household on a two-zone
 * night tariff (water or storage heating at night).
 */
public enum UserClass {

    I("I - osoby pracujące poza domem", 0.5,
      new double[] { 0.3, 0.25, 0.2, 0.2, 0.2, 0.3, 0.8, 1.0, 0.6, 0.35, 0.3, 0.3, 0.35, 0.35, 0.35, 0.45, 0.7, 1.0, 1.3, 1.45, 1.4, 1.15, 0.8, 0.5 },
      new double[] { 0.35, 0.3, 0.25, 0.2, 0.2, 0.25, 0.3, 0.5, 0.8, 1.0, 1.0, 1.05, 1.15, 1.05, 0.9, 0.85, 0.9, 1.05, 1.3, 1.4, 1.35, 1.15, 0.85, 0.55 }),
    II("II - osoby przebywające w domu", 0.4,
      new double[] { 0.3, 0.25, 0.2, 0.2, 0.2, 0.3, 0.5, 0.75, 0.85, 0.9, 0.9, 0.95, 1.05, 1.0, 0.9, 0.85, 0.9, 1.05, 1.25, 1.35, 1.3, 1.1, 0.8, 0.5 },
      new double[] { 0.3, 0.25, 0.2, 0.2, 0.2, 0.3, 0.45, 0.7, 0.85, 0.95, 1.0, 1.05, 1.15, 1.05, 0.9, 0.85, 0.9, 1.05, 1.3, 1.4, 1.3, 1.1, 0.8, 0.5 }),
    III("III - taryfa nocna", 0.6,
      new double[] { 1.1, 1.1, 1.1, 1.05, 1.0, 0.8, 0.7, 0.7, 0.45, 0.35, 0.3, 0.3, 0.55, 0.55, 0.35, 0.4, 0.6, 0.85, 1.0, 1.05, 1.0, 0.95, 1.2, 1.2 },
      new double[] { 1.1, 1.1, 1.1, 1.05, 1.0, 0.8, 0.6, 0.6, 0.7, 0.8, 0.85, 0.9, 1.0, 0.95, 0.8, 0.75, 0.8, 0.95, 1.1, 1.1, 1.05, 1.0, 1.2, 1.2 });

    UserClass(String name, double factor, double[] workingDay, double[] dayOff) {
        this.name = name;
        this.factor = factor;
        this.workingDay = workingDay;
        this.dayOff = dayOff;
    }

    /**
     * Relative expected load of the given hour of the year (0 to 8759), always positive.
     */
    public double getExpectedDemandInkWh(short hourOfYear) {
        final int hourOfDay = hourOfYear % 24;
        return Year.isFree(Year.dayByHour(hourOfYear)) ? dayOff[hourOfDay] : workingDay[hourOfDay];
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Coefficient of variation of the hourly load.
     */
    public final double factor;

    private final String name;
    private final double[] workingDay;
    private final double[] dayOff;
}
