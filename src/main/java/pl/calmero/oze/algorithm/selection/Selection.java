/*
 * Base for an installation chosen in the building. Subclasses implement createProducer to turn the
 * choice into an EnergyProducer. The annual fuel, electricity and CO2 getters return zero unless
 * overridden. Instances are serializable, and toString shows getName, which subclasses may
 * override.
 */
package pl.calmero.oze.algorithm.selection;

import java.io.Serializable;

import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.ZeroProducer;

/**
 * Reprezentuje wybrany obiekt w budynku.
 */
public abstract class Selection implements Serializable, HasOperatingTimePercent {

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return getName();
    }

    public double getAnualCoalDemandInkg() {
        return 0.0;
    }

    public double getAnualOilDemandInkg() {
        return 0.0;
    }

    public double getAnualGasDemandInkg() {
        return 0.0;
    }

    public double getAnualElectricityDemandInkWh() {
        return 0.0;
    }

    public double getAnualBiomassDemandInkg() {
        return 0.0;
    }

    public double getAnualCO2Emmision() {
        return 0.0;
    }

    /**
     * @return Dysponowany producent energii odpowiadający selekcji.
     */
    public abstract EnergyProducer createProducer();

    /**
     * Tworzy obiekt {@link EnergyProducer} dla danej selekcji. Zwraca {@link ZeroProducer} jeśli parametr jest null'em.
     */
    public static EnergyProducer createProducer(final Selection selection) {
        // A null selection becomes a ZeroProducer, so callers need no null check.
        return selection != null ? selection.createProducer() : new ZeroProducer();
    }
    
    /**
     * Read only by the base getName; subclasses that override getName ignore it.
     */
    private String name;
}
