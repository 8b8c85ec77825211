/*
 * Abstract base for a named energy balance. It holds its benefits and annual figures for CO2
 * emission, biogas, coal, oil, gas, biomass and electricity, plus the renewable (OZE) share; all
 * numeric fields start at 0 until set. Subclasses report whether the balance concerns electricity,
 * heat or both. toString returns the name, which is what a JList with the default renderer
 * displays.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.benefit.Benefits;

public abstract class EnergyBalance<I> {
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public Benefits getBenefits() {
        return benefits;
    }
    
    public void setBenefits(Benefits benefits) {
        this.benefits = benefits;
    }
    
    public double getAnualCoalDemandInkg() {
        return anualCoalDemandInkg;
    }

    public void setAnualCoalDemandInkg(double demand) {
        this.anualCoalDemandInkg = demand;
    }
    
    /**
     * Returns the annual CO2 emission, held in kilograms as the field name states.
     */
    public double getAnualCO2Emmision() {
        return anualCO2EmmisionInkg;
    }

    public void setAnualCO2Emmision(double emmision) {
        this.anualCO2EmmisionInkg = emmision;
    }
    
    public double getAnualBiogasDemandInm3() {
        return anualBiogasDemandInm3;
    }

    public void setAnualBiogasDemandInm3(double demand) {
        this.anualBiogasDemandInm3 = demand;
    }

    public double getAnualOilDemandInkg() {
        return anualOilDemandInkg;
    }

    public void setAnualOilDemandInkg(double demand) {
        this.anualOilDemandInkg = demand;
    }
    
    public double getAnualGasDemandInkg() {
        return anualGasDemandInkg;
    }

    public void setAnualGasDemandInkg(double demand) {
        this.anualGasDemandInkg = demand;
    }
    
    public double getAnualElectricityDemandInkWh() {
        return anualElectricityDemandInkWh;
    }

    public void setAnualElectricityDemandInkWh(double demand) {
        this.anualElectricityDemandInkWh = demand;
    }
    
    public double getAnualBiomassDemandInkg() {
        return anualBiomassDemandInkg;
    }
    
    public void setAnualBiomassDemandInkg(double demand) {
        this.anualBiomassDemandInkg = demand;
    }

    public double getOZEShare() {
        return ozeShare;
    }
    
    public void setOZEShare(double share) {
        // Caps the share at 1, so 1.3 is stored as 1; values at or below 1, including negatives,
        // are stored as given.
        this.ozeShare = share > 1 ? 1 : share;
    }
    
    /**
     * Implemented by subclasses to say whether the balance involves electric energy.
     */
    public abstract boolean concernsElectricity();
    
    /**
     * Implemented by subclasses to say whether the balance involves heat.
     */
    public abstract boolean concernsHeat();
    
    private String name;
    private Benefits benefits;
    private double anualCO2EmmisionInkg = 0;
    private double anualBiogasDemandInm3 = 0;
    private double anualCoalDemandInkg = 0;
    private double anualOilDemandInkg = 0;
    private double anualGasDemandInkg = 0;
    private double anualElectricityDemandInkWh = 0;
    private double anualBiomassDemandInkg = 0;
    private double ozeShare = 0;
}
