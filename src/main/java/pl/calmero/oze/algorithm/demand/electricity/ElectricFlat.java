/*
 * Describes one flat for the electricity calculation: its user class, annual demand in kWh and an
 * optional car. The setters check their values, while the three-argument constructor stores them
 * unchecked.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class ElectricFlat implements Serializable
{
    public void setUserClass(final UserClass userClass) {
        Check.notNull(userClass);
        this.userClass = userClass;
    }
    
    public UserClass getUserClass() {
        return this.userClass;
    }
    
    public void setAnualDemndInkWh(final double demand) {
        Check.throwIf(demand <= 0.0, "Zapotrzebowanie roczne musi być większe od zera.");
        this.anualDemndInkWh = demand;
    }
    
    public double getAnualDemndInkWh() {
        return this.anualDemndInkWh;
    }
    
    public void setCar(final ElectricCarParameters car) {
        this.car = car;
    }
    
    public ElectricCarParameters getCar() {
        return this.car;
    }
    
    @Override
    public String toString() {
        // The edit dialog's list holds these objects, so this text labels each flat there.
        return "Zapotrzebowanie: " + this.anualDemndInkWh + " kWh, klasa: " + this.userClass + " , samochód: " + ((this.car != null) ? "TAK" : "NIE");
    }
    
    public ElectricFlat() {
    }
    
    public ElectricFlat(final UserClass userClass, final double demand, final ElectricCarParameters car) {
        this.userClass = userClass;
        this.anualDemndInkWh = demand;
        this.car = car;
    }
    
    /**
     * null means no car, and then no charging profile is added for this flat.
     */
    private ElectricCarParameters car = null;
    /**
     * User class used when none is set.
     */
    private UserClass userClass = UserClass.I;
    private double anualDemndInkWh;
    static final long serialVersionUID = 1L;
}
