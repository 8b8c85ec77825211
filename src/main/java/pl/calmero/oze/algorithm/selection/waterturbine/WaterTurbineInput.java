/*
 * Gathers everything the turbine calculation needs: head, turbine parameters, a flow method and
 * the demands. getElectricDemand merges the electric demand with the electrical part of the
 * cooling demand, using whichever of them is present.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.io.Serializable;

import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.energy.CompositeEnergyVector;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.ZeroEnergyVector;
import pl.calmero.oze.util.Check;

public final class WaterTurbineInput implements Serializable {

    /**
     * There are four cases. If both demands are present, it returns a new CompositeEnergyVector of
     * the two. If only one is present, it returns that one's energy as is. If neither is present,
     * it returns a new ZeroEnergyVector.
     */
    public Energy getElectricDemand() {
        boolean e = electricEnergyDemand != null;
        boolean c = coolingEnergyDemand != null;
        if (e & c) {
            return new CompositeEnergyVector(electricEnergyDemand.getEnergy(), coolingEnergyDemand.getElectricEnergy());
        } else if (e) {
            return electricEnergyDemand.getEnergy();
        } else if (c) {
            return coolingEnergyDemand.getElectricEnergy();
        } else {
            return new ZeroEnergyVector();
        }
    }

    public CoolingEnergyDemand getCoolingEnergyDemand() {
        return coolingEnergyDemand;
    }

    public void setCoolingEnergyDemand(final CoolingEnergyDemand d) {
        this.coolingEnergyDemand = d;
    }

    public ElectricEnergyDemand getElectricEnergyDemand() {
        return electricEnergyDemand;
    }

    public void setElectricEnergyDemand(final ElectricEnergyDemand d) {
        this.electricEnergyDemand = d;
    }

    public WaterFlow getWaterFlow() {
        return waterFlow;
    }

    public void setWaterFlow(WaterFlow waterFlow) {
        this.waterFlow = waterFlow;
    }

    public double getLevelDiffereInm() {
        return levelDiffereInm;
    }

    /**
     * The head must be strictly positive; if never set, it stays 0.
     */
    public void setLevelDiffereInm(final double d) {
        Check.throwIf(d <= 0, "Spad musi byż większy od zera.");
        this.levelDiffereInm = d;
    }

    /**
     * Null until setWaterFlow is called; the calculation calls getFlowsInm3s on it.
     */
    private WaterFlow waterFlow;
    /**
     * Spad roboczy turbiny.
     */
    private double levelDiffereInm;
    /**
     * Created with each input, so it starts non-null and callers fill it in place through its
     * setters.
     */
    public TurbineParameters turbineParams = new TurbineParameters();
    private CoolingEnergyDemand coolingEnergyDemand;
    private ElectricEnergyDemand electricEnergyDemand;

    static final long serialVersionUID = 1;
}
