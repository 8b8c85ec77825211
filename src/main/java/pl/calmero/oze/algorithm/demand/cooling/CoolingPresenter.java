/*
 * Runs the cooling-demand screen for the building held by the BuildingManager. When there is no
 * demand it shows a NoDataView, and otherwise a CoolingView. Creating or editing opens
 * CoolingEditPresenter and runs Algorithm.clculate on the input it returns. The new result is
 * stored on the building, the manager is marked modified and the mediator is told that electric
 * demand changed. The container count is 1 while a demand exists and 0 otherwise.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.NoDataPresenter;
import pl.calmero.oze.NoDataView;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public final class CoolingPresenter extends AbstractPresenter implements NoDataPresenter {
    private final BuildingManager buildingManager;
    private ViewContainer container;

    public CoolingPresenter(BuildingManager buildingManager, GlobalMediator mediator) {
        this.buildingManager = buildingManager;
        this.mediator = mediator;
        // The presenter puts itself on the shared mediator inside the constructor. The view field
        // already exists at this point, because field initializers run before the constructor
        // body.
        this.mediator.coolingPresenter = this;
    }

    @Override
    public void activateView(ViewContainer container) throws Exception{
        // createNew, remove and showDemandView all use the stored container, so activateView must
        // run before any of them.
        this.container = container;
        if (getBuilding() == null || getBuilding().getCoolingDemand() == null) {
            container.setView(new NoDataView(this));
        } else {
            if (getBuilding().getCoolingDemand() == null) {
                this.container.setCount(0);
            } else {
                this.container.setCount(1);
            }
            showDemandView(getBuilding().getCoolingDemand());
        }
    }

    @Override
    public void createNew() throws Exception {
        if (getBuilding() == null) {
            throw new IllegalStateException("Zdefiniuj dane budynku.");
        }
        // A null second argument means there is no existing input. If p.input is still null after
        // the dialog, nothing is computed or saved.
        CoolingEditPresenter p = new CoolingEditPresenter(getBuilding(), null);
        p.activateView();
        if (p.input != null) {
            CoolingEnergyDemand d = Algorithm.clculate(p.input);
            getBuilding().setCoolingDemand(d);
            buildingManager.setModified(true);
            mediator.electricEnergyDemandModified();
            showDemandView(d);
        }
        // The count is set even when the dialog was cancelled, so it always matches whether the
        // building holds a demand.
        if (getBuilding().getCoolingDemand() == null) {
            container.setCount(0);
        } else {
            container.setCount(1);
        }
    }

    void remove() throws Exception{
        // The removal is refused while the manager reports the demand as used, and the exception
        // is thrown before any state changes.
        if (buildingManager.isUsed(getBuilding().getCoolingDemand())) {
            throw new IllegalStateException("Obiekt jest używany.");
        }
        getBuilding().setCoolingDemand(null);
        buildingManager.setModified(true);
        container.setView(new NoDataView(this));
        if (getBuilding().getCoolingDemand() == null) {
            container.setCount(0);
        } else {
            container.setCount(1);
        }
    }

    void edit() throws Exception{
        CoolingEditPresenter p = new CoolingEditPresenter(getBuilding(), getBuilding().getCoolingDemand().getInput());
        p.activateView();
        if (p.input != null) {
            CoolingEnergyDemand d = Algorithm.clculate(p.input);
            getBuilding().setCoolingDemand(d);
            buildingManager.setModified(true);
            mediator.electricEnergyDemandModified();
            showDemandView(d);
        }
    }

    private void showDemandView(CoolingEnergyDemand demand) {
        view.setCoolingDemand(demand);
        container.setView(view);
    }

    private Building getBuilding() {
        return buildingManager.getBuilding();
    }

    /**
     * The export and chart methods assume a demand exists. They are only reached from CoolingView,
     * which is shown only when a demand is set.
     */
    void exportCoolingEnergyToCSV() throws Exception{
        GUIUtils.writeCSV(getBuilding().getCoolingDemand().getEnergy().toCSV());
    }

    void exportElectricEnergyToCSV() throws Exception{
        GUIUtils.writeCSV(getBuilding().getCoolingDemand().getElectricEnergy().toCSV());
    }

    /**
     * Writes the building's current coordinates into the existing input in place, then recomputes
     * and replaces the demand. It does nothing when there is no demand, and it neither marks the
     * manager modified nor changes the container.
     */
    public void buildingModified() {
        // auto refresh
        CoolingEnergyDemand demand = getBuilding().getCoolingDemand();
        if (demand != null) {
            demand.getInput().setGeoCoordinates(getBuilding().getGeoCoordinates());
            CoolingEnergyDemand d = Algorithm.clculate(demand.getInput());
            getBuilding().setCoolingDemand(d);
            view.setCoolingDemand(d);
            mediator.electricEnergyDemandModified();
        }
    }

    void showCoolingEnergyChart() {
        VectorChartDialog.show(
                getBuilding().getCoolingDemand().getEnergy(),
                "Zapotrzebowanie na chłód");
    }

    void showElectricEnergyChart() {
        VectorChartDialog.show(
                getBuilding().getCoolingDemand().getElectricEnergy(),
                "Zapotrzebowanie na energię elektryczną do chłodzenia");
    }

    /**
     * The view is created once per presenter and reused by every showDemandView call.
     */
    private final CoolingView view = new CoolingView(this);
    private final GlobalMediator mediator;
}
