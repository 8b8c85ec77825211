/*
 * Heat store contract: hourly charge and discharge calls taking an energy amount and a
 * temperature, each returning a double, plus getters for state and size.
 */
package pl.calmero.oze.algorithm.balance;

public interface HeatAccumulator extends HasUsagePercent {
    
    double charge(int hour, double energyInkWh, double temperatureInC);
    
    double discharge(int hour, double energyInkWh, double temperatureInC);
    
    double getCurrentTemperatureInC();
    
    int getPipeDiameterInmm();
    
    double getTotalDischargedEnergyInkWh();
    
    double getCapacityIndm3();
}
