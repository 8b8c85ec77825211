/*
 * Serializable holder of the inputs for choosing a cogeneration unit: up to four demand sources,
 * the control type, the fuel, the generator parameters and four calculation flags. The demands are
 * merged into two vectors, electric (plain electricity plus cooling's electric energy) and heat
 * (heating plus hot water). A null demand is skipped, and when both sources of a vector are null a
 * zero vector is returned. The fuel, control type and parameters start with defaults, so only the
 * demands can be null.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

import java.io.Serializable;

import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.ZeroEnergyVector;
import pl.calmero.oze.util.Check;

public final class CHPInput implements Serializable {

    public HeatingEnergyDemand getHeatingEnergyDemand() {
        return heatingEnergyDemand;
    }

    public void setHeatingEnergyDemand(HeatingEnergyDemand demand) {
        heatingEnergyDemand = demand;
    }
    
    public CoolingEnergyDemand getCoolingEnergyDemand() {
        return coolingEnergyDemand;
    }

    public void setCoolingEnergyDemand(CoolingEnergyDemand demand) {
        coolingEnergyDemand = demand;
    }
    
    public ElectricEnergyDemand getElectricEnergyDemand() {
        return electricEnergyDemand;
    }
    
    public void setElectricEnergyDemand(ElectricEnergyDemand demand) {
        electricEnergyDemand = demand;
    }
    
    public WaterEnergyDemand getWaterEnergyDemand() {
        return waterEnergyDemand;
    }
    
    public void setWaterEnergyDemand(WaterEnergyDemand demand) {
        waterEnergyDemand = demand;
    }
    
    public ControlType getControlType() {
        return controlType;
    }
    
    public void setControlType(ControlType type) {
        Check.notNull(type);
        controlType = type;
    }

    public GeneratorParameters getGeneratorParameters() {
        return generatorParameters;
    }
    
    public void setGeneratorParameters(GeneratorParameters parameters) {
        Check.notNull(parameters);
        generatorParameters = parameters;
    }        

    /**
     * Both sources present gives a composite of the two; one present gives that one alone; none
     * gives a ZeroEnergyVector, so callers never get null. Cooling contributes its electric
     * energy, not its cooling energy.
     */
    public Energy getElectricDemand() {
        boolean hasElectric = electricEnergyDemand != null;
        boolean hasCooling = coolingEnergyDemand != null;
        
        if (hasElectric & hasCooling) {
            return new CompositeEnergyVector(electricEnergyDemand.getEnergy(),
                                             coolingEnergyDemand.getElectricEnergy());
        } else if (hasElectric) {
            return electricEnergyDemand.getEnergy();
        } else if (hasCooling) {
            return coolingEnergyDemand.getElectricEnergy();
        } else {
            return new ZeroEnergyVector();
        }        
    }
    
    /**
     * This follows the same rule as getElectricDemand, combining space heating with hot water
     * energy.
     */
    public Energy getHeatDemand() {
        boolean hasHeating = heatingEnergyDemand != null;
        boolean hasWater = waterEnergyDemand != null;
        
        if (hasHeating & hasWater) {
            return new CompositeEnergyVector(heatingEnergyDemand.getEnergy(), waterEnergyDemand.getEnergy());
        } else if (hasHeating) {
            return heatingEnergyDemand.getEnergy();
        } else if (hasWater) {
            return waterEnergyDemand.getEnergy();
        } else {
            return new ZeroEnergyVector();
        }
    }

    public boolean getCalculateElectricEnergy() {
        return calculateElectricEnergy;
    }

    public void setCalculateElectricEnergy(boolean calculate) {
        calculateElectricEnergy = calculate;
    }
    
    public boolean getCalculateCoolingEnergy() {
        return calculateCoolingEnergy;
    }

    public void setCalculateCoolingEnergy(boolean calculate) {
        calculateCoolingEnergy = calculate;
    }
    
    public boolean getCalculateHeatingEnergy() {
        return calculateHeatingEnergy;
    }

    public void setCalculateHeatingEnergy(boolean calculate) {
        calculateHeatingEnergy = calculate;
    }
    
    public boolean getCalculateCWUEnergy() {
        return calculateCWUEnergy;
    }

    public void setCalculateCWUEnergy(boolean calculate) {
        calculateCWUEnergy = calculate;
    }
    
    public FuelType getFuelType() {
        return fuelType;
    }
    
    public void setFuelType(FuelType type) {
        Check.notNull(type);
        fuelType = type;
    }

    /**
     * For biogas this returns the per-cubic-metre value that was set by hand, so the unit depends
     * on the fuel. For any other fuel it comes from the FuelType constant.
     */
    public double getFuelHeatingValueInkWhkg() {
        return fuelType == FuelType.biogas ? biogasHeatingValueInkWhm3 : fuelType.getHeatingValueInkWhkg();        
    }
    
    public double getBiogasHeatingValueInkWhm3() {
        return biogasHeatingValueInkWhm3;
    }
    
    /**
     * Zero or negative values are rejected, so 0.0 fails and 5.5 is stored. Until this is called
     * the field holds 0.0, which is what getFuelHeatingValueInkWhkg returns for biogas.
     */
    public void setBiogasHeatingValueInkWhm3(double heatingValue) {
        Check.throwIf(heatingValue <= 0.0, "Wartość opałowa musi być większa " + 
                                           "od zera.");
        biogasHeatingValueInkWhm3 = heatingValue;
    }
    
    /**
     * This sums the merged heat vector; it gives the zero vector's total when there are no heating
     * or hot water demands.
     */
    double getTotalHeatDemandInkWh() {
        return getHeatDemand().getTotal();
    }

    double getTotalElectricDemandInkWh() {
        return getElectricDemand().getTotal();
    }    
    
    private FuelType fuelType = FuelType.plg;
    private ControlType controlType = ControlType.constantAllYear;
    private GeneratorParameters generatorParameters = new GeneratorParameters();
    private HeatingEnergyDemand heatingEnergyDemand;
    private WaterEnergyDemand waterEnergyDemand;
    private CoolingEnergyDemand coolingEnergyDemand;
    private ElectricEnergyDemand electricEnergyDemand;
    /**
     * The four flags are package-private fields as well as having accessors, and all of them start
     * false.
     */
    boolean calculateElectricEnergy = false;
    boolean calculateCoolingEnergy = false;
    boolean calculateHeatingEnergy = false;
    boolean calculateCWUEnergy = false;
    private double biogasHeatingValueInkWhm3;
    static final long serialVersionUID = 1;

}
