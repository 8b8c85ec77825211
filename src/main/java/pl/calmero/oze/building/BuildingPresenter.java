/*
 * Shows a building's data, or a no-data view, inside a container and drives creating and editing a
 * building through an edit presenter. activateView must run first, because it stores the container
 * that showDataView later fills. createNew and edit each open a BuildingEditPresenter and check
 * its building field after activateView returns. When that field is non-null they store the
 * building in the manager, mark it modified and show the data view again. edit also carries the
 * old building's demands, selections and balances over and notifies the mediator.
 */
package pl.calmero.oze.building;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.NoDataPresenter;
import pl.calmero.oze.NoDataView;
import pl.calmero.oze.ViewContainer;

public final class BuildingPresenter extends AbstractPresenter implements NoDataPresenter{    
    public BuildingPresenter(BuildingManager buildingManager, GlobalMediator mediator) {
        this.buildingManager = buildingManager;
        this.mediator = mediator;
    }        
    
    /**
     * Stores the container for every later view switch; with no building in the manager it hands
     * this presenter to a NoDataView as its NoDataPresenter.
     */
    public @Override void activateView(ViewContainer container) throws Exception {
        this.container = container;
        if(getBuilding() != null) {
            showDataView();
        } else {
            this.container.setView(new NoDataView(this));
        }
    }

    public @Override void createNew() throws Exception {
        // No existing building is passed in; a null p.building after activateView leaves the
        // manager and the view untouched.
        BuildingEditPresenter p = new BuildingEditPresenter(null,false);
        p.activateView();
        if(p.building != null) {            
            buildingManager.setBuilding(p.building);
            buildingManager.setModified(true);
            showDataView();
        }  
    }

    void edit() throws Exception {
        // Passes the current building and the manager's isBuildingUsed flag to the editor.
        BuildingEditPresenter p = new BuildingEditPresenter(buildingManager.getBuilding(),buildingManager.isBuildingUsed());
        p.activateView();
        if(p.building != null) {
            // carry the demands, selections and balances over to the edited copy
            p.building.setCoolingDemand(getBuilding().getCoolingDemand());
            p.building.setElectricDemand(getBuilding().getElectricDemand());
            p.building.setHeatingDemand(getBuilding().getHeatingDemand());
            p.building.setWaterDemand(getBuilding().getWaterDemand());

            p.building.bioGasSelections.addAll(getBuilding().bioGasSelections);
            p.building.biomassFurnaceSelections.addAll(getBuilding().biomassFurnaceSelections);
            p.building.chpSelections.addAll(getBuilding().chpSelections);
            p.building.heatPumpSelections.addAll(getBuilding().heatPumpSelections);
            p.building.photoVoltaicPanelSelections.addAll(getBuilding().photoVoltaicPanelSelections);
            p.building.solarCollectorSelections.addAll(getBuilding().solarCollectorSelections);
            p.building.standardFurnaceSelections.addAll(getBuilding().standardFurnaceSelections);
            p.building.waterTurbineSelections.addAll(getBuilding().waterTurbineSelections);
            p.building.windMillSelections.addAll(getBuilding().windMillSelections);

            p.building.electricandHeatBalances.addAll(getBuilding().electricandHeatBalances);
            p.building.electricBalances.addAll(getBuilding().electricBalances);
            p.building.heatBalances.addAll(getBuilding().heatBalances);
            p.building.choices.addAll(getBuilding().choices);
            // The building is replaced only after all the carry-overs, because getBuilding() reads
            // from the manager and still returns the old building up to this point.
            buildingManager.setBuilding(p.building);
            buildingManager.setModified(true);
            // Unlike createNew, edit also tells the mediator that the building changed.
            mediator.buildingModified();
            showDataView();
        }  
    }

    /**
     * Builds a fresh BuildingView on each call and fills it from the manager's current building;
     * container must already be set by activateView.
     */
    private void showDataView() {
        BuildingView view = new BuildingView(this);
        view.setBuilding(getBuilding());
        container.setView(view);
    }

    private Building getBuilding() {
        return buildingManager.getBuilding();
    }
    
    private final BuildingManager buildingManager;
    private final GlobalMediator mediator; 
    /**
     * Set by activateView and used by every later view switch; null until then.
     */
    private ViewContainer container;   
}
