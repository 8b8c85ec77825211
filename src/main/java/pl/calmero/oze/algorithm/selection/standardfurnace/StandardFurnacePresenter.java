/*
 * Manages the building's list of furnace selections shown in the list view. createNew and edit
 * open the edit dialog, run StandardFurnaceAlgorithm on the returned input and store the result.
 * heatDemandModified reruns every stored selection after building demand changes. Edits and
 * recalculations pass the old and new objects to the global mediator.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public final class StandardFurnacePresenter extends AbstractPresenter {

	public StandardFurnacePresenter( BuildingManager bm, GlobalMediator m ) {
		buildingManager = bm;
		mediator = m;
		// Stores this presenter in the mediator's field, which gives the mediator a reference back
		// to it.
		mediator.standardFurnacePresenter = this; 
	}

	@Override
	public void activateView( ViewContainer container ) throws Exception {
		this.container = container;
		// With no building, the view keeps its earlier list and the count is not updated.
		if(getBuilding()!=null) {
			view.setList( getBuilding().standardFurnaceSelections );
			container.setCount(getBuilding().standardFurnaceSelections.size());
		}
		container.setView(view);
	}

	Object createNew() throws Exception {
		if(getBuilding()==null)
			throw new IllegalStateException("Zdefiniuj dane budynku.");
		if(getBuilding().getHeatingDemand()==null && getBuilding().getWaterDemand()==null)
			throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię dla CO i/lub CWU.");

		var p = new StandardFurnaceEditPresenter(getBuilding(), null);
		// This call blocks until the modal dialog closes; a null input means the user cancelled.
		p.activateView();

		if(p.input!=null) {
			StandardFurnaceSelection s = StandardFurnaceAlgorithm.calculate(p.input);
			// The number comes from the list's counter rather than its size.
			s.setName("Kocioł konwencjonalny " + getBuilding().standardFurnaceSelections.nextCounterValue() );
			getBuilding().standardFurnaceSelections.add(s);
			buildingManager.setModified(true);
			container.setCount(getBuilding().standardFurnaceSelections.size());

			return s;
		}
		else
			return null;
	}

	void remove( int index ) {
		// The usage check runs before anything changes, so a refused removal leaves the modified
		// flag and the list untouched.
		if( buildingManager.isUsed( getBuilding().standardFurnaceSelections.get(index) ) )
			throw new IllegalStateException("Obiekt jest używany.");
		buildingManager.setModified(true);
		getBuilding().standardFurnaceSelections.remove(index);
		container.setCount(getBuilding().standardFurnaceSelections.size());
	}

	Object edit( int index ) throws Exception {
		var selection = getBuilding().standardFurnaceSelections.get(index);
		StandardFurnaceInput in = selection.getInput();

		var p = new StandardFurnaceEditPresenter(getBuilding(), in);
		p.activateView();

		if(p.input!=null) {
			// The new result replaces the old object in the list, and the mediator receives both
			// objects.
			StandardFurnaceSelection s = recalculate(p.input, index);
			buildingManager.setModified(true);
			mediator.selectionModified(selection, s);
			return s;
		}
		else
			return null;
	}

	/**
	 * Writes the building's current demand into each stored input in place, then rebuilds every
	 * selection; either demand may be null. This path does not set the modified flag.
	 */
	public void heatDemandModified() {

		List<StandardFurnaceSelection> list = getBuilding().standardFurnaceSelections; 
		for(int index=0; index<list.size(); ++index) {

			var selection = list.get(index);
			StandardFurnaceInput input = selection.getInput();

			input.setHeatingEnergyDemand(getBuilding().getHeatingDemand());
			input.setWaterEnergyDemand(getBuilding().getWaterDemand());

			StandardFurnaceSelection s = recalculate(input, index);
			mediator.selectionModified(selection, s);

		}

		view.setList(list);
	}

	private StandardFurnaceSelection recalculate( StandardFurnaceInput input, int index ) {
		StandardFurnaceSelection result = StandardFurnaceAlgorithm.calculate(input);
		// The stored name is copied over, so recalculating never renames an entry.
		result.setName( getBuilding().standardFurnaceSelections.get(index).getName() );
		getBuilding().standardFurnaceSelections.set(index, result);
		return result;
	}

	void exportHeatEnergy(int index) throws Exception {
		var s = getBuilding().standardFurnaceSelections.get(index);
		GUIUtils.writeCSV( s.getHeatEnergySupplyInkWh().toCSV() );
	}

	public Building getBuilding() {
		return buildingManager.getBuilding();
	}


	void showStandardFurnaceEnergyChart() {
		// Nothing happens when no row is selected.
		StandardFurnaceSelection s = view.getSelectedItem();
		if(s!=null)
			VectorChartDialog.show( s.getHeatEnergySupplyInkWh(), "Produkcja ciepła" );
	}


	private final BuildingManager buildingManager;
	private final StandardFurnaceView view = new StandardFurnaceView(this);
	private ViewContainer container;
	private final GlobalMediator mediator;
}
