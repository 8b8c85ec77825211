/*
 * Holds the flats of a building for the electricity calculation; the list reference is fixed, but
 * its contents can change.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ElectricInput implements Serializable
{
    public final List<ElectricFlat> flats;
    static final long serialVersionUID = 1L;
    
    public ElectricInput() {
        this.flats = new ArrayList<ElectricFlat>();
    }
}
