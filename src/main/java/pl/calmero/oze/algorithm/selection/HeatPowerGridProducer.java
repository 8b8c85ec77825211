/*
 * Records district heat hour by hour. calculateFor stores demand capped at the selection's maximum
 * power, but only in heating-season hours. Annual heat, average usage and operating time come from
 * that hourly vector. CO2 is computed through the selection's current source type. Electric and
 * renewable supply are zero.
 */
package pl.calmero.oze.algorithm.selection;

import pl.calmero.oze.algorithm.balance.HasUsagePercent;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.Year;

public final class HeatPowerGridProducer extends EnergyProducer implements HasUsagePercent {

    private final HeatPowerGridSelection selection;

    public HeatPowerGridProducer(final HeatPowerGridSelection selection) {
        this.selection = selection;
    }

    @Override
    public void calculateFor(final int hour, final double demandInkWh) {
        currentHour = hour;
        // Outside the season nothing is written, so that hour keeps whatever the vector already
        // held, while currentHour still moves to it.
        if (Year.isHeatingSeason(hour)) {
            heat.set(hour, Math.min(selection.getMaxPowerInkWh(), demandInkWh));
        }
    }

    @Override
    public double getHeatSupplyInkWh() {
        return heat.get(currentHour);
    }

    @Override
    public double getUsagePercent() {
        return heat.getAverage() / selection.getMaxPowerInkWh();
    }

    @Override
    public double getAnualCO2Emmision() {
        // The source type is read at call time, so changing it on the selection changes the
        // emission reported for heat already recorded.
        return selection.getSourceType().getCO2EmmisionInkg(heat.getTotal());
    }

    @Override
    public double getOperatingTimePercent() {
        return heat.countPositiveValues() / 8760.0;
    }

    @Override
    public double getAnualElectricEnergySupplyInkWh() {
        return 0.0;
    }

    @Override
    public double getAnualHeatSupplyInkWh() {
        return heat.getTotal();
    }

    @Override
    public double getAnualOZEEnergySupplyInkWh() {
        return 0.0;
    }
    
    @Override
    public boolean isOZE() {
        return false;
    }

    private final EnergyVector heat = new EnergyVector();

}
