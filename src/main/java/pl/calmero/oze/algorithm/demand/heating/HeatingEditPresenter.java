/*
 * Presenter for a modal heating-input dialog. It keeps its own list of heated rooms, filled from
 * the input it was given, and createNew, edit and remove change that list through nested room
 * dialogs. editionComplete, called from the view on OK, builds a fresh HeatingInput from the view,
 * the building's coordinates and the room list, and stores it in input, which stays null when
 * cancelled.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class HeatingEditPresenter extends AbstractPresenter {
    
    HeatingEditPresenter(Building building, HeatingInput in) {
        this.building = building;
        if (in != null) {
            view.setStandardSeason(in.isStandardSeason());
            // The boundary temperature field is filled only for a non-standard season; otherwise
            // it keeps the view's default.
            if (!in.isStandardSeason()) {
                view.setBoundTemp(Formatters.integerToString(in.getBoundaryTemperatureInC()));
            }
            view.setMaxDemand(Formatters.doubleToString(in.getMaxDemandInkW()));
            // Demand data is exactly one of two kinds, and the flag passed to setEkcoMethod tells
            // the view which group of fields is active.
            if (in.isEkcoInput()) {
                EKcoInput ekco = in.getEkcoInput();
                view.setBuildYear(Formatters.integerToString(ekco.getBuildYear()));
                view.setExternalCubature(Formatters.doubleToString(ekco.getBuidingExternalCubatureInm3()));
                view.setExternalSurface(Formatters.doubleToString(ekco.getBuildingExternalSurfaceInm2()));
                view.setHeatedSurface(Formatters.doubleToString(ekco.getHeatedSurfaceInm2()));
                view.setInsulationState(ekco.getInsulationState());
                view.setEkcoMethod(true);
            } else {
                AnualDemand d = in.getAnualEnergyDemand();
                view.setAnualDemand(Formatters.doubleToString(d.getDemandInkWh()));
                view.setAccumulationEfficiency(Formatters.doubleToString(d.efficiency.getAccumulation()));
                view.setDistributionEfficiency(Formatters.doubleToString(d.efficiency.getDistribution()));
                view.setRegulationEfficiency(Formatters.doubleToString(d.efficiency.getRegulation()));
                view.setEkcoMethod(false);
            }
            // The presenter's list gets the same room objects, but edits replace entries in this
            // list and never change in.rooms itself.
            rooms.addAll(in.rooms);
            view.setList(in.rooms);
        }
    }
    
    /**
     * May return {@code null} when cancelled.
     */
    HeatedRoom createNew() throws Exception {
        HeatedRoomEditPresenter p = new HeatedRoomEditPresenter(null);
        // Blocks until the modal room dialog closes, so p.room is final when checked; null means
        // cancelled and nothing is added.
        p.activateView();
        if (p.room != null) {
            rooms.add(p.room);
        }
        return p.room;
    }
    
    /**
     * The index must be valid for rooms; ArrayList throws IndexOutOfBoundsException otherwise.
     */
    void remove(int entry) {
        rooms.remove(entry);
    }
    
    /**
     * May return {@code null} when cancelled.
     */
    HeatedRoom edit(int entry) throws Exception {
        // The nested dialog starts from the current room but produces a new HeatedRoom. On OK it
        // replaces the entry at the same index; on cancel the old one stays.
        HeatedRoomEditPresenter p = new HeatedRoomEditPresenter(rooms.get(entry));
        p.activateView();
        if (p.room != null) {
            rooms.set(entry, p.room);
        }
        return p.room;
    }
    
    void editionComplete() {
        HeatingInput in = new HeatingInput();
        in.setGeoCoordinates(building.getGeoCoordinates());
        in.setStandardSeason(view.getStandardSeason());
        if (!in.isStandardSeason()) {
            // Parsed only when the season is non-standard, so a stale boundary temperature in the
            // view is ignored otherwise.
            in.setBoundaryTemperatureInC(Parsers.parseIntNotEmpty(view.getBoundTemp(), "Podaj temperaturę graniczną."));
        }
        // The branch follows the method chosen in the view, and only that group's fields are
        // parsed and validated.
        if (view.isEkcoMethod()) { // ekco
            EKcoInput ekco = new EKcoInput();
            ekco.setBuldYear(Parsers.parseShortNotEmpty(view.getBuildYear(), "Podaj rok budowy"));
            ekco.setBuidingExternalCubatureInm3(Parsers.parseDoubleNotEmpty(view.getExternalCubature(), "Podaj kubaturę zewnętrzną"));
            ekco.setBuildingExternalSurfaceInm2(Parsers.parseDoubleNotEmpty(view.getExternalSurface(), "Podaj powierzchnię zewnętrzną"));
            ekco.setHeatedSurfaceInm2(Parsers.parseDoubleNotEmpty(view.getHeatedSurface(), "Podaj powierzchnię ogrzewaną"));
            ekco.setInsulationState(view.getInsulationState());
            in.setDemandData(ekco);
        } else { // anualDemand
            AnualDemand d = new AnualDemand();
            d.setDemandInkWh(Parsers.parseDoubleNotEmpty(view.getAnualDemand(), "Podaj zapotrzebowanie roczne."));
            // The efficiency object belongs to the AnualDemand, so setting its factors here
            // changes that demand directly.
            HeatingEfficiency e = d.efficiency;
            e.setAccumulation(Parsers.parseDoubleNotEmpty(view.getAccumulationEfficiency(), "Podaj sprawność akumulacji"));
            e.setDistribution(Parsers.parseDoubleNotEmpty(view.getDistributionEfficiency(), "Podaj sprawność dystrybucji."));
            e.setRegulation(Parsers.parseDoubleNotEmpty(view.getRegulationEfficiency(), "Podaj sprawność regulacji."));
            in.setDemandData(d);
        }
        in.setMaxDemandInkW(Parsers.parseDoubleNotEmpty(view.getMaxDemand(), "Podaj nominalne obciążenie cieplne."));
        // Copies the current room list, so later changes in this presenter do not reach the built
        // input.
        in.rooms.addAll(rooms);
        // Set last, so any parse or validation failure above leaves input as it was, and the view
        // can keep the dialog open.
        input = in;
    }
    
    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }
    
    private ArrayList<HeatedRoom> rooms = new ArrayList<>();
    final private Building building;
    final private HeatingEditView view = new HeatingEditView(this);
    /**
     * {@code null} when cancelled
     */
    HeatingInput input;
    
}
