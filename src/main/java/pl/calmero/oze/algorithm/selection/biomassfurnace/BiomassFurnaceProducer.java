/*
 * Replays a biomass furnace hour by hour for an energy balance. calculateFor caps each hour's
 * demand at the furnace power and stores it in an hourly heat vector, leaving hours outside the
 * heating season unset when the input asks for the standard season. The other methods derive
 * annual totals, fuel mass and operating time from that vector.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.util.Year;

final class BiomassFurnaceProducer extends EnergyProducer {

    @Override
    public void calculateFor(int hour, double demand) {
        this.currentHour = hour;
        // For example, a demand of 12 kWh against a 10 kW furnace gives 10 kWh for that hour.
        double supplyInkWh = Math.min(demand, selection.getInput().getFurnacePowerInkW());

        if (selection.getInput().isStandardSeason()) {
            // Energia tylko w sezonie grzewczym.
            if (Year.isHeatingSeason(hour)) {
                heat.set(hour, supplyInkWh);
            }
        } else {
            // Energia przez cały rok.
            heat.set(hour, supplyInkWh);
        }
    }

    @Override
    public double getHeatSupplyInkWh() {
        // Returns the value stored for the hour last passed to calculateFor.
        return heat.get(currentHour);
    }

    @Override
    public double getUsagePercent() {
        // Divides this run's average hourly supply by the rated furnace power.
        return heat.getAverage() / furnacePower;
    }

    @Override
    public double getAnualBiomassDemandInkg() {
        BiomassFurnaceInput in = selection.getInput();
        double heatingValue = in.getBiomassType().getHeatingValueInkWhkg(in.getWaterPercentInkg());
        // For example, 20000 kWh of heat with a heating value of 4 kWh/kg at 0.8 efficiency needs
        // 20000 / 3.2 = 6250 kg.
        return heat.getTotal() / (heatingValue * in.getFurnaceEfficiency());
    }

    @Override
    public double getOperatingTimePercent() {
        // Counts hours with positive supply over the 8760 hours of a year; 4380 hours gives 0.5.
        return heat.countPositiveValues() / 8760.0;
    }

    @Override
    public double getAnualElectricEnergySupplyInkWh() {
        return 0;
    }

    @Override
    public double getAnualHeatSupplyInkWh() {
        return heat.getTotal();
    }

    @Override
    public double getAnualOZEEnergySupplyInkWh() {
        // All produced heat counts as renewable energy, so this equals the heat total.
        return heat.getTotal();
    }

    BiomassFurnaceProducer(BiomassFurnaceSelection selection) {
        this.selection = selection;
        // Power is read once here, so getUsagePercent uses the value the input held when the
        // producer was created.
        this.furnacePower = selection.getInput().getFurnacePowerInkW();
    }

    /* POLA */
    private final EnergyVector heat = new EnergyVector();
    private final BiomassFurnaceSelection selection;
    private final double furnacePower;
}
