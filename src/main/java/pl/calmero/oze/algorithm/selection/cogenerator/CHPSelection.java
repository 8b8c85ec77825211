/*
 * Holds the result of one cogeneration calculation: the hourly electric and heat vectors, the
 * input they came from and two satisfaction ratios. Its fuel, emission and operating-time figures
 * are derived from these stored vectors and the input, in the same way the producer works from the
 * vectors it fills. createProducer starts a new hourly simulation that reads this selection's
 * input.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasElectricEnergySupply;
import pl.calmero.oze.algorithm.selection.HasHeatEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

public final class CHPSelection extends Selection implements Serializable, HasElectricEnergySupply, HasHeatEnergySupply {

    @Override
    public EnergyVector getElectricEnergySupplyInkWh() {
        return electricEnergy;
    }

    public void setElectricEnergyInkWh(EnergyVector electricEnergy) {
        this.electricEnergy = electricEnergy;
    }

    @Override
    public EnergyVector getHeatEnergySupplyInkWh() {
        return heatEnergy;
    }

    public void setHeatEnergySupplyInkWh(EnergyVector heatEnergy) {
        this.heatEnergy = heatEnergy;
    }

    private double getAnualRequiredFuelEnergyInkWh() {
        // Dividing the electric total by the electric efficiency gives the fuel energy, and the
        // fuel getters below build on it.
        return electricEnergy.getTotal() / input.getGeneratorParameters().getElectricEfficiency();
    }

    public CHPInput getInput() {
        return input;
    }

    public void setInput(CHPInput input) {
        this.input = input;
    }

    public double getElectricSatisfaction() {
        return electricSatisfaction;
    }

    public void setElectricSatisfaction(double satisfaction) {
        this.electricSatisfaction = satisfaction;
    }

    public double getHeatSatisfaction() {
        return heatSatisfaction;
    }

    public void setHeatSatisfaction(double satisfaction) {
        this.heatSatisfaction = satisfaction;
    }

    @Override
    public double getAnualOilDemandInkg() {
        // The divisor is the heating value of the fuel type, while getAnualFuelDemandInkg divides
        // by the value stored on the input.
        return input.getFuelType().isOil()
                ? getAnualRequiredFuelEnergyInkWh() / input.getFuelType().getHeatingValueInkWhkg()
                : 0;
    }

    @Override
    public double getAnualGasDemandInkg() {
        return input.getFuelType().isGas()
                ? getAnualRequiredFuelEnergyInkWh() / input.getFuelType().getHeatingValueInkWhkg()
                : 0;
    }

    public double getAnualFuelDemandInkg() {
        return getAnualRequiredFuelEnergyInkWh() / input.getFuelHeatingValueInkWhkg();
    }

    @Override
    public double getAnualCO2Emmision() {
        return input.getFuelType().getCO2EmmisionInkg(getAnualRequiredFuelEnergyInkWh());
    }

    @Override
    public double getOperatingTimePercent() {
        // The count of hours with positive heat is divided by 8760.0; getOperatingTimeTimeInh
        // returns the same count without dividing.
        return heatEnergy.countPositiveValues() / 8760.0;
    }

    public int getOperatingTimeTimeInh() {
        return heatEnergy.countPositiveValues();
    }

    @Override
    public EnergyProducer createProducer() {
        // The producer keeps a reference to this selection and starts with vectors of its own, so
        // a simulation does not write into this selection's stored vectors.
        return new CHPProducer(this);
    }

    public boolean isOZE() {
        return input.getFuelType().isOZE();
    }

    private EnergyVector electricEnergy = new EnergyVector();
    private EnergyVector heatEnergy = new EnergyVector();
    private CHPInput input;
    private double electricSatisfaction;
    private double heatSatisfaction;
    /**
     * A fixed serialVersionUID lets saved selections deserialize for as long as this value is not
     * changed.
     */
    static final long serialVersionUID = 1l;
}
