/*
 * Scales the hour's factor from the month's 170 table by day demand over 170, so 340 dm3 per day
 * doubles it.
 */
package pl.calmero.oze.algorithm.demand.water;

final class DemandFunction170 extends DemandFunction {

    public DemandFunction170(double dayDemandIndm3) {
        super(dayDemandIndm3 / 170.0);
    }

    @Override
    public double calculate(int hourOfDay, int monthIndex) {
        double v170 = calcFactor(hourOfDay, factors170[monthIndex]);

        return v170 * demandIndm3;
    }
}
