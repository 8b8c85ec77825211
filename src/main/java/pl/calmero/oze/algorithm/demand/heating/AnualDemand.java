package pl.calmero.oze.algorithm.demand.heating;

import java.io.Serializable;

/**
 * Heating demand given as the annual usable heat, with the efficiencies of the heating
 * installation. The heat source must produce the demand divided by the total efficiency.
 */
public final class AnualDemand implements Serializable {

    public double getDemandInkWh() {
        return demandInkWh;
    }

    public void setDemandInkWh(double demandInkWh) {
        this.demandInkWh = demandInkWh;
    }

    public final HeatingEfficiency efficiency = new HeatingEfficiency();
    private double demandInkWh;

    static final long serialVersionUID = 1L;

}
