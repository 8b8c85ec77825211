/*
 * Manages the current building's electricity demand: showing, creating, editing and removing it,
 * exporting it to CSV and charting it. Create and edit open an ElectricEditPresenter dialog. When
 * that dialog returns an input, they run ElectricAlgorithm.calculate, store the result on the
 * building and mark the building manager as modified. The container's count is set to 1 when a
 * demand exists and 0 otherwise, and a NoDataView stands in for a missing demand.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.NoDataPresenter;
import pl.calmero.oze.NoDataView;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class ElectricEnergyDemandPresenter extends AbstractPresenter implements NoDataPresenter
{
    public ElectricEnergyDemandPresenter(final BuildingManager manager, final GlobalMediator mediator) {
        this.buildingManager = manager;
        this.mediator = mediator;
        mediator.electricEnergyPresenter = this;
    }
    
    @Override
    public void activateView(final ViewContainer container) throws Exception {
        // The container is kept because createNew and remove later update its view and count, so
        // they expect activateView to have run first.
        this.container = container;
        if (this.getBuilding() != null && this.getBuilding().getElectricDemand() != null) {
            if (this.getBuilding().getElectricDemand() == null) {
                this.container.setCount(0);
            }
            else {
                this.container.setCount(1);
            }
            this.showDemandView(this.getBuilding().getElectricDemand());
        }
        else {
            container.setView(new NoDataView(this));
        }
    }
    
    private void showDemandView(final ElectricEnergyDemand demand) {
        this.view.setElectricEnergyDemand(demand);
        this.container.setView(this.view);
    }
    
    @Override
    public void createNew() throws Exception {
        if (this.getBuilding() == null) {
            throw new IllegalStateException("Zdefiniuj dane budynku.");
        }
        // A null input starts the dialog with an empty flat list.
        final ElectricEditPresenter p = new ElectricEditPresenter(this.getBuilding(), null);
        p.activateView();
        // input is null when the dialog was cancelled, and the building then keeps its previous
        // demand.
        if (p.input != null) {
            final ElectricEnergyDemand d = ElectricAlgorithm.calculate(p.input);
            this.getBuilding().setElectricDemand(d);
            this.buildingManager.setModified(true);
            this.showDemandView(d);
        }
        if (this.getBuilding().getElectricDemand() == null) {
            this.container.setCount(0);
        }
        else {
            this.container.setCount(1);
        }
    }
    
    void remove() {
        // A demand that buildingManager reports as used cannot be removed.
        if (this.buildingManager.isUsed(this.getBuilding().getElectricDemand())) {
            throw new IllegalStateException("Obiekt jest używany.");
        }
        this.getBuilding().setElectricDemand(null);
        this.buildingManager.setModified(true);
        this.container.setView(new NoDataView(this));
        if (this.getBuilding().getElectricDemand() == null) {
            this.container.setCount(0);
        }
        else {
            this.container.setCount(1);
        }
    }
    
    void edit() throws Exception {
        // Needs an existing demand, whose stored input fills the dialog.
        final ElectricEditPresenter p = new ElectricEditPresenter(this.getBuilding(), this.getBuilding().getElectricDemand().getInput());
        p.activateView();
        if (p.input != null) {
            final ElectricEnergyDemand d = ElectricAlgorithm.calculate(p.input);
            this.getBuilding().setElectricDemand(d);
            this.buildingManager.setModified(true);
            // After the new demand is stored on the building, the mediator is told that the
            // electric demand changed.
            this.mediator.electricEnergyDemandModified();
            this.showDemandView(d);
        }
    }
    
    private Building getBuilding() {
        return this.buildingManager.getBuilding();
    }
    
    void exportEnergyToCSV() throws Exception {
        // This and showElectricEnergyChart both need a demand to exist on the building.
        GUIUtils.writeCSV(this.getBuilding().getElectricDemand().getEnergy().toCSV());
    }
    
    void showElectricEnergyChart() {
        VectorChartDialog.show(this.getBuilding().getElectricDemand().getEnergy(), "Zapotrzebowanie na energię elektryczną");
    }
    
    /**
     * A building change is passed on only when there is an electric demand it can affect.
     */
    public void buildingModified() {
        if (this.getBuilding().getElectricDemand() != null) {
            this.mediator.electricEnergyDemandModified();
        }
    }
    
    private final BuildingManager buildingManager;
    private final ElectricView view = new ElectricView(this);
    private final GlobalMediator mediator;
    private ViewContainer container;
}
