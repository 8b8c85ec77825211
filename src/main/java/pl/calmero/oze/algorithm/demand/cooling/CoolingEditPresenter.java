/*
 * Backs the cooling-input dialog. The constructor copies an existing CoolingInput into the view
 * and into a private room list; createNew and edit run a CooledRoomEditPresenter dialog and apply
 * its room to that list, and remove drops an entry. editionComplete builds a new CoolingInput from
 * the view and the list; callers read input after activateView returns, and it stays null unless
 * editionComplete finished.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class CoolingEditPresenter extends AbstractPresenter {
    
    /**
     * Rooms are copied into a private list, so adding, editing or removing rooms before OK never
     * changes in.rooms.
     */
    CoolingEditPresenter(Building building, CoolingInput in) {
        this.building = building;
        if (in != null) {
            view.setStandardSeason(in.isStandardSeason());
            // The boundary temperature matters only outside the standard season, where the cooling
            // algorithm compares outdoor temperatures against it.
            if (!in.isStandardSeason()) {
                view.setBoundTemp(Formatters.integerToString(in.getBoundaryTemperatureInC()));
            }
            view.setAnualDemand(Formatters.doubleToString(in.getAnualEnergyDemandInkWh()));
            view.setAccumulation(Formatters.doubleToString(in.getEfficiency().getAccumulation()));
            view.setDistribution(Formatters.doubleToString(in.getEfficiency().getDistribution()));
            view.setRegulation(Formatters.doubleToString(in.getEfficiency().getRegulation()));
            view.setEseer(Formatters.doubleToString(in.getEseer()));
            rooms.addAll(in.rooms);
            view.setList(in.rooms);
        }
    }
    
    /**
     * May return {@code null} when cancelled.
     */
    CooledRoom createNew() throws Exception {
        CooledRoomEditPresenter p = new CooledRoomEditPresenter(null);
        // Blocks while the modal room dialog is open; p.room is null if it was cancelled.
        p.activateView();
        if (p.room != null) {
            rooms.add(p.room);
        }
        return p.room;
    }
    
    void remove(int entry) {
        // Index into the private list, which must follow the order of the view's list; an
        // out-of-range index throws.
        rooms.remove(entry);
    }
    
    /**
     * May return {@code null} when cancelled.
     */
    CooledRoom edit(int entry) throws Exception {
        CooledRoomEditPresenter p = new CooledRoomEditPresenter(rooms.get(entry));
        p.activateView();
        if (p.room != null) {
            // Replaces the entry with a new object instead of changing it, so a room still shared
            // with the original input is never modified.
            rooms.set(entry, p.room);
        }
        return p.room;
    }
    
    /**
     * input is assigned last. A failed parse, or a setter check such as efficiency outside (0, 1]
     * or a negative demand, throws and leaves input unchanged.
     */
    void editionComplete() {
        CoolingInput in = new CoolingInput();
        // Coordinates always come from the building, never from the previous input.
        in.setGeoCoordinates(building.getGeoCoordinates());
        in.setStandardSeason(view.isStandardSeason());
        if (!in.isStandardSeason()) {
            in.setBoundaryTemperatureInC(Parsers.parseIntNotEmpty(view.getBoundTemp(), "Podaj temperaturę graniczną."));
        }
        in.setAnualEnergyDemandInkWh(Parsers.parseDoubleNotEmpty(view.getAnualDemand(), "Podaj zapotrzebowanie roczne."));
        CoolingEfficiency e = new CoolingEfficiency();
        e.setAccumulation(Parsers.parseDoubleNotEmpty(view.getAccumulation(), "Podaj sprawność akumulacji."));
        e.setDistribution(Parsers.parseDoubleNotEmpty(view.getDistribution(), "Podaj sprawność dystrybucji."));
        e.setRegulation(Parsers.parseDoubleNotEmpty(view.getRegulation(), "Podaj sprawność regulacji."));
        in.setEfficiency(e);
        // The cooling algorithm divides the cold energy by this value to get electric energy.
        in.setEseer(Parsers.parseDoubleNotEmpty(view.getEseer(), "Podaj współczynnik ESEER."));
        // A copy, so later changes to the private list don't alter the built input.
        in.rooms.addAll(rooms);
        input = in;
    }
    
    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }
    
    private final ArrayList<CooledRoom> rooms = new ArrayList<>();
    final private Building building;
    final private CoolingEditView view = new CoolingEditView(this);
    /**
     * {@code null} when cancelled
     */
    CoolingInput input;
    
}
