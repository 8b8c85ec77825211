/*
 * Manages the heating demand of the building held by the BuildingManager. activateView chooses
 * between a no-data view and the shared HeatingView. createNew and edit open an edit dialog and,
 * when it returns input, recompute the demand with Algorithm.clculate, store it on the building
 * and mark the manager modified. The container field is set only in activateView, so activateView
 * must run before createNew, remove or any call that shows a view.
 */
package pl.calmero.oze.algorithm.demand.heating;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.NoDataPresenter;
import pl.calmero.oze.NoDataView;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class HeatingPresenter extends AbstractPresenter implements NoDataPresenter {
	public HeatingPresenter (BuildingManager manager, GlobalMediator globalMediator) {
		this.buildingManager = manager;
		this.mediator = globalMediator;
		// Stores itself in the mediator's public field, so code holding the mediator can reach
		// this presenter, for example to call buildingModified.
		globalMediator.heatingPresenter = this;
	}

	// <editor-fold defaultstate="collapsed" desc="Presenter">
	@Override
	public void activateView (ViewContainer container) throws Exception{
		this.container = container;
		// The container count is 1 while a demand exists and 0 otherwise; the same rule is applied
		// again after each create and remove.
		if(getBuilding() == null || getBuilding().getHeatingDemand() == null)
			container.setView(new NoDataView(this));
		else{
			if(getBuilding().getHeatingDemand() == null)
				this.container.setCount(0);
			else
				this.container.setCount(1);
			showDemandView(getBuilding().getHeatingDemand());
		}
	}

	@Override
	public void createNew () throws Exception{
		if(getBuilding() == null)
			throw new IllegalStateException("Zdefiniuj dane budynku.");

		final HeatingEditPresenter p = new HeatingEditPresenter(getBuilding(), null);
		p.activateView();
		// A null input means the dialog ended without data; the building is then left unchanged.
		if(p.input != null){//new data entered successfully
			final HeatingEnergyDemand d = Algorithm.clculate(p.input);
			getBuilding().setHeatingDemand(d);
			buildingManager.setModified(true);
			showDemandView(d);
		}
		// Runs whether or not the dialog produced data, so the count matches the building's state.
		if(getBuilding().getHeatingDemand() == null)
			container.setCount(0);
		else
			container.setCount(1);
	}

	void remove () throws Exception{
		// Refuses removal while the manager reports the demand as in use; nothing is changed in
		// that case.
		if(buildingManager.isUsed(getBuilding().getHeatingDemand()))
			throw new IllegalStateException("Obiekt jest używany.");
		getBuilding().setHeatingDemand(null);
		buildingManager.setModified(true);
		container.setView(new NoDataView(this));
		if(getBuilding().getHeatingDemand() == null)
			container.setCount(0);
		else 
			container.setCount(1);

	}

	void edit () throws Exception{
		// Seeds the dialog with the current input, so this needs an existing demand; with none,
		// getInput fails with a NullPointerException.
		final HeatingEditPresenter p = new HeatingEditPresenter(getBuilding(), getBuilding().getHeatingDemand().getInput());
		p.activateView();
		if(p.input != null){//new data entered successfully
			final HeatingEnergyDemand d = Algorithm.clculate(p.input);
			getBuilding().setHeatingDemand(d);
			buildingManager.setModified(true);
			showDemandView(d);
			mediator.heatDemandModified();
		}
	}

	private Building getBuilding () {
		return buildingManager.getBuilding();
	}
	

	private void showDemandView (HeatingEnergyDemand demand) {
		view.setDemand(demand);
		container.setView(view);
	}
	// </editor-fold>
	void exportEhatingEnergyToCSV () {
		try{
			GUIUtils.writeCSV(getBuilding().getHeatingDemand().getEnergy().toCSV());
		}
		catch(Exception exp){
			GUIUtils.showErrorDialog(exp);
		}
	}
	
	void showHeatingEnergyChart () {
		VectorChartDialog.show(getBuilding().getHeatingDemand().getEnergy(), "Zapotrzebowanie na ciepło do celów CO");
	}
	
	public void buildingModified () {
		final HeatingEnergyDemand demand = getBuilding().getHeatingDemand();
		if(demand != null){
			// Copies the building's current coordinates into the stored input before recomputing,
			// so the demand follows the building's location; unlike edit, this path does not call
			// setModified.
			demand.getInput().setGeoCoordinates(getBuilding().getGeoCoordinates());
			final HeatingEnergyDemand d = Algorithm.clculate(demand.getInput());
			getBuilding().setHeatingDemand(d);
			showDemandView(d);
			mediator.heatDemandModified();
		}
	}

	private final HeatingView view = new HeatingView(this);
	private ViewContainer container;

	private final BuildingManager buildingManager;
	private final GlobalMediator mediator;
}
