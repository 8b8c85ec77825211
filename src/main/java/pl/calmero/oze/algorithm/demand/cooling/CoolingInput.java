/*
 * Collects the inputs of a cooling demand calculation: season flag, annual demand in kWh, boundary
 * temperature, location, efficiency, ESEER and the cooled rooms. Only the annual demand setter
 * checks its value.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.util.Check;

public final class CoolingInput implements Serializable {
    
    public boolean isStandardSeason() {
        return standardSeason;
    }
    
    
    public void setStandardSeason(final boolean standardSeason) {
        this.standardSeason = standardSeason;
    }
    
    
    public double getAnualEnergyDemandInkWh() {
        return anualEnergyDemandInkWh;
    }
    
    
    /**
     * Negative values are passed to Check.throwIf before the field is set, and zero is accepted.
     */
    public void setAnualEnergyDemandInkWh(final double value) {
        Check.throwIf(
            value < 0.0,
            "Zapotrzebowanie na energię nie może być ujemne."
        );
        anualEnergyDemandInkWh = value;
    }
    
    
    public int getBoundaryTemperatureInC() {
        return boundaryTemperatureInC;
    }
    
    
    public void setBoundaryTemperatureInC(final int boundaryTemperatureInC) {
        this.boundaryTemperatureInC = boundaryTemperatureInC;
    }
    
    
    /**
     * Returns the live list, not a copy, so adding or removing through it changes this input. The
     * same list is also reachable through the public rooms field.
     */
    public List<CooledRoom> getCooledRooms() {
        return rooms;
    }
    
    
    public GeoCoordinates getGeoCoordinates() {
        return coordinates;
    }
    
    
    public void setGeoCoordinates(final GeoCoordinates value) {
        coordinates = value;
    }
    
    
    public CoolingEfficiency getEfficiency() {
        return efficiency;
    }
    
    
    public void setEfficiency(final CoolingEfficiency value) {
        efficiency = value;
    }
    
    
    public double getEseer() {
        return eseer;
    }
    
    
    public void setEseer(final double value) {
        eseer = value;
    }
    
    
    /**
     * Defaults: standard season on and a fresh GeoCoordinates. There is no efficiency object, so
     * getEfficiency returns null until one is set. Demand, temperature and ESEER start at zero.
     */
    private boolean standardSeason = true;
    public GeoCoordinates coordinates = new GeoCoordinates();
    private double anualEnergyDemandInkWh;
    private int boundaryTemperatureInC;
    public final List<CooledRoom> rooms = new ArrayList<>();
    private CoolingEfficiency efficiency;
    private double eseer;
    static final long serialVersionUID = 1L;
}
