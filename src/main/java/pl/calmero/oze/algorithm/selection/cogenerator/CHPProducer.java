package pl.calmero.oze.algorithm.selection.cogenerator;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.Year;

/**
 * Simulates one cogeneration unit hour by hour. Heat and electricity are written into its own two
 * vectors for the hour given to calculateFor, and the getters read that same hour back. The yearly
 * figures come from the vector totals.
 */
public class CHPProducer extends EnergyProducer {

    public CHPProducer(CHPSelection selection) {
        this.selection = selection;
    }

    @Override
    public void calculateFor(int hour, double heatDemand) {
        currentHour = hour;
        // The hour is stored first, so the getters that follow read this hour. A control type that
        // no case covers throws a RuntimeException.
        switch (selection.getInput().getControlType()) {
            case constantAllYear:
                constantAllYear();
                break;
            case constantWinterNoly:
                constantWinterOnly();
                break;
            case heat:
                followHeat(heatDemand);
                break;
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public double getHeatSupplyInkWh() {
        return heat.get(currentHour);
    }

    @Override
    public double getElectricSupplyInkWh() {
        return electricEnergy.get(currentHour);
    }

    @Override
    public double getUsagePercent() {
        // The average hourly electric output is divided by the rated electric power, for example
        // an average of 25 against 50 kW gives 0.5.
        return electricEnergy.getAverage() / selection.getInput().getGeneratorParameters().getElectricPowerInkW();
    }

    private void constantAllYear() {
        GeneratorParameters gp = selection.getInput().getGeneratorParameters();
        heat.set(currentHour, gp.getHeatPowerInkW());
        electricEnergy.set(currentHour, gp.getElectricPowerInkW());
    }

    private void constantWinterOnly() {
        // Outside the heating season nothing is written for the hour.
        if (Year.isHeatingSeason(currentHour)) {
            constantAllYear();
        }
    }

    private void followHeat(double heatDemand) {
        GeneratorParameters gp = selection.getInput().getGeneratorParameters();

        double heatPower = gp.getHeatPowerInkW();
        // The technical minimum is multiplied in as a fraction, for example 100 kW with 0.3 gives
        // a minimum of 30 kW.
        double minimumHeatSupply = heatPower * gp.getTechnicalMinimumInPCT();
        double heatSupply = Math.min(heatPower, heatDemand);

        // With 100 kW rated power and a 30 kW minimum, a demand of 50 runs at 50, a demand of 150
        // is capped at 100, and a demand of 20 leaves the hour unwritten.
        if (heatSupply >= minimumHeatSupply) {
            heat.set(currentHour, heatSupply);

            double electricSupply = heatSupply * gp.getCorelation();
            electricEnergy.set(currentHour, electricSupply);
        }
    }

    private double getAnualRequiredFuelEnergyInkWh() {
        // The fuel energy is found from the electric output, for example 100000 kWh at an
        // efficiency of 0.35 needs about 285714 kWh of fuel.
        return electricEnergy.getTotal() / selection.getInput().getGeneratorParameters().getElectricEfficiency();
    }

    @Override
    public double getAnualOilDemandInkg() {
        // Each fuel getter returns 0 unless the input's fuel type matches, so at most one of oil,
        // gas and biogas is non-zero.
        return selection.getInput().getFuelType().isOil()
                ? getAnualRequiredFuelEnergyInkWh() / selection.getInput().getFuelHeatingValueInkWhkg()
                : 0;
    }

    @Override
    public double getAnualGasDemandInm3() {
        return selection.getInput().getFuelType().isGas()
                ? getAnualRequiredFuelEnergyInkWh() / selection.getInput().getFuelHeatingValueInkWhkg()
                : 0;
    }

    @Override
    public double getAnualBiogasDemandInm3() {
        return selection.getInput().getFuelType().isBiogas()
                ? getAnualRequiredFuelEnergyInkWh() / selection.getInput().getFuelHeatingValueInkWhkg()
                : 0;
    }

    @Override
    public double getAnualCO2Emmision() {
        return selection.getInput().getFuelType().getCO2EmmisionInkg(getAnualRequiredFuelEnergyInkWh());
    }

    @Override
    public double getOperatingTimePercent() {
        // Counts the hours with positive heat and divides by 8760.0, so 4380 such hours gives 0.5.
        return heat.countPositiveValues() / 8760.0;
    }

    @Override
    public double getAnualElectricEnergySupplyInkWh() {
        return electricEnergy.getTotal();
    }
    @Override
    public double getAnualHeatSupplyInkWh() {
        return heat.getTotal();
    }

    @Override
    public double getAnualOZEEnergySupplyInkWh() {
        // Only biogas counts as renewable supply here, and both the electric output and the heat
        // output are added to it.
        return selection.getInput().getFuelType().isBiogas()
                ? getAnualElectricEnergySupplyInkWh() + getAnualHeatSupplyInkWh() 
                : 0;
    }

    @Override
    public boolean isOZE() {
        return selection.isOZE();
    }

    private final CHPSelection selection;
    private final EnergyVector electricEnergy = new EnergyVector();
    private final EnergyVector heat = new EnergyVector();
}
