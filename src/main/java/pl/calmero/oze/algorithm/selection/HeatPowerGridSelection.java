/*
 * Holds a district heating choice: a positive maximum power and a heat source type, which defaults
 * to I. Together they build the display name. createProducer passes this object itself, so the
 * producer sees later changes to either setting.
 */
package pl.calmero.oze.algorithm.selection;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.util.Check;
import pl.calmero.oze.util.Formatters;

/**
 * Dysponowana ciepłownicza.
 */
public final class HeatPowerGridSelection extends Selection {

    @Override
    public String getName() {
        return "Sieć ciepłownicza - moc " + Formatters.doubleToString(maxPowerInkWh) + " kW (" + sourceType + ")";
    }
    
    /**
     * Leaves maximum power at 0.0, a value the setter itself would reject.
     */
    public HeatPowerGridSelection() {};
    
    /**
     * Goes through the setter so the positivity check applies here too.
     */
    public HeatPowerGridSelection(final double maxPowerInkWh) {
        setMaxPowerInkWh(maxPowerInkWh);
    }

    public double getMaxPowerInkWh() {
        return maxPowerInkWh;
    }

    public void setMaxPowerInkWh(final double maxPowerInkWh) {
        Check.throwIf(maxPowerInkWh <= 0.0, "Moc maksymalna musi być większa od zera.");
        this.maxPowerInkWh = maxPowerInkWh;
    }
    
    public HeatSourceType getSourceType() {
        return sourceType;
    }
    
    public void setSourceType(HeatSourceType type) {
        // Null is rejected so the name and the emission calculation have a type to use.
        Check.notNull(type);
        this.sourceType = type;
    }

    @Override
    public double getOperatingTimePercent() {
        return 1.0;
    }

    @Override
    public EnergyProducer createProducer() {
        return new HeatPowerGridProducer(this);
    }

    private HeatSourceType sourceType = HeatSourceType.I;
    private double maxPowerInkWh;

    static final long serialVersionUID = 1L;

}
