/*
 * Holds the parameters for one biomass furnace calculation: the building's heating and hot-water
 * demand objects, the biomass type, whether heat is produced only in the heating season, and the
 * furnace efficiency, fuel water content and power. The numeric setters check their argument with
 * Check.throwIf before storing it, while the other setters store whatever they get, including
 * null. Instances are serializable and stay attached to the selection they produced, so they can
 * later be edited or refreshed and calculated again.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import java.io.Serializable;

import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.util.Check;

/**
 * Klasa zawierająca dane wejściowe algorytmu.
 */
public final class BiomassFurnaceInput implements Serializable {

    public HeatingEnergyDemand getHeatingEnergyDemand() {
        return heatingEnergyDemand;
    }

    public void setHeatingEnergyDemand(HeatingEnergyDemand heatingEnergyDemand) {
        this.heatingEnergyDemand = heatingEnergyDemand;
    }

    public WaterEnergyDemand getWaterEnergyDemand() {
        return waterEnergyDemand;
    }

    public void setWaterEnergyDemand(WaterEnergyDemand waterEnergyDemand) {
        this.waterEnergyDemand = waterEnergyDemand;
    }

    public BiomassType getBiomassType() {
        return biomassType;
    }

    public void setBiomassType(BiomassType biomassType) {
        this.biomassType = biomassType;
    }

    public boolean isStandardSeason() {
        return isStandardSeason;
    }

    public void setStandardSeason(boolean standardSeason) {
        this.isStandardSeason = standardSeason;
    }

    public double getFurnaceEfficiency() {
        return furnaceEfficiency;
    }

    /**
     * Only negative values are rejected, so zero and values above 1 are stored; the producer
     * divides the annual heat by efficiency times heating value to get fuel mass.
     */
    public void setFurnaceEfficiency(double furnaceEfficiency) {
        Check.throwIf(furnaceEfficiency < 0, "Sprawność kotła nie może być wiekszaodzera.");
        this.furnaceEfficiency = furnaceEfficiency;
    }

    public double getWaterPercentInkg() {
        return waterPercentInkg;
    }

    /**
     * Ustawia zawartość wody w kilogramie.
     *
     * @param waterPercentInkg Wartość 0-1.
     */
    public void setWaterPercentInkg(double waterPercentInkg) {
        // Both bounds are inclusive: 0 and 1 are accepted, while 1.2 throws before the field
        // changes.
        Check.throwIf(waterPercentInkg < 0, "Zawartość wody nie może być mniejsza od zera.");
        Check.throwIf(waterPercentInkg > 1, "Zawartość wody nie może być większa od jeden.");
        this.waterPercentInkg = waterPercentInkg;
    }

    public double getFurnacePowerInkW() {
        return furnacePowerInkW;
    }

    /**
     * The stored power is the hourly cap the producer applies to the demand.
     */
    public void setFurnacePowerInkW(double maxOperatingPowerInkW) {
        Check.throwIf(maxOperatingPowerInkW < 0, "Moc kotła nie może być mniejsza do zera.");
        this.furnacePowerInkW = maxOperatingPowerInkW;
    }

    /* POLA */
    private HeatingEnergyDemand heatingEnergyDemand;
    private WaterEnergyDemand waterEnergyDemand;
    private BiomassType biomassType;
    /**
     * When true, the producer records heat only in hours that Year.isHeatingSeason accepts.
     */
    private boolean isStandardSeason;
    private double furnaceEfficiency;
    private double waterPercentInkg;
    private double furnacePowerInkW;
    static final long serialVersionUID = 1L;
}
