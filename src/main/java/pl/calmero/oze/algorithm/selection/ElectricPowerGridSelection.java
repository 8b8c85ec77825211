/*
 * Holds a grid electricity choice defined by one maximum power, which is checked to be positive.
 * It builds an ElectricPowerGridProducer that keeps reading that value, and the display name shows
 * it too.
 */
package pl.calmero.oze.algorithm.selection;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.util.Check;
import pl.calmero.oze.util.Formatters;

/**
 * Energia elektryczna z sieci energetycznej.
 */
public final class ElectricPowerGridSelection  extends Selection {

    @Override
    public String getName() {
        return "Sieć elektroenergetyczna - moc " +Formatters.doubleToString(maxPowerInkWh) + " kW";
    }

    public double getMaxPowerInkWh() {
        return maxPowerInkWh;
    }

    public void setMaxPowerInkWh(final double maxPowerInkWh) {
        Check.throwIf(maxPowerInkWh <= 0.0, "Moc maksymalna musi być większa od zera.");
        this.maxPowerInkWh = maxPowerInkWh;
    }

    @Override
    public double getOperatingTimePercent() {
        return 1.0;
    }

    @Override
    public EnergyProducer createProducer() {
        return new ElectricPowerGridProducer(this);
    }

    /**
     * Stays 0.0 until setMaxPowerInkWh runs; the producer divides by it when computing usage.
     */
    private double maxPowerInkWh;

    static final long serialVersionUID = 1L;
    
}
