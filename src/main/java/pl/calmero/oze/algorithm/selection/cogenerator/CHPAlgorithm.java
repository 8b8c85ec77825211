/*
 * Builds an hourly, year-long combined heat and power supply profile from a CHPInput. The single
 * entry point, calculate, picks one of three control strategies. Each strategy writes electric and
 * heat values per hour into a shared CHPSelection. Once the profile is filled, the yearly totals
 * are divided by the input's yearly demands to give satisfaction ratios.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.util.Year;

final class CHPAlgorithm {
    
    /**
     * The result field is initialised before this body runs, even though it is declared at the end
     * of the class, so setInput always has an object to write to.
     */
    private CHPAlgorithm(final CHPInput input) {
        this.result.setInput(input);
    }

    /**
     * Each call builds a fresh instance, so results never share state between calls. Any control
     * type not handled here throws.
     */
    static CHPSelection calculate(final CHPInput input) {
        final CHPAlgorithm algorithm = new CHPAlgorithm(input);
        switch (input.getControlType()) {
        case constantAllYear:
            algorithm.constantAllYaer(input);
            break;
        case constantWinterNoly:
            algorithm.constantWinterOnly(input);
            break;
        case heat:
            algorithm.followHeat(input);
            break;
        default:
            throw new RuntimeException();
        }
        // Must run after the strategy has filled the hourly series, because the ratios are taken
        // from their totals.
        algorithm.result.setHeatSatisfaction(calcHeatSatisfaction(algorithm.result.getHeatEnergySupplyInkWh().getTotal(), input));
        algorithm.result.setElectricSatisfaction(calcElectricSatisfaction(algorithm.result.getElectricEnergySupplyInkWh().getTotal(), input));
        return algorithm.result;
    }

    private void constantAllYaer(final CHPInput input) {
        final GeneratorParameters gp = input.getGeneratorParameters();
        final double electricPower = gp.getElectricPowerInkW();
        final double heatPower = gp.getHeatPowerInkW();
        // Hour index 0 to 8759 covers one non-leap year. Each hour receives the full rated
        // electric and heat power.
        for (int i = 0; i< 365 * 24; i++) {
            this.result.getElectricEnergySupplyInkWh().set(i, electricPower);
            this.result.getHeatEnergySupplyInkWh().set(i, heatPower);
        }
    }

    private void constantWinterOnly(final CHPInput input) {
        final GeneratorParameters gp = input.getGeneratorParameters();
        final double electricPower = gp.getElectricPowerInkW();
        final double heatPower = gp.getHeatPowerInkW();
        for (int i = 0; i< 365 * 24; i++) {
            // Hours outside the heating season are skipped and stay as CHPSelection created them.
            if (Year.isHeatingSeason(i)) {
                this.result.getElectricEnergySupplyInkWh().set(i, electricPower);
                this.result.getHeatEnergySupplyInkWh().set(i, heatPower);
            }
        }
    }

    /**
     * Heat output follows demand, capped at rated heat power, and electricity is derived from the
     * heat actually supplied.
     */
    private void followHeat(final CHPInput input) {
        final GeneratorParameters gp = input.getGeneratorParameters();
        final double heatPower = gp.getHeatPowerInkW();
        // Example: heatPower 100 and technical minimum 0.3 give 30. An hour with demand 20 is
        // skipped entirely. An hour with demand 50 supplies 50 heat and 50*corelation electricity.
        // An hour with demand 150 is capped at 100.
        final double minimumHeatSupply = heatPower * gp.getTechnicalMinimumInPCT();
        final Energy heatDemand = input.getHeatDemand();
        final double corelation = gp.getCorelation();
        for (int i = 0; i< 365 * 24; i++) {
            double heatSupply = Math.min(heatPower, heatDemand.get(i));
            if (heatSupply >= minimumHeatSupply) {
                this.result.getHeatEnergySupplyInkWh().set(i, heatSupply);
                final double electricSupply = heatSupply * corelation;
                this.result.getElectricEnergySupplyInkWh().set(i, electricSupply);
            }
        }
    }
    
    private static double calcHeatSatisfaction(final double supply, final CHPInput input) {
        final double demand = input.getTotalHeatDemandInkWh();
        // Zero or negative demand yields 0 instead of dividing by zero. In the constant modes
        // supply can exceed demand, so the ratio can go above 1.
        return demand > 0 ? supply / demand : 0;
    }

    private static double calcElectricSatisfaction(final double supply, final CHPInput input) {
        final double demand = input.getTotalElectricDemandInkWh();
        return demand > 0 ? supply / demand : 0;
    }

    private final CHPSelection result = new CHPSelection();

}
