/*
 * Manages the building's list of biomass furnace selections and connects the Swing view to the
 * calculation. New and edited inputs come from a BiomassFurnaceEditPresenter and go through
 * BiomassFurnaceAlgorithm.calculate; the results replace or extend
 * building.biomassFurnaceSelections. Each change marks the building modified, updates the
 * container's item count and, for replacements, reports the old and new selection to the
 * GlobalMediator. The view's list model is kept in step by the view itself after create, edit and
 * remove calls, and by setList after demand changes. activateView must run before createNew or
 * remove, because both use the container it stores.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public final class BiomassFurnacePresenter extends AbstractPresenter {

    /**
     * Registering in the mediator lets the mediator reach this presenter, for example to trigger
     * heatDemandModified.
     */
    public BiomassFurnacePresenter(BuildingManager buildingManager, GlobalMediator mediator) {
        this.buildingManager = buildingManager;
        this.mediator = mediator;
        mediator.biomassFurnacePresenter = this;
    }

    @Override
    public void activateView(ViewContainer container) throws Exception {
        this.container = container;
        // Without a building the view keeps its previous list and the count is left unchanged.
        if (getBuilding() != null) {
            view.setList(getBuilding().biomassFurnaceSelections);
            container.setCount(getBuilding().biomassFurnaceSelections.size());
        }
        container.setView(view);
    }

    Object createNew() throws Exception {
        if (getBuilding() == null) {
            throw new IllegalStateException("Zdefiniuj dane budynku.");
        }

        // A furnace can cover heating, hot water or both, so only the case with neither demand is
        // refused.
        if ((getBuilding().getHeatingDemand() == null) && (getBuilding().getWaterDemand() == null)) {
            throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię dla CO i/lub CWU.");
        }

        BiomassFurnaceEditPresenter editPresenter = new BiomassFurnaceEditPresenter(getBuilding(), null);
        editPresenter.activateView();

        // The edit presenter's input field is read after activateView returns; null yields no
        // selection and createNew returns null.
        if (editPresenter.input != null) {
            BiomassFurnaceSelection selection = BiomassFurnaceAlgorithm.calculate(editPresenter.input);
            // The building's counter supplies the number in the default name, so names keep
            // increasing rather than reusing the list size.
            selection.setName("Kocioł na biomasę " + getBuilding().biomassFurnaceSelections.nextCounterValue());
            getBuilding().biomassFurnaceSelections.add(selection);
            buildingManager.setModified(true);
            container.setCount(getBuilding().biomassFurnaceSelections.size());
            return selection;
        }

        return null;
    }

    void remove(int index) {
        // A selection still in use elsewhere in the building cannot be removed; the exception
        // leaves the list and the modified flag unchanged.
        if (buildingManager.isUsed(getBuilding().biomassFurnaceSelections.get(index))) {
            throw new IllegalStateException("Obiekt jest używany.");
        }
        buildingManager.setModified(true);
        getBuilding().biomassFurnaceSelections.remove(index);
        container.setCount(getBuilding().biomassFurnaceSelections.size());
    }

    Object edit(int index) throws Exception {
        BiomassFurnaceSelection selection = getBuilding().biomassFurnaceSelections.get(index);
        BiomassFurnaceInput input = selection.getInput();

        BiomassFurnaceEditPresenter editPresenter = new BiomassFurnaceEditPresenter(getBuilding(), input);
        editPresenter.activateView();

        if (editPresenter.input != null) {
            // The result replaces the element at the same index and keeps its name.
            BiomassFurnaceSelection recalculated = recalculate(editPresenter.input, index);
            buildingManager.setModified(true);
            // Both the old and new objects are passed so other code holding the old selection can
            // switch to the recalculated one.
            mediator.selectionModified(selection, recalculated);
            return recalculated;
        }

        return null;
    }

    /**
     * Copies the building's current heating and water demand into every stored input and
     * recalculates each selection in place. Then it pushes the whole list to the view, so a demand
     * change keeps every furnace result consistent with the building.
     */
    public void heatDemandModified() {
        List<BiomassFurnaceSelection> list = getBuilding().biomassFurnaceSelections;
        for (int i = 0; i < list.size(); i++) {
            BiomassFurnaceSelection selection = list.get(i);
            BiomassFurnaceInput input = selection.getInput();

            // The stored input object itself is changed, so its new demands also appear the next
            // time it is edited.
            input.setHeatingEnergyDemand(getBuilding().getHeatingDemand());
            input.setWaterEnergyDemand(getBuilding().getWaterDemand());

            BiomassFurnaceSelection recalculated = recalculate(input, i);

            mediator.selectionModified(selection, recalculated);
        }
        view.setList(list);
    }

    /**
     * Calculates a new selection from the input and stores it at the index with the previous
     * selection's name. For example, "Kocioł na biomasę 3" stays named so after editing.
     */
    private BiomassFurnaceSelection recalculate(BiomassFurnaceInput input, int index) {
        BiomassFurnaceSelection result = BiomassFurnaceAlgorithm.calculate(input);
        result.setName(getBuilding().biomassFurnaceSelections.get(index).getName());
        getBuilding().biomassFurnaceSelections.set(index, result);
        return result;
    }

    void exportHeatEnergy(int index) throws Exception {
        BiomassFurnaceSelection selection = getBuilding().biomassFurnaceSelections.get(index);
        // The selection's hourly heat vector is converted to CSV and handed to GUIUtils for
        // writing.
        GUIUtils.writeCSV(selection.getHeatEnergySupplyInkWh().toCSV());
    }

    public Building getBuilding() {
        return buildingManager.getBuilding();
    }

    void showBiomassFurnaceChart() {
        // The chart follows the view's current selection, not an index, so nothing happens when no
        // row is selected.
        BiomassFurnaceSelection selection = view.getSelectedItem();
        if (selection != null) {
            VectorChartDialog.show(selection.getHeatEnergySupplyInkWh(), "Produkcja ciepła");
        }
    }

    /* POLA */
    private final BuildingManager buildingManager;
    private final BiomassFurnaceView view = new BiomassFurnaceView(this);
    private ViewContainer container;
    private final GlobalMediator mediator;
}
