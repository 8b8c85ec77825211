/*
 * Presenter for the cogenerator settings form. It fills the view with heating values from the
 * building's biogas selections and, when given, the values of an existing CHPInput. On completion
 * it reads the form back into a new CHPInput and attaches the building's current demand profiles.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.algorithm.selection.biogas.BioGasSelection;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class CHPEditPresenter extends AbstractPresenter {
    
    /**
     * The view field is initialised before this body runs, so the view can be filled here. Passing
     * null for in leaves the form blank apart from the biogas choices.
     */
    CHPEditPresenter(final Building b, final CHPInput in) {
        this.building = b;
        // Runs before any saved values are applied, so the list of biogas heating values is
        // already in the view.
        setBiogasHeatingValues(b);
        if (in != null) {
            view.setFuelType(in.getFuelType());
            // A biogas heating value is shown only for biogas fuel types.
            if (in.getFuelType().isBiogas()) {
                view.setBiogasHeatingValue(Formatters.doubleToString(in.getBiogasHeatingValueInkWhm3()));
            }
            view.setControlType(in.getControlType());
            final GeneratorParameters gp = in.getGeneratorParameters();
            view.setElectricPower(Formatters.doubleToString(gp.getElectricPowerInkW()));
            view.setTechnicalMinimum(Formatters.percentToString(gp.getTechnicalMinimumInPCT()));
            view.setHeatPower(Formatters.doubleToString(gp.getHeatPowerInkW()));
            view.setElectricEfficiency(Formatters.percentToString(gp.getElectricEfficiency()));
        }
    }

    private void setBiogasHeatingValues(Building b) {
        // The list keeps the order of bioGasSelections and has one entry per selection. With no
        // selections, an empty array is passed to the view.
        List<String> values = new ArrayList<String>(b.bioGasSelections.size());
        for (BioGasSelection bs : b.bioGasSelections) {
            values.add(Formatters.doubleToString(bs.getHeatingValueInkWhm3()));
        }
        view.setBiogasHeatingValues(values.toArray(new String[0]));
    }
    
    /**
     * Every field is read and parsed before input is assigned. If a parse call throws partway
     * through, input keeps its earlier value.
     */
    void editionComplete() {
        final CHPInput in = new CHPInput();
        in.setFuelType(view.getFuelType());
        if (in.getFuelType().isBiogas()) {
            // The biogas heating value is read only for a biogas fuel type. For other fuels it is
            // left as CHPInput sets it by default.
            in.setBiogasHeatingValueInkWhm3(Parsers.parseDoubleNotEmpty(view.getBiogasHeatingValue(), "Podaj wartość opałową biogazu."));
        }
        in.setControlType(view.getControlType());
        final GeneratorParameters gp = in.getGeneratorParameters();
        gp.setElectricPowerInkW(Parsers.parseDoubleNotEmpty(view.getElectricPower(), "Podaj moc elektryczną."));
        gp.setTechnicalMinimumInPCT(Parsers.parsePercentNotEmpty(view.getTechnicalMinimum(), "Podaj minimum techniczne."));
        gp.setHeatPowerInkW(Parsers.parseDoubleNotEmpty(view.getHeatPower(), "Podaj moc cieplną."));
        gp.setElectricEfficiency(Parsers.parsePercentNotEmpty(view.getElectricEfficiency(), "Podaj sprawność elektryczną."));
        
        // Demand profiles are taken from the building at the moment of completion, not when the
        // presenter was created.
        in.setHeatingEnergyDemand(building.getHeatingDemand());
        in.setWaterEnergyDemand(building.getWaterDemand());
        in.setElectricEnergyDemand(building.getElectricDemand());
        in.setCoolingEnergyDemand(building.getCoolingDemand());
        input = in;
    }
    
    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }
    
    final CHPEditView view = new CHPEditView(this);
    private final Building building;
    /**
     * Stays null until editionComplete succeeds.
     */
    CHPInput input;
    
}
