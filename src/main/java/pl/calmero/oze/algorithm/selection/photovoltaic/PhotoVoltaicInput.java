/*
 * Holds everything the photovoltaic selection needs: site coordinates, facing direction and tilt
 * angle, available area, the panel's parameters and the building's electric and cooling demands.
 * Setters reject null coordinates, direction and angle and a non-positive area; the two demands
 * may be null, and getElectricDemand merges whichever are present.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

import java.io.Serializable;

import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.db.meteo.Angle;
import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.db.meteo.WorldDirection;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.ZeroEnergyVector;
import pl.calmero.oze.util.Check;

public final class PhotoVoltaicInput implements Serializable {

    public GeoCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(GeoCoordinates geo) {
        Check.notNull(geo);
        coordinates = geo;
    }

    /**
     * Both present gives a composite of electric demand and the cooling system's electric use; one
     * present gives that one alone; none gives a zero vector.
     */
    public Energy getElectricDemand() {
        final boolean hasElectric = electricEnergyDemand != null;
        final boolean hasCooling = coolingEnergyDemand != null;
        if (hasElectric & hasCooling)
            return new CompositeEnergyVector(electricEnergyDemand.getEnergy(),
                    coolingEnergyDemand.getElectricEnergy());
        if (hasElectric)
            return electricEnergyDemand.getEnergy();
        return hasCooling ? coolingEnergyDemand.getElectricEnergy() : new ZeroEnergyVector();
    }

    public CoolingEnergyDemand getCoolingEnergyDemand() {
        return coolingEnergyDemand;
    }

    public void setCoolingEnergyDemand(CoolingEnergyDemand demand) {
        coolingEnergyDemand = demand;
    }

    public ElectricEnergyDemand getElectricEnergyDemand() {
        return electricEnergyDemand;
    }

    public void setElectricEnergyDemand(ElectricEnergyDemand demand) {
        electricEnergyDemand = demand;
    }

    public WorldDirection getDiretion() {
        return diretion;
    }

    public void setDiretion(WorldDirection diretion) {
        Check.notNull(diretion);
        this.diretion = diretion;
    }

    public double getAvailableAreaInm2() {
        return availableAreaInm2;
    }

    public void setAvailableAreaInm2(double area) {
        Check.throwIf(area <= 0, "Powierzchnia dachu musi być większa od zera.");
        availableAreaInm2 = area;
    }

    public Angle getAngle() {
        return angle;
    }

    public void setAngle(Angle angle) {
        Check.notNull(angle);
        this.angle = angle;
    }

    /**
     * Rounds down to whole panels: 20 m² over a 1.6 × 1 m panel is 12.5, giving 12.
     */
    int panelCountThatFitArea() {
        return (int) Math.floor(getAvailableAreaInm2() / panelPerameters.getAreaInm2());
    }
    /**
     * Defaults stand until set: south facing, angle0, default coordinates and an area of 0.
     */
    private GeoCoordinates coordinates = new GeoCoordinates();
    private WorldDirection diretion = WorldDirection.S;
    private double availableAreaInm2;
    private Angle angle = Angle.angle0;
    /**
     * Public and final, so callers edit the panel in place through this reference rather than
     * replacing it.
     */
    public final PanelParameters panelPerameters = new PanelParameters();
    private CoolingEnergyDemand coolingEnergyDemand;
    private ElectricEnergyDemand electricEnergyDemand;

    static final long serialVersionUID = 1;
}
