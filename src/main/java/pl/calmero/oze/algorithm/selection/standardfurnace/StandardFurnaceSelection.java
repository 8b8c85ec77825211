/*
 * Holds the results of one boiler selection: an hourly heat supply vector, the annual fuel amount
 * in kg, the demand satisfaction share and the input parameters the results came from. Most
 * derived getters read the input's fuel type, so the input must be set before they are called, or
 * they fail with a NullPointerException. The annual coal, oil and gas getters each report the
 * single fuel figure only under the category that the input's fuel type matches, and report 0
 * otherwise. Operating time is counted from the hours with positive supply, and createProducer
 * builds a producer from this selection.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasHeatEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

/**
 * Klasa przechowująca szczegółowe rezultaty obliczeń dla doboru kotła
 * konwencjonalnego.
 *
 */
public final class StandardFurnaceSelection extends Selection implements Serializable, HasHeatEnergySupply {

    @Override
    public EnergyVector getHeatEnergySupplyInkWh() {
        return perHourEnergySupply;
    }

    public void setHeatEnergySupplyInkWh(EnergyVector perHourEnergySupply) {
        this.perHourEnergySupply = perHourEnergySupply;
    }
    
    public double getFuelDemandInkg() {
        return fuelDemandInkg;
    }

    public void setFuelDemandInkg(double demand) {
        this.fuelDemandInkg = demand;
    }
    
    public StandardFurnaceInput getInput() {
        return input;
    }

    public void setInput(StandardFurnaceInput input) {
        this.input = input;
    }
    
    public double getDemandSatifactionPercent() {
        return demandSatifactionPercent;
    }

    public void setDemandSatifactionPercent(double percent) {
        this.demandSatifactionPercent = percent;
    }
    
    @Override
    public double getAnualCoalDemandInkg() {
        // The one fuel figure is reported here only when the input's fuel type is coal; the oil
        // and gas getters below follow the same pattern for their own fuel.
        return (input.getFuelType().isCoal()) ? fuelDemandInkg : 0;
    }

    @Override
    public double getAnualOilDemandInkg() {
        return (input.getFuelType().isOil()) ? fuelDemandInkg : 0;
    }

    @Override
    public double getAnualGasDemandInkg() {
        return (input.getFuelType().isGas()) ? fuelDemandInkg : 0;
    }

    @Override
    public double getAnualCO2Emmision() {
        // Fuel mass is first turned into energy by multiplying it by the heating value, and that
        // energy is what the fuel type converts into CO2. For example, 1000 kg at 8 kWh/kg passes
        // 8000 kWh.
        return input.getFuelType().getCO2EmmisionInkg(fuelDemandInkg * input.getFuelType().getHeatingValueInkWhkg());
    }

    @Override
    public double getOperatingTimePercent() {
        // Returns a fraction of an 8760-hour year, not a value out of 100: 2190 hours with
        // positive supply give 0.25. The 8760.0 literal forces floating-point division, because
        // integer division would truncate any partial year to 0.
        return perHourEnergySupply.countPositiveValues() / 8760.0;
    }

    public int getOperatingTimeTimeInh() {
        // This is the same count as the fraction above, given as whole hours.
        return perHourEnergySupply.countPositiveValues();
    }

    @Override
    public EnergyProducer createProducer() {        
        return new StandardFurnaceProducer(this);
    }

    /**
     * Wektor energii (ciepła) w kWh wygenerowanej w kolejnych godzinach przez
     * produkcję z kotła w roku.
     */
    private EnergyVector perHourEnergySupply = new EnergyVector();

    /**
     * Roczne zapotrzebowanie na paliwo w kg.
     */
    private double fuelDemandInkg;

    /**
     * Zaspokojenie pokrycia zapotrzebowania z kotła.
     */
    private double demandSatifactionPercent;
    
    /**
     * Parametry dla tego doboru.
     */
    private StandardFurnaceInput input;
    
    /**
     * This is the fixed stream version for Java serialization of the selection results.
     */
    static final long serialVersionUID = 1L;
}
