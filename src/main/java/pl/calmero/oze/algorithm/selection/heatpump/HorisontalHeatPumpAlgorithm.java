/*
 * Simulates a horizontal-collector heat pump for one year, hour by hour over 8760 steps. Each
 * hour's output is capped at the pump power and split between hot water first and heating second,
 * and the electricity used is recorded for every hour. Afterwards, satisfaction is the total
 * supply divided by the total demand. Either demand vector may be null, and then it counts as zero
 * everywhere.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

final class HorisontalHeatPumpAlgorithm {
    static public HorisontalHeatPumpSelection calculate(HorisontalHeatPumpInput input) {
        HorisontalHeatPumpSelection result = new HorisontalHeatPumpSelection();
        result.setInput(input);
        result.setRequiredPumpPowerInkW(input.calculatePumpPowerInkW());
        // The required area is the peak demand times the input's area factor.
        result.setRequiredAreaInm2(input.calculateMaxDemand() * input.getAreaFactorInm2kW());

        for(int i = 0; i < 8760; i++) {
            double demand = 0.0;
            if(input.getHeatingEnergyDemand() != null) {
                demand += input.getHeatingEnergyDemand().getEnergy().get(i);
            }
            if(input.getWaterEnergyDemand() != null) {
                demand += input.getWaterEnergyDemand().getEnergy().get(i);
            }
            // Example: heating 2.0 plus water 0.5 gives 2.5 kWh of demand; a 2.0 kW pump supplies
            // 2.0. Water then gets 0.5 and heating gets 1.5.
            double supply = Math.min(demand, result.getRequiredPumpPowerInkW());

            // Electricity is computed from the full hourly supply before it is split between uses.
            result.getElectricDemand().set(i, input.pumpParameters.electricDemandInkWh(supply));
            // podzial produkcji: najpierw ciepla woda, reszta na ogrzewanie
            if(input.getWaterEnergyDemand() != null) {
                double waterSupply = Math.min(supply, input.getWaterEnergyDemand().getEnergy().get(i));
                result.getHotWaterPowerSupply().set(i, waterSupply);
                supply -= waterSupply;
            }
            // When hot water takes the whole supply, the heating slot for that hour is not set.
            if(input.getHeatingEnergyDemand() != null && supply > 0.0) {
                result.getHeatingEnergySupplyInkWh().set(i, supply);
            }
        }
        double totalDemand = 0.0;
        if(input.getHeatingEnergyDemand() != null) {
            totalDemand += input.getHeatingEnergyDemand().getEnergy().getTotal();
        }
        if(input.getWaterEnergyDemand() != null) {
            totalDemand += input.getWaterEnergyDemand().getEnergy().getTotal();
        }
        double totalSupply = result.getHeatEnergySupplyInkWh().getTotal();
        // The result is stored as a ratio, not multiplied by 100. For example, 3000 supplied over
        // 4000 demanded gives 0.75.
        result.setSatisfactionPercent(totalSupply / totalDemand );
        return result;
    }
}    // end of HorisontalHeatPumpAlgorithm
