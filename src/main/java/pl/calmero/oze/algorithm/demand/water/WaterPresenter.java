/*
 * Drives the hot-water demand screen for the building held by the building manager. It chooses
 * between a no-data view and a demand view for the container, and turns edit-dialog input into a
 * computed demand stored on the building. createNew and edit both open an edit presenter and
 * branch on whether its input is the single-flat or the multi-flat kind. Each then computes the
 * demand and marks the manager modified, and edit also tells the mediator that heat demand
 * changed. The container count shows whether a demand is present, 0 or 1. activateView must run
 * first, since the other actions use the container it stores.
 */
package pl.calmero.oze.algorithm.demand.water;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.NoDataPresenter;
import pl.calmero.oze.NoDataView;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class WaterPresenter extends AbstractPresenter implements NoDataPresenter {

    private final BuildingManager buildingManager;
    
    private ViewContainer container;
    
    private final GlobalMediator mediator;
    
    public WaterPresenter(BuildingManager bm, GlobalMediator m) {
        buildingManager = bm;
        mediator = m;
        // Registers this instance on the shared mediator so the mediator can call back into it; a
        // later presenter built with the same mediator replaces this one.
        mediator.waterPresenter = this;
    }
    
    @Override
    public void activateView(ViewContainer container) throws Exception {
        // Kept for later calls: createNew, remove and edit all put their views and counts into
        // this container.
        this.container = container;
        // jesli wektor zapotrzebowania nie jest dostepny...
        if (getBuilding() == null || getBuilding().getWaterDemand() == null) {
            // ...wyswietl informacje o braku danych 
            container.setView(new NoDataView(this));
        } else {
            // inaczej wyswietl dane
            if (getBuilding().getWaterDemand() == null) {
                this.container.setCount(0);
            } else {
                this.container.setCount(1);
            }

            showDemandView(getBuilding().getWaterDemand());

        }
    }
    
    @Override
    public void createNew() throws Exception {
        // Creating a demand needs a building, because the result is stored on it.
        if (getBuilding() == null) {
            throw new IllegalStateException("Zdefiniuj dane budynku.");
        }
        // A null second argument means there is no earlier input for the edit presenter to start
        // from.
        WaterEditPresenter p = new WaterEditPresenter(getBuilding(), null);
        p.activateView();
        // When input stays null, nothing is computed and the stored demand is left as it was.
        if (p.input != null) {
            WaterEnergyDemand d;
            // Any input that is not single-flat is cast to the multi-flat kind, so a third input
            // type would throw ClassCastException here.
            if (p.input instanceof SingleFlatWaterInput) {
                d = Algorithm.clculate((SingleFlatWaterInput) p.input);
            } else {
                d = Algorithm.clculate((MultiFlatWaterInput) p.input);
            }
            getBuilding().setWaterDemand(d);
            buildingManager.setModified(true);
            showDemandView(d);
        }
        // The count is refreshed even when no input came back, so it always matches the stored
        // demand.
        if (getBuilding().getWaterDemand() == null) {
            container.setCount(0);
        } else {
            container.setCount(1);
        }
    }
    
    void remove() {
        // The manager can veto removal; the exception reaches the view, which shows it in an error
        // dialog.
        if (buildingManager.isUsed(getBuilding().getWaterDemand())) {
            throw new IllegalStateException("Obiekt jest używany.");
        }
        getBuilding().setWaterDemand(null);
        buildingManager.setModified(true);
        container.setView(new NoDataView(this));
        if (getBuilding().getWaterDemand() == null) {
            container.setCount(0);
        } else {
            container.setCount(1);
        }
    }
    
    void edit() throws Exception {
        // The current demand's input goes to the edit presenter, so edit needs an existing demand;
        // with none, getWaterInput is called on null.
        WaterEditPresenter p = new WaterEditPresenter(getBuilding(), getBuilding().getWaterDemand().getWaterInput());
        p.activateView();
        if (p.input != null) {
            WaterEnergyDemand d;
            if (p.input instanceof SingleFlatWaterInput) {
                d = Algorithm.clculate((SingleFlatWaterInput) p.input);
            } else {
                d = Algorithm.clculate((MultiFlatWaterInput) p.input);
            }
            getBuilding().setWaterDemand(d);
            buildingManager.setModified(true);
            // Unlike createNew, edit notifies the mediator, because a demand other parts may
            // depend on has changed.
            mediator.heatDemandModified();
            showDemandView(d);
        }
    }

    public Building getBuilding() {
        return buildingManager.getBuilding();
    }

    void exportEnergyToCSV() throws Exception {
        // Needs an existing demand; its energy vector is turned into CSV text and handed to the
        // shared writer.
        GUIUtils.writeCSV(getBuilding().getWaterDemand().getEnergy().toCSV());        
    }
    
    private void showDemandView(WaterEnergyDemand demand) {
        WaterView view = new WaterView(this);
        // The building's existing flag decides whether the view lists occupants or rooms per flat.
        view.setWaterDemand(demand, getBuilding().getExisting());
        container.setView(view);
    }

    /**
     * Passes a building change on to heat demand only when a water demand exists to be affected.
     */
    public void buildingModified() {
        if (getBuilding().getWaterDemand() != null) {
            mediator.heatDemandModified();
        }
    }
    
    void showWaterEnergyChart() {
        VectorChartDialog.show(getBuilding().getWaterDemand().getEnergy(), "Zapotrzebowanie na ciepło do celów CWU");
    }
    
}
