/*
 * Scales the hour's factor from the month's 500 table by day demand over 500, so 1000 dm3 per day
 * doubles it.
 */
package pl.calmero.oze.algorithm.demand.water;

final class DemandFunctionElse extends DemandFunction {

    public DemandFunctionElse(double dayDemandIndm3) {
        super(dayDemandIndm3 / 500.0);
    }

    @Override
    public double calculate(int hourOfDay, int monthIndex) {
        double f500 = calcFactor(hourOfDay, factors500[monthIndex]);

        return f500 * demandIndm3;
    }
}
