/*
 * Backs the modal dialog in which the user builds the list of flats for the electricity
 * calculation. It keeps its own copy of the flats, so adding, editing and removing change only
 * that copy, and each flat is edited through a FlatEditPresenter. input stays null until
 * editionComplete succeeds, which needs exactly as many flats as the building has. Callers treat a
 * null input as a cancelled dialog.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;

final class ElectricEditPresenter extends AbstractPresenter
{
    ElectricEditPresenter(final Building b, final ElectricInput electricInput) {
        this.building = b;
        if (electricInput != null) {
            // The view field is initialised before the constructor body runs, so it can be filled
            // here. The view's list and flats start in the same order, and the later index-based
            // calls rely on that.
            this.view.setList(electricInput.flats);
            this.flats.addAll(electricInput.flats);
        }
    }
    
    ElectricFlat createNew() throws Exception {
        final FlatEditPresenter p = new FlatEditPresenter(null);
        p.activateView();
        // A null flat from the flat editor means it was cancelled, so nothing is added and null
        // goes back to the view.
        if (p.flat != null) {
            this.flats.add(p.flat);
        }
        return p.flat;
    }
    
    void editionComplete() {
        if (this.flats.size() != this.building.getFlatCount()) {
            throw new RuntimeException((this.building.getFlatCount() == 1) ? "Musisz zdefiniować dokładnie jedno mieszkanie." : "Musisz zdefiniować dokładnie {n} mieszkań.".replace("{n}", Formatters.integerToString(this.building.getFlatCount())));
        }
        (this.input = new ElectricInput()).flats.addAll(this.flats);
    }
    
    ElectricFlat edit(final int index) throws Exception {
        final FlatEditPresenter p = new FlatEditPresenter(this.flats.get(index));
        p.activateView();
        if (p.flat != null) {
            this.flats.set(index, p.flat);
        }
        return p.flat;
    }
    
    @Override
    public void activateView() throws Exception {
        this.view.setVisible(true);
    }
    
    void remove(final int index) {
        this.flats.remove(index);
    }
    
    private final ElectricEditView view = new ElectricEditView(this);
    ElectricInput input;
    private final Building building;
    private final ArrayList<ElectricFlat> flats = new ArrayList<>();
}
