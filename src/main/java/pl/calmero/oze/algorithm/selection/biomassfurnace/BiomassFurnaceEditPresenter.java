/*
 * Prepares the biomass furnace dialog from a building and optional earlier input. On confirmation
 * it turns the view's text back into a new BiomassFurnaceInput held in input. The view field is
 * initialised before the constructor body runs, so the setters used there already have a dialog to
 * fill. activateView shows the dialog, and because it is modal, that call returns only once the
 * dialog is closed.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

/**
 * Prezenter wyboru parametrów kotła na biomasę.
 *  
 */
final class BiomassFurnaceEditPresenter extends AbstractPresenter{

    /**
     * Tworzy nowy prezenter. Jako parametr podać należy budynek oraz
     * aktualne dane do edytowania. Jeśli ten parametr ma wartość
     * <code>null</code>, widok uzupełniony domyślnymi wartościami.
     */
    BiomassFurnaceEditPresenter(Building building, BiomassFurnaceInput in){
        this.building = building;

        // Power defaults to the summed nominal demand, so 15 kW heating plus 5 kW water shows 20.
        // Saved input overrides this only when its power is above zero.
        view.setPower(Formatters.doubleToString(calculateMaxDemand(building)));
        
        if(in != null){
            view.setBiomassType(in.getBiomassType());
            view.setWaterPercent(Formatters.doubleToString(in.getWaterPercentInkg()));
            if(in.getFurnacePowerInkW() > 0){
                view.setPower(Formatters.doubleToString(in.getFurnacePowerInkW()));
            }
            view.setEfficiency(Formatters.percentToString(in.getFurnaceEfficiency()));
            view.setStandardSeason(in.isStandardSeason());
        }
    }

    /**
     * Zatwierdza edycję danych.
     */
    void editionComplete(){
        // input is assigned last, so if any parse throws, the previous value stays and the view's
        // OK handler shows the error. That previous value is null when nothing was ever confirmed.
        BiomassFurnaceInput in = new BiomassFurnaceInput();
        in.setBiomassType(view.getBiomassType());
        in.setWaterPercentInkg(Parsers.parseDoubleNotEmpty(view.getWaterPercent(),
                "Podaj zawartość wody w kilogramie paliwa."));
        in.setFurnacePowerInkW(Parsers.parseDoubleNotEmpty(view.getPower(),
                "Podaj moc kotła."));
        in.setFurnaceEfficiency(Parsers.parsePercentNotEmpty(view.getEfficiency(),
                "Podaj sprawność kotła."));
        in.setStandardSeason(view.isStandardSeason());
        // Both demand profiles are read from the building when the edit is confirmed, not from the
        // earlier input.
        in.setHeatingEnergyDemand(building.getHeatingDemand());
        in.setWaterEnergyDemand(building.getWaterDemand());
        input = in;
    }

    /**
     * Wylicza łączną nominalną moc zapotrzebowania na ciepło
     * (ogrzewanie i ciepła woda).
     */
    private double calculateMaxDemand(Building building){
        double result = 0;
        
        if(building.getHeatingDemand()!=null){
            result += building.getHeatingDemand().getNominalPowerInkW();
        }

        if(building.getWaterDemand()!=null){
            result += building.getWaterDemand().getMonimalPowerInkW();
        }

        return result;
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }

    /**
     * Dane wejściowe kotła.
     */
    BiomassFurnaceInput input;

    /**
     * Budynek.
     */
    private final Building building;

    /**
     * Wyświetlacz.
     */
    private final BiomassFurnaceEditView view = new BiomassFurnaceEditView(this);
}
