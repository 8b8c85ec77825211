/*
 * Stores one biomass furnace result: the hourly heat supply vector, annual fuel mass and demand
 * satisfaction share, together with the input that produced it. Operating hours are counted from
 * the hourly vector whenever they are requested. createProducer builds a producer that replays
 * this selection's input hour by hour.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasHeatEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

public final class BiomassFurnaceSelection extends Selection implements Serializable, HasHeatEnergySupply {

    @Override
    public EnergyVector getHeatEnergySupplyInkWh() {
        return perHourEnergySupply;
    }

    public void setHeatEnergySupplyInkWh(EnergyVector perHourEnergySupply) {
        this.perHourEnergySupply = perHourEnergySupply;
    }

    @Override
    public double getAnualBiomassDemandInkg() {
        return biomassDemandInkg;
    }

    public void setAnualBiomassDemandInkg(double totalCombustedBiomassInkg) {
        this.biomassDemandInkg = totalCombustedBiomassInkg;
    }

    public BiomassFurnaceInput getInput() {
        return input;
    }

    public void setInput(BiomassFurnaceInput input) {
        this.input = input;
    }

    public double getDemandSatifactionPercent() {
        return demandSatifactionPercent;
    }

    public void setDemandSatifactionPercent(double demandSatifactionPercent) {
        this.demandSatifactionPercent = demandSatifactionPercent;
    }

    @Override
    public double getOperatingTimePercent() {
        // Hours with positive supply over the 8760 hours of a year; 2190 hours gives 0.25.
        return perHourEnergySupply.countPositiveValues() / 8760.0;
    }

    public int getOperatingTimeTimeInh() {
        return perHourEnergySupply.countPositiveValues();
    }

    @Override
    public EnergyProducer createProducer() {
        // Each call returns a new producer with its own heat vector, so separate runs do not share
        // hourly values.
        return new BiomassFurnaceProducer(this);
    }

    /* POLA */
    private EnergyVector perHourEnergySupply = new EnergyVector();
    private double biomassDemandInkg;
    private double demandSatifactionPercent;
    private BiomassFurnaceInput input;
    static final long serialVersionUID = 1L;
}
