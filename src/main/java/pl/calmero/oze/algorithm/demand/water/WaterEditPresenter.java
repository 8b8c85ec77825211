/*
 * Backs the hot water dialog. It fills the view from an existing WaterInput and keeps a working
 * copy of the flat list. createNew, edit and remove change that copy through nested
 * FlatEditPresenter dialogs. On completion it builds a single-flat or multi-flat input from the
 * view fields and the list. The result lands in input only when every field parses and the flat
 * count matches the building.
 */
package pl.calmero.oze.algorithm.demand.water;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class WaterEditPresenter extends AbstractPresenter {

    /**
     * Flat references are copied into a separate list. Removing or replacing entries therefore
     * leaves the passed input's list unchanged.
     */
    WaterEditPresenter(Building building, WaterInput in) {
        this.building = building;
        view.setBuildingExists(building.getExisting());
        view.setWaterPreparationSystemEnabled(building.getHeatingDemand() != null);

        if (in != null) {
            view.setColdWaterTemp(Formatters.integerToString(in.getColdWaterTempInC()));
            view.setHotWaterTemp(Formatters.integerToString(in.getHotWaterTempInC()));
            view.setAccumulation(Formatters.doubleToString(in.efficiency.getAccumulation()));
            view.setDistribution(Formatters.doubleToString(in.efficiency.getDistribution()));
            view.setWaterPreparationSystem(in.getPreparationSystem());

            if (in instanceof MultiFlatWaterInput) {
                view.setWaterMeterPresentActive(true);
                view.setWaterMeterPresent(((MultiFlatWaterInput) in).isWaterMeterPresent());
            } else {
                view.setWaterMeterPresentActive(false);
            }

            flats.addAll(in.flats);
            view.setList(in.flats);
        } else {
            // With no prior input, the meter option is active only for multi-flat buildings.
            view.setWaterMeterPresentActive(building.getType() == Building.Type.multiFlat);
        }
    }

    WaterFlat createNew() throws Exception {
        // The building's existing flag chooses the prompt: occupants for existing buildings, rooms
        // otherwise. A cancelled dialog returns null and adds nothing.
        FlatEditPresenter p = new FlatEditPresenter(building.getExisting(), null);
        p.activateView();

        if (p.input != null) {
            flats.add(p.input);
        }

        return p.input;
    }

    void remove(int index) {
        flats.remove(index);
    }

    /**
     * Prefills the dialog from the flat at index. A cancelled dialog returns null and keeps the
     * old flat.
     */
    WaterFlat edit(int index) throws Exception {
        FlatEditPresenter p = new FlatEditPresenter(building.getExisting(), flats.get(index));
        p.activateView();

        if (p.input != null) {
            flats.set(index, p.input);
        }

        return p.input;
    }

    /**
     * Any parse failure or count mismatch throws before input is assigned, so input keeps its
     * previous value.
     */
    void editionComplete() throws Exception {
        WaterInput in;

        if (building.getType() == Building.Type.singleFlat) {
            in = new SingleFlatWaterInput();
        } else {
            in = new MultiFlatWaterInput();
        }

        in.setColdWaterTempInC((byte) Parsers.parseIntNotEmpty(view.getColdWaterTemp(), "Podaj temperaturę zimnej wody."));
        in.setHotWaterTempInC((byte) Parsers.parseIntNotEmpty(view.getHotWaterTemp(), "Podaj temperaturę ciepłej wody."));
        in.efficiency.setAccumulation(Parsers.parseDoubleNotEmpty(view.getAccumulation(), "Podaj wprawność akumulacji."));
        in.efficiency.setDistribution(Parsers.parseDoubleNotEmpty(view.getDistribution(), "Podaj wprawność dystrybucji."));
        in.setPreparationSystem(view.getWaterPreparationSystem());

        if (in instanceof MultiFlatWaterInput) {
            ((MultiFlatWaterInput) in).setWaterMeterPresent(view.getWaterMeterPresent());
        }

        // Checked after the fields parse, so field errors are reported first. For example, three
        // flats for a building of four fails, and the message carries the count 4.
        if (flats.size() != building.getFlatCount()) {
            throw new RuntimeException((building.getFlatCount() == 1)
                    ? ("Musisz zdefiniować dokładnie jedno mieszkanie.")
                    : ("Musisz zdefiniować dokładnie {n} mieszkań.".replace("{n}", Formatters.integerToString(building.getFlatCount()))));
        }

        in.flats.addAll(flats);

        input = in;
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }
    WaterInput input;
    private final Building building;
    private final ArrayList<WaterFlat> flats = new ArrayList<>();
    private final WaterEditView view = new WaterEditView(this);
}
