/*
 * Builds a BiomassFurnaceSelection from one BiomassFurnaceInput. For each hourly slot it records
 * the heat the furnace delivers, capped at the furnace power, then derives the yearly fuel mass
 * and the share of total demand that is covered. When the standard-season flag is set, only hours
 * for which Year.isHeatingSeason returns true are written.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import pl.calmero.oze.util.Year;

/**
 * Algorytm doboru kotła.
 *
  */
final class BiomassFurnaceAlgorithm {

    /**
     * Wylicza pokrycie zapotrzebowania na ciepło i roczne zapotrzebowanie na biomasę.
     */
    public static BiomassFurnaceSelection calculate(BiomassFurnaceInput input){
        BiomassFurnaceSelection result = new BiomassFurnaceSelection();
        result.setInput(input);

        // Pokrycie zapotrzebowania
        if(input.isStandardSeason()){
            // The 8760 slots are 365 × 24 hours. For example, a 12 kWh demand against a 10 kW
            // furnace records 10.
            for(int i=0; i<8760; ++i){
                if(Year.isHeatingSeason(i)){
                    final double demand = calcDemand(input, i);
                    result.getHeatEnergySupplyInkWh().set(i, Math.min(demand, input.getFurnacePowerInkW()));
                }
            }
        } else {
            for(int i=0; i<8760; ++i){
                final double demand = calcDemand(input, i);
                result.getHeatEnergySupplyInkWh().set(i, Math.min(demand, input.getFurnacePowerInkW()));
            }
        }

        // Zapotrzebowanie na biomasę
        final double heatingValue = input.getBiomassType().getHeatingValueInkWhkg(input.getWaterPercentInkg());
        // Fuel mass is delivered heat divided by usable heat per kilogram: 20000 kWh / (4 kWh/kg ×
        // 0.8) = 6250 kg.
        result.setAnualBiomassDemandInkg(result.getHeatEnergySupplyInkWh().getTotal() / (heatingValue * input.getFurnaceEfficiency()));

        // The denominator sums whole-year demand even when only the heating season is supplied, so
        // the season option lowers the resulting ratio.
        double demand = 0;
        if(input.getHeatingEnergyDemand()!=null){
            demand += input.getHeatingEnergyDemand().getEnergy().getTotal();
        }
        if(input.getWaterEnergyDemand() != null){
            demand += input.getWaterEnergyDemand().getEnergy().getTotal();
        }

        // The ratio is a plain fraction and is not multiplied by 100. For example, 18000 / 20000
        // gives 0.9.
        result.setDemandSatifactionPercent(result.getHeatEnergySupplyInkWh().getTotal() / demand);
        
        return result;
    }
    
    /**
     * Hourly demand adds the heating and hot-water energy for that hour, and an absent demand
     * counts as zero.
     */
    private static double calcDemand(BiomassFurnaceInput in, int hour){
        double result = 0;
        if(in.getHeatingEnergyDemand()!=null){
            result += in.getHeatingEnergyDemand().getEnergy().get(hour);
        }
        if(in.getWaterEnergyDemand()!=null){
            result += in.getWaterEnergyDemand().getEnergy().get(hour);
        }
        return result;
    }
}
