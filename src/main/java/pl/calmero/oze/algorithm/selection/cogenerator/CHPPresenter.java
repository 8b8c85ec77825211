/*
 * Keeps the building's list of cogeneration selections in step with a view and the containing
 * panel. It creates or edits entries through an edit dialog and turns each input into a stored
 * selection with CHPAlgorithm. When the building's demand changes, it recalculates every entry and
 * passes each old and new pair to the mediator. The container is set only in activateView, so
 * createNew and remove need that call first.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class CHPPresenter extends AbstractPresenter {

    public CHPPresenter(BuildingManager buildingManager, GlobalMediator mediator) {
        this.buildingManager = buildingManager;
        this.mediator = mediator;
        // Registers itself on the mediator, so that code holding the mediator can reach this
        // presenter.
        mediator.chpPresenter = this;
    }

    @Override
    public void activateView(ViewContainer viewContainer) throws Exception {
        container = viewContainer;
        // Without a building, the view keeps whatever list it had and the count is left alone.
        if (getBuilding() != null) {
            view.setList(getBuilding().chpSelections);
            viewContainer.setCount(getBuilding().chpSelections.size());
        }
        container.setView(view);
    }

    CHPSelection createNew() throws Exception {
        if (getBuilding() == null) {
            throw new IllegalStateException("Zdefiniuj dane budynku.");
        }
        // Only one of the two demands needs to be defined; an exception is thrown only when both
        // are null.
        if (getBuilding().getElectricDemand() == null && getBuilding().getHeatingDemand() == null) {
            throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię cieplną i/lub elektryczną.");
        }
        CHPEditPresenter presenter = new CHPEditPresenter(getBuilding(), null);
        presenter.activateView();
        // A null input after the dialog returns means no input was accepted, so nothing is added
        // and null is returned.
        if (presenter.input != null) {
            CHPSelection selection = CHPAlgorithm.calculate(presenter.input);
            // The number comes from the list's own counter rather than its size, so it can differ
            // from the position of the new entry.
            selection.setName("Agregat kogeneracyjny " + getBuilding().chpSelections.nextCounterValue());
            getBuilding().chpSelections.add(selection);
            buildingManager.setModified(true);
            container.setCount(getBuilding().chpSelections.size());
            return selection;
        } else {
            return null;
        }
    }

    void remove(int index) {
        // An entry that the building manager reports as in use is refused before anything changes,
        // so the list and the modified flag stay as they were.
        if (buildingManager.isUsed(getBuilding().chpSelections.get(index))) {
            throw new IllegalStateException("Obiekt jest używany.");
        }
        buildingManager.setModified(true);
        getBuilding().chpSelections.remove(index);
        container.setCount(getBuilding().chpSelections.size());
    }

    CHPSelection edit(int index) throws Exception {
        CHPSelection selection = getBuilding().chpSelections.get(index);
        CHPInput input = selection.getInput();
        CHPEditPresenter presenter = new CHPEditPresenter(getBuilding(), input);
        presenter.activateView();
        if (presenter.input != null) {
            // The recalculated selection replaces the old one at the same index and keeps its
            // name.
            CHPSelection newSelection = recalculate(presenter.input, index);
            buildingManager.setModified(true);
            // The mediator gets the old and the new object so that it can deal with references to
            // the replaced selection.
            mediator.selectionModified(selection, newSelection);
            return newSelection;
        } else {
            return null;
        }
    }

    public void electricEnergyDemandModified() {
        List<CHPSelection> list = getBuilding().chpSelections;
        for (int i = 0; i < list.size(); i++)  {
            CHPSelection selection = list.get(i);
            CHPInput input = selection.getInput();
            // The stored input object is updated in place from the building before it is
            // recalculated, so the input of the old selection also holds the new demand values.
            input.setElectricEnergyDemand(getBuilding().getElectricDemand());
            input.setCoolingEnergyDemand(getBuilding().getCoolingDemand());
            CHPSelection newSelection = recalculate(input, i);
            mediator.selectionModified(selection, newSelection);
        }
        // The view is given the list again after the loop, because each entry has been replaced by
        // a new object.
        view.setList(list);
    }

    public void heatDemandModified() {
        List<CHPSelection> list = getBuilding().chpSelections;
        for (int i = 0; i < list.size(); i++)  {
            CHPSelection selection = list.get(i);
            CHPInput input = selection.getInput();
            input.setHeatingEnergyDemand(getBuilding().getHeatingDemand());
            input.setWaterEnergyDemand(getBuilding().getWaterDemand());
            CHPSelection newSelection = recalculate(input, i);
            mediator.selectionModified(selection, newSelection);
        }
        view.setList(list);
    }

    private CHPSelection recalculate(CHPInput input, int index) {
        CHPSelection newSelection = CHPAlgorithm.calculate(input);
        // The name is read from the entry at index before set replaces that entry.
        newSelection.setName(getBuilding().chpSelections.get(index).getName());
        getBuilding().chpSelections.set(index, newSelection);
        return newSelection;
    }

    private Building getBuilding() {
        return buildingManager.getBuilding();
    }

    void exportElectricEnergy(int index) throws Exception {
        CHPSelection selection = getBuilding().chpSelections.get(index);
        GUIUtils.writeCSV(selection.getElectricEnergySupplyInkWh().toCSV());
    }

    void exportHeatEnergy(int index) throws Exception {
        CHPSelection selection = getBuilding().chpSelections.get(index);
        GUIUtils.writeCSV(selection.getHeatEnergySupplyInkWh().toCSV());
    }

    void showHeatChart() {
        CHPSelection item = view.getSelectedItem();
        if (item != null) {
            VectorChartDialog.show(
                    item.getHeatEnergySupplyInkWh(),
                    "Produkcja ciepła");
        }
    }

    void showElectricChart() {
        CHPSelection item = view.getSelectedItem();
        if (item != null) {
            VectorChartDialog.show(
                    item.getElectricEnergySupplyInkWh(),
                    "Produkcja energii elektrycznej");
        }
    }

    private final BuildingManager buildingManager;
    private final CHPView view = new CHPView(this);
    private ViewContainer container;
    private final GlobalMediator mediator;
}
