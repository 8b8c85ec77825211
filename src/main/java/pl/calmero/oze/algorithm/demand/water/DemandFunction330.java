/*
 * Blends the month's 170 and 330 hourly factors linearly by where the day demand lies between 170
 * and 330.
 */
package pl.calmero.oze.algorithm.demand.water;

final class DemandFunction330 extends DemandFunction {

    public DemandFunction330(double dayDemandIndm3) {
        // For example, 250 dm3 gives (250 - 170) / 160 = 0.5, which lands halfway between the two
        // tables.
        super((dayDemandIndm3 - 170.0) / 160.0);
    }

    @Override
    public double calculate(int hourOfDay, int monthIndex) {
        double v170 = calcFactor(hourOfDay, factors170[monthIndex]);
        double v330 = calcFactor(hourOfDay, factors330[monthIndex]);

        return v170 + (v330 - v170) * demandIndm3;
    }
}
