/*
 * Lets an object report its heat energy supply as an Energy value.
 */
package pl.calmero.oze.algorithm.selection;

import pl.calmero.oze.energy.Energy;

public interface HasHeatEnergySupply {

    Energy getHeatEnergySupplyInkWh();
    
}
