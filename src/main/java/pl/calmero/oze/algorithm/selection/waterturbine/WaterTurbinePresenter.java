/*
 * Connects the water turbine list view to the current building's waterTurbineSelections. It adds,
 * edits and removes selections by running an edit dialog presenter and then
 * WaterTurbineAlgorithm.calculate on the resulting input, marking the building as modified after
 * each change. The view calls back by list index, so the view's rows and the building's list must
 * stay in the same order. Replaced selections are reported to the global mediator as old and new
 * pairs. A demand change recalculates every stored selection in place.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public final class WaterTurbinePresenter extends AbstractPresenter {

    public WaterTurbinePresenter(BuildingManager manager, GlobalMediator globalMediator) {
        buildingManager = manager;
        this.mediator = globalMediator;
        globalMediator.waterTurbinePresenter = this;
    }

    @Override
    public void activateView(ViewContainer container) throws Exception {
        // Stored first because createNew and remove call container.setCount, so neither may run
        // before activateView.
        this.container = container;
        // Without a building, the list contents stay as they were and only the view is installed.
        if (getBuilding() != null) {
            view.setList(getBuilding().waterTurbineSelections);
            container.setCount(getBuilding().waterTurbineSelections.size());
        }
        container.setView(view);
    }

    Object createNew() throws Exception {
		// possible validation
		if(getBuilding() == null){
            throw new IllegalStateException("Zdefiniuj dane budynku.");
        }
        // Either demand is enough; only the case where both are missing is rejected.
        if(getBuilding().getElectricDemand() == null 
                && getBuilding().getCoolingDemand() == null){
            throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię elektryczną i/lub chłodzenie.");
        }

        // A null input opens the editor for a new turbine. A null p.input afterwards means nothing
        // is added and null is returned.
        WaterTurbineEditPresenter p = new WaterTurbineEditPresenter(getBuilding(), null);
        p.activateView();
        if (p.input != null) {
            WaterTurbineSelection s = WaterTurbineAlgorithm.calculate(p.input);
            // The number in the name comes from the list's own counter, not from its size.
            s.setName("Turbina wodna " + getBuilding().waterTurbineSelections.nextCounterValue());
            getBuilding().waterTurbineSelections.add(s);
            buildingManager.setModified(true);
            container.setCount(getBuilding().waterTurbineSelections.size());
            // The new object is returned so the view can append its own row; this method does not
            // refill the view list.
            return s;
        } else {
            return null;
        }
    }

    void remove(int index) {
        // Checked before anything changes, so a selection still in use keeps its place. The view,
        // which removes its row only after this returns, stays aligned.
        if (buildingManager.isUsed(getBuilding().waterTurbineSelections.get(index))) {
            throw new IllegalStateException("Obiekt jest używany.");
        }
        buildingManager.setModified(true);
        getBuilding().waterTurbineSelections.remove(index);
        container.setCount(getBuilding().waterTurbineSelections.size());
    }

    Object edit(int index) throws Exception {
        WaterTurbineSelection selection = getBuilding().waterTurbineSelections.get(index);
        WaterTurbineInput in = selection.getInput();		
		
        // The stored input is passed so the dialog starts from the current values. The result is a
        // fresh selection placed at the same index under the old name.
        WaterTurbineEditPresenter p = new WaterTurbineEditPresenter(getBuilding(), in);
        p.activateView();
        if (p.input != null) {
            WaterTurbineSelection s = WaterTurbineAlgorithm.calculate(p.input);
            s.setName(selection.getName());
            getBuilding().waterTurbineSelections.set(index, s);
            buildingManager.setModified(true);
            // The mediator receives the old object first and its replacement second.
            mediator.selectionModified(selection, s);
            return s;
        } else {
            return null;
        }
    }

    /**
     * Copies the building's current electric and cooling demand into each stored input, changing
     * it in place. It then recalculates that index and reports the old and new objects to the
     * mediator. The view list is refilled once, after the loop.
     */
    public void electricEnergyDemandModified() {
        List<WaterTurbineSelection> list = getBuilding().waterTurbineSelections;
        for (int index = 0; index < list.size(); index++) {
            WaterTurbineSelection selection = list.get(index);
            WaterTurbineInput input = selection.getInput();
            input.setElectricEnergyDemand(getBuilding().getElectricDemand());
            input.setCoolingEnergyDemand(getBuilding().getCoolingDemand());
            WaterTurbineSelection s = recalculate(input, index);
            mediator.selectionModified(selection, s);
        }
        view.setList(list);
    }

    private WaterTurbineSelection recalculate(WaterTurbineInput input, int index) {
        WaterTurbineSelection result = WaterTurbineAlgorithm.calculate(input);
        // The name is read from the entry still at index before set overwrites it, so the
        // recalculated selection keeps it.
        result.setName(getBuilding().waterTurbineSelections.get(index).getName());
        getBuilding().waterTurbineSelections.set(index, result);
        return result;
    }

    void exportSupplyEnergy(int index) throws Exception {
        WaterTurbineSelection s = getBuilding().waterTurbineSelections.get(index);
        GUIUtils.writeCSV(s.getElectricEnergySupplyInkWh().toCSV());
    }

    /**
     * Looked up on every call, so a building replaced in the manager is used without rebuilding
     * this presenter.
     */
    private Building getBuilding() {
        return buildingManager.getBuilding();
    }

    void showWaterTurbineEnergyChart() {
        // Works from the view's selection rather than an index; with nothing selected, no dialog
        // opens.
        WaterTurbineSelection s = view.getSelectedItem();
        if (s != null) {
            VectorChartDialog.show(s.getElectricEnergySupplyInkWh(), "Produkcja energii elektrycznej");
        }
    }

    /**
     * Built during field initialisation, before the constructor body runs, and handed this
     * presenter for its callbacks.
     */
    private final WaterTurbineView view = new WaterTurbineView(this);
    private ViewContainer container;
    private final BuildingManager buildingManager;
    private final GlobalMediator mediator;
}
