/*
 * Holds everything one heat balance calculation needs: the building's heating and hot-water
 * demands, the primary and peak heat sources, optional accumulator and installation parameters,
 * and the required hot-water temperature. HeatBalanceEditPresenter fills it, HeatBalancer consumes
 * it, and HeatBalancePresenter later mutates it in place when selections or building data change.
 * Setters store values as given; only the temperature setter checks its argument.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.util.Check;

public class HeatBalanceInput extends BalanceInput {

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

    public Selection getPrimaryHeatSource() {
        return primaryHeatSource;
    }

    public void setPrimaryHeatSource(Selection selection) {
        this.primaryHeatSource = selection;
    }

    public Selection getPeakHeatSource() {
        return peakHeatSource;
    }

    public void setPeakHeatSource(Selection selection) {
        this.peakHeatSource = selection;
    }

    public HeatingInstallationParameters getHeatingInstallationParameters() {
        return heatingInstallationParameters;
    }

    public void setHeatingInstallationParameters(HeatingInstallationParameters heatingInstallationParameters) {
        this.heatingInstallationParameters = heatingInstallationParameters;
    }

    public HeatAccumulatorParameters getHeatAccumulatorParameters() {
        return heatAccuParams;
    }

    public void setHeatAccumulatorParameters(HeatAccumulatorParameters heatAccuParams) {
        this.heatAccuParams = heatAccuParams;
    }

    public double getRequiredHotWaterTemperatureInC() {
        return requiredHotWaterTemperatureInC;
    }

    public void setRequiredHotWaterTemperatureInC(double requiredHotWaterTemperatureInC) {
        // The accepted range is open at both ends: 0 and 100 both throw, while 0.5 and 99.5 are
        // stored. The field is not changed when a check fails.
        Check.throwIf(requiredHotWaterTemperatureInC <= 0, "Temperatura ciepłej wody musi być większa od 0.");
        Check.throwIf(requiredHotWaterTemperatureInC >= 100, "Temperatura ciepłej wody musi być mniejsza od 100.");
        this.requiredHotWaterTemperatureInC = requiredHotWaterTemperatureInC;
    }
    private HeatingEnergyDemand heatingEnergyDemand;
    private WaterEnergyDemand waterEnergyDemand;
    private Selection primaryHeatSource;
    private Selection peakHeatSource;
    /**
     * Null means no accumulator parameters were entered, which the edit presenter sets for
     * automatic mode.
     */
    private HeatAccumulatorParameters heatAccuParams = null;
    private HeatingInstallationParameters heatingInstallationParameters;
    /**
     * Kept when no water demand supplies a temperature.
     */
    private double requiredHotWaterTemperatureInC = 55;
    static final long serialVersionUID = 1L;
}
