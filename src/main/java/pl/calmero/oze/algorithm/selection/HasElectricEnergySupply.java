/*
 * Lets an object report its electric energy supply as an Energy value.
 */
package pl.calmero.oze.algorithm.selection;

import pl.calmero.oze.energy.Energy;

public interface HasElectricEnergySupply {

    Energy getElectricEnergySupplyInkWh();
    
}
