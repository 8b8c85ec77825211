/*
 * Serializable input for the heating demand calculation: season settings, geographic coordinates,
 * nominal heat load, heated rooms and one demand-data object that is either an EKcoInput or an
 * AnualDemand. setDemandData accepts only those two exact classes, and the typed getters cast to
 * whichever one the caller expects.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.util.Check;

public final class HeatingInput implements Serializable {
    
    /**
     * Casts without checking, so it throws ClassCastException when the data is an EKcoInput; call
     * isEkcoInput first.
     */
    public AnualDemand getAnualEnergyDemand() {
        return (AnualDemand) demandData;
    }
    
    public boolean isStandardSeason() {
        return standardSeason;
    }

    public void setStandardSeason(boolean standardSeason) {
        this.standardSeason = standardSeason;
    }

    public int getBoundaryTemperatureInC() {
        return boundaryTemperatureInC;
    }

    public void setBoundaryTemperatureInC(int boundaryTemperatureInC) {
        this.boundaryTemperatureInC = boundaryTemperatureInC;
    }

    /**
     * Available types: {@link EKcoInput}, {@link AnualDemand}.
     */
    public void setDemandData(Object demand) {
        // Compares exact classes, so subclasses are rejected; a null argument throws
        // NullPointerException from getClass.
        if (demand.getClass().equals(EKcoInput.class)) {
            this.demandData = demand;
        } else if (demand.getClass().equals(AnualDemand.class)) {
            AnualDemand ad = (AnualDemand) demand;
            // Only an annual demand is checked here, and a negative value in kWh is refused.
            Check.throwIf(ad.getDemandInkWh() < 0.0, "Zapotrzebowanie na energię nie może być ujemne.");
            this.demandData = demand;
        } else {
            throw new IllegalArgumentException("Tylko EkcoInput lub AnualDemand.");
        }
    }
    
    /**
     * Available types: {@link EKcoInput}, {@link AnualDemand}.
     */
    public Object getDemandData() {
        return demandData;
    }
    
    /**
     * False both for an AnualDemand and while no demand data has been set.
     */
    public boolean isEkcoInput() {
        return demandData instanceof EKcoInput;
    }
    
    public EKcoInput getEkcoInput() {
        return (EKcoInput) demandData;
    }

    public GeoCoordinates getGeoCoordinates() {
        return coordinates;
    }

    public void setGeoCoordinates(GeoCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setMaxDemandInkW(double d) {
        // Zero or a negative value is refused, so the field stays at its initial zero until a
        // positive value is set.
        Check.throwIf(d <= 0.0, "Nominalne obiążenie cieplne musi być większe od zera.");
        this.maxDemandInkW = d;
    }

    public double getMaxDemandInkW() {
        return maxDemandInkW;
    }

    public final List<HeatedRoom> rooms = new ArrayList<>();
    /**
     * Geographic location.
     */
    public GeoCoordinates coordinates = new GeoCoordinates();
    
    /**
     * Used only when standardSeason is false; with the default true it stays at zero.
     */
    private int boundaryTemperatureInC; // tg
    private boolean standardSeason = true; // when false, boundary temperature is specified.
    private boolean calculatePowerSurplus;
    /**
     * Available types: {@link EKcoInput}, {@link AnualDemand}.
     */
    private Object demandData;
    private double maxDemandInkW;
    
    static final long serialVersionUID = 1L;
    
}
