/*
 * Records grid electricity hour by hour. Each calculateFor call stores that hour's demand, capped
 * at the selection's maximum power. The annual getters then total, average or count this hourly
 * vector. The cap and the usage divisor are read from the selection on each call, so later changes
 * to its power take effect. Heat and renewable supply are always zero.
 */
package pl.calmero.oze.algorithm.selection;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

public final class ElectricPowerGridProducer extends EnergyProducer {

    private final ElectricPowerGridSelection selection;

    ElectricPowerGridProducer(final ElectricPowerGridSelection selection) {
        this.selection = selection;
    }

    @Override
    public void calculateFor(final int hour, final double demandInkWh) {
        currentHour = hour;
        // Caps at maximum power: with a maximum of 10, a demand of 12 stores 10 and a demand of 4
        // stores 4.
        electricEnergy.set(hour, Math.min(selection.getMaxPowerInkWh(), demandInkWh));
    }

    @Override
    public double getElectricSupplyInkWh() {
        return electricEnergy.get(currentHour);
    }
    
    @Override
    public double getUsagePercent() {
        // Average hourly supply divided by maximum power gives a fraction: an average of 5 against
        // a maximum of 10 gives 0.5.
        return electricEnergy.getAverage() / selection.getMaxPowerInkWh();
    }

    @Override
    public double getAnualElectricityDemandInkWh() {
        return electricEnergy.getTotal();
    }

    @Override
    public double getAnualCO2Emmision() {
        return getCO2Emmision(electricEnergy.getTotal());
    }
    
    public static double getCO2Emmision(double energyInkWh) {
        return 1.0944 * energyInkWh;
    }

    @Override
    public double getOperatingTimePercent() {
        // Hours with positive supply, divided by the 8760 hours of a 365-day year.
        return electricEnergy.countPositiveValues() / 8760.0;
    }

    @Override
    public double getAnualElectricEnergySupplyInkWh() {
        return electricEnergy.getTotal();
    }

    @Override
    public double getAnualHeatSupplyInkWh() {
        return 0.0;
    }

    @Override
    public double getAnualOZEEnergySupplyInkWh() {
        return 0.0;
    }

    @Override
    public boolean isOZE() {
        return false;
    }

    private final EnergyVector electricEnergy = new EnergyVector();
    
}
