/*
 * Contract for an hourly battery whose charge and discharge return the energy actually moved.
 */
package pl.calmero.oze.algorithm.balance;

public interface ElectricAccumulator {

    double charge(int i, double supplyInkWh);

    double discharge(int i, double demandInkWh);


    double getCapacityInKwh();

    double getStoredEnergy();

    double getTotalDischargedEnergyInkWh();

}
