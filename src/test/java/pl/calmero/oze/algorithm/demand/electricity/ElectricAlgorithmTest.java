/*
 * Tests electric demand. The annual total equals the sum of the flats' annual demands, and each
 * car adds a daily charging window, even one that crosses midnight.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ElectricAlgorithmTest {

    @Test
    public void annualTotalIsTheSumOfTheFlatsDemands() {
        ElectricInput in = new ElectricInput();
        // Flats of different user classes and no car must still total 3000 + 2000 = 5000 kWh.
        in.flats.add(new ElectricFlat(UserClass.I, 3000, null));
        in.flats.add(new ElectricFlat(UserClass.III, 2000, null));

        assertEquals(5000, ElectricAlgorithm.calculate(in).getEnergy().getTotal(), 1e-6);
    }

    @Test
    public void carChargingIsAddedEveryDayAlsoAcrossMidnight() {
        ElectricInput in = new ElectricInput();
        in.flats.add(new ElectricFlat(UserClass.II, 3000, car(18)));
        in.flats.add(new ElectricFlat(UserClass.I, 2000, car(22)));

        // 100 Ah × 400 V = 40 kWh at 11 kW charges in 4 h: hours 18–21 and 22–1.
        assertEquals(5000 + 2 * 365 * 4 * 11, ElectricAlgorithm.calculate(in).getEnergy().getTotal(), 1e-6);
    }

    /**
     * Only these four car parameters are set. The plug-in hour starts each daily charge, so 22
     * gives a window that wraps past midnight.
     */
    private static ElectricCarParameters car(double plugInTime) {
        ElectricCarParameters car = new ElectricCarParameters();
        car.setMaxInstallationPawerInkW(11);
        car.setAccumulatorCapacityInAh(100);
        car.setAccumulatorVoltageInVfinal(400);
        car.setPlugInTimeInH(plugInTime);
        return car;
    }
}
