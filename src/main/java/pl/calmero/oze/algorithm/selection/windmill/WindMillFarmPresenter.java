/*
 * Manages the building's list of wind farm selections: creating, editing, removing, recomputing,
 * exporting and charting. New and edited farms come from a WindMillFarmEditPresenter, whose input
 * field is read after activateView; a non-null input is run through WindMillFarmAlgorithm and
 * stored in windMillSelections. Creating and removing mark the building modified and update the
 * container's count. Edits and recalculations are reported to the mediator with both the old and
 * the new selection. activateView must run first, because createNew and remove use the container
 * it stores.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class WindMillFarmPresenter  extends AbstractPresenter {




	public WindMillFarmPresenter(BuildingManager buildingManager, GlobalMediator mediator) {
		this.buildingManager = buildingManager;
		this.mediator = mediator;
		// Registers itself in the mediator's windMillFarmPresenter field.
		mediator.windMillFarmPresenter = this;
	}
	
	@Override
	public void activateView(ViewContainer container) throws Exception {
		this.container = container;
		// Without a building the view is shown without a list, and the count is not set.
		if (getBuilding() != null) {
			view.setList(getBuilding().windMillSelections);
			container.setCount(getBuilding().windMillSelections.size());
		}
		container.setView(view);
	}
		
	/**
	 * Refuses to start without a building or when both demands are missing. If the dialog is
	 * cancelled, it returns null and leaves the list unchanged.
	 */
	WindMillFarmSelection createNew() throws Exception {
		if (getBuilding() == null)
			throw new IllegalStateException("Zdefiniuj dane budynku.");
		if ((getBuilding().getElectricDemand() == null) && (getBuilding().getCoolingDemand() == null))
			throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię dla elektryczną i/lub chłodzenia.");
		WindMillFarmEditPresenter editPresenter = new WindMillFarmEditPresenter(getBuilding(), null);
		editPresenter.activateView();
		if (editPresenter.input != null) {
			WindMillFarmSelection created = WindMillFarmAlgorithm.calculate(editPresenter.input);
			// The name suffix comes from nextCounterValue, not from the list size.
			created.setName("Farma wiatraków " + (getBuilding().windMillSelections.nextCounterValue()));
			getBuilding().windMillSelections.add(created);
			buildingManager.setModified(true);
			container.setCount(getBuilding().windMillSelections.size());
			return created;
		} else {
			return null;
		}
	}
	
	/**
	 * A selection reported as used by buildingManager.isUsed cannot be removed; otherwise the
	 * building is marked modified and the count is updated.
	 */
	public void remove(int index) {
		if (buildingManager.isUsed(getBuilding().windMillSelections.get(index)))
			throw new IllegalStateException("Obiekt jest używany.");
		else {
			buildingManager.setModified(true);
			getBuilding().windMillSelections.remove(index);
			container.setCount(getBuilding().windMillSelections.size());
		}
	}

	/**
	 * The recalculated farm replaces the old one at the same index and keeps its name. The count
	 * is not touched, because the size does not change.
	 */
	public WindMillFarmSelection edit(int index) throws Exception {
		WindMillFarmSelection selection = getBuilding().windMillSelections.get(index);		
		WindMillFarmInput in = selection.getInput();
		WindMillFarmEditPresenter editPresenter = new WindMillFarmEditPresenter(getBuilding(), in);
		editPresenter.activateView();
		if (editPresenter.input != null) {
			WindMillFarmSelection edited = WindMillFarmAlgorithm.calculate(editPresenter.input);
			edited.setName(selection.getName());
			getBuilding().windMillSelections.set(index, edited);
			buildingManager.setModified(true);
			mediator.selectionModified(selection, edited);
			return edited;
		} else {
			return null;
		}
	}
		
	/**
	 * Rewrites each stored input in place with the building's current demand and coordinates,
	 * recalculates it at its index and notifies the mediator, then passes the list to the view.
	 */
	public void electricEnergyDemandModified() {
		List<WindMillFarmSelection> list = getBuilding().windMillSelections;
		for (int i=0; i<list.size(); i++) {
			WindMillFarmSelection selection = list.get(i);
			WindMillFarmInput input = selection.getInput();
			//aktualizuj zapotrzebowanie na moc elektryczną
			input.setElectricEnergyDemand(getBuilding().getElectricDemand());			
			input.setCoolingEnergyDemand(getBuilding().getCoolingDemand());
			input.setCoordinates(getBuilding().getGeoCoordinates());
			WindMillFarmSelection recalculated = recalculate(input, i);	
			mediator.selectionModified(selection, recalculated);
		}		
		view.setList(list);
	}
	
	/**
	 * Keeps the name of the selection being replaced.
	 */
	private WindMillFarmSelection recalculate(WindMillFarmInput input, int index) {
		WindMillFarmSelection result = WindMillFarmAlgorithm.calculate(input);
		result.setName(getBuilding().windMillSelections.get(index).getName());
		getBuilding().windMillSelections.set(index, result);
		return result;
	}

	public Building getBuilding() {
		return buildingManager.getBuilding();
	}
		
	/**
	 * Writes the selection's hourly supply as CSV through GUIUtils.
	 */
	void exportSupplyEnergy(int index) throws Exception {
		WindMillFarmSelection selection = getBuilding().windMillSelections.get(index);
		GUIUtils.writeCSV(selection.getElectricEnergySupplyInkWh().toCSV());		
	}
	
	/**
	 * Does nothing when no selection is chosen in the view.
	 */
	void showWindMillEnergyChart() {
		WindMillFarmSelection selection = view.getSelectedItem();
		if (selection != null) {
			VectorChartDialog.show(selection.getElectricEnergySupplyInkWh(), "Produkcja energii elektrycznej");
		}
	}
	
	private final WindMillFarmView view = new WindMillFarmView(this);
	private ViewContainer container;
	private final BuildingManager buildingManager;	
	private final GlobalMediator mediator;
}
