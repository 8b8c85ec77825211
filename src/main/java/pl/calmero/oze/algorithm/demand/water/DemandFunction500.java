/*
 * Blends the month's 330 and 500 hourly factors linearly by where the day demand lies between 330
 * and 500.
 */
package pl.calmero.oze.algorithm.demand.water;

final class DemandFunction500 extends DemandFunction {

    public DemandFunction500(double dayDemandIndm3) {
        // For example, 415 dm3 gives (415 - 330) / 170 = 0.5, which lands halfway between the two
        // tables.
        super((dayDemandIndm3 - 330.0) / 170.0);
    }

    @Override
    public double calculate(int hourOfDay, int monthIndex) {
        double v330 = calcFactor(hourOfDay, factors330[monthIndex]);
        double v500 = calcFactor(hourOfDay, factors500[monthIndex]);

        return v330 + (v500 - v330) * demandIndm3;
    }
}
