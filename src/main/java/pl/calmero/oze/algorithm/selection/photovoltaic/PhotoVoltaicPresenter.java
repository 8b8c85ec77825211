/*
 * Keeps the current building's list of photovoltaic selections and the panel view in step.
 * Creating, editing and recomputing all run an input through PhotoVoltaicAlgorithm.calculate,
 * store the result in the building's list and mark the building manager as modified. Edits and
 * recomputes also report the old and new selection to the mediator. The constructor registers this
 * presenter on the mediator. activateView sets the container, so it must run before createNew or
 * remove, which update the container's count. Indexes refer to the same positions as the view's
 * list, so both must keep the same order.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class PhotoVoltaicPresenter extends AbstractPresenter {

	public PhotoVoltaicPresenter(BuildingManager bm, GlobalMediator m) {
		buildingManager = bm;
		mediator = m;
		mediator.photoVoltaicPresenter = this;
	}

	@Override
	public void activateView(ViewContainer container) throws Exception {
		this.container = container;
		// With no building, the view keeps whatever list it had and the count is not updated; only
		// the view is installed.
		if (getBuilding()!=null) {
			view.setList(getBuilding().photoVoltaicPanelSelections);
			container.setCount(getBuilding().photoVoltaicPanelSelections.size());
		}
		container.setView(view);
	}
	
	/**
	 * Tworzy nowy dobór panelu fotowoltaicznego.
	 * @return Nowy dobór.
	 * @throws java.lang.Exception
	 */
	PhotoVoltaicSelection createNew() throws Exception {
		// sprawdza, czy jest zdefiniowany budynek i zapotrzebowanie na energię
		if (getBuilding()==null) throw new IllegalStateException("Zdefiniuj dane budynku.");
		// Fails only when both demands are missing; either one alone is enough to go on.
		if (getBuilding().getElectricDemand()==null && getBuilding().getCoolingDemand()==null) throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię elektryczną i/lub chłodzenie.");
		// uruchamia edycję danych dla algorytmu		   
		PhotoVoltaicEditPresenter p = new PhotoVoltaicEditPresenter(getBuilding(),null);
		p.activateView();
		// A null input means the edit presenter returned no data; the method then returns null,
		// the list is untouched and the view adds nothing.
		if (p.input!=null) {
			PhotoVoltaicSelection s =  PhotoVoltaicAlgorithm.calculate(p.input);
			s.setName("Panel fotowoltaiczny "+getBuilding().photoVoltaicPanelSelections.nextCounterValue());
			getBuilding().photoVoltaicPanelSelections.add(s);
			buildingManager.setModified(true);
			// The count is refreshed because the list grew by one; edit skips this step since it
			// replaces an entry in place.
			container.setCount(getBuilding().photoVoltaicPanelSelections.size());
			return s;
		}
		else return null;
	}

	/**
	 * Usuwa panel.
	 * @param index 
	 */
	public void remove(int index) {
		// sprawdza, czy selekcja jest używana
		if (buildingManager.isUsed(getBuilding().photoVoltaicPanelSelections.get(index))) throw new IllegalStateException("Obiekt jest używany.");		
		// Reached only when the selection is not in use; a used selection throws before the list
		// or the modified flag changes.
		buildingManager.setModified(true);
		getBuilding().photoVoltaicPanelSelections.remove(index);		
		container.setCount(getBuilding().photoVoltaicPanelSelections.size());
	}

	/**
	 * Edytuje selekcję panelu.
	 * @param index Indeks.
	 */
	public PhotoVoltaicSelection edit(int index) throws Exception {
		// uruchamia edycję danych dla algorytmu
		PhotoVoltaicSelection selection = getBuilding().photoVoltaicPanelSelections.get(index);	
		PhotoVoltaicInput in = selection.getInput();
		// Unlike createNew, which passes null, the stored input is handed to the edit presenter.
		PhotoVoltaicEditPresenter p = new PhotoVoltaicEditPresenter(getBuilding(),in);
		p.activateView();
		if (p.input!=null) {
			PhotoVoltaicSelection s =  PhotoVoltaicAlgorithm.calculate(p.input);
			// The recalculated selection keeps the old name, so replacing it does not take a new
			// counter value.
			s.setName(selection.getName());
			getBuilding().photoVoltaicPanelSelections.set(index, s);
			buildingManager.setModified(true);
			// The mediator gets both the replaced object and its successor.
			mediator.selectionModified(selection,s);
			return s;
		}
		else return null;
	}

	/**
	 * Odbiera zapotrzebowanie na energię elektryczną.
	 */
	public void electricEnergyDemandModified() {
		// Each stored selection's existing input object is overwritten with the building's current
		// electric demand, cooling demand and coordinates, then recalculated and replaced at the
		// same index.
		List<PhotoVoltaicSelection> list = getBuilding().photoVoltaicPanelSelections;
		for (int index=0;index<list.size();index++) {
			PhotoVoltaicSelection selection = list.get(index);
			PhotoVoltaicInput input = selection.getInput();
			// ponownie uruchamia obliczenia
			input.setElectricEnergyDemand(getBuilding().getElectricDemand());
			input.setCoolingEnergyDemand(getBuilding().getCoolingDemand());
			input.setCoordinates(getBuilding().getGeoCoordinates());
			PhotoVoltaicSelection s = recalculate(input, index);
			mediator.selectionModified(selection,s);			
		}
		// Refreshes the view with the rebuilt entries; setList keeps the previously selected
		// index.
		view.setList(list);
	}

	/**
	 * Requires a valid index; the name is read from the old entry before it is overwritten by set.
	 */
	private PhotoVoltaicSelection recalculate(PhotoVoltaicInput input, int index) {
		PhotoVoltaicSelection result = PhotoVoltaicAlgorithm.calculate(input);
		// podmienia na nowy element
		result.setName(getBuilding().photoVoltaicPanelSelections.get(index).getName());
		getBuilding().photoVoltaicPanelSelections.set(index,result);
		return result;
	}

	/**
	 * Eksportuje dostawę energii elektrycznej.
	 * @param index Indeks.
	 * @throws java.lang.Exception
	 */
	void exportSupplyEnergy(int index) throws Exception {
		PhotoVoltaicSelection s = getBuilding().photoVoltaicPanelSelections.get(index);
		// Exports the selection's hourly supply vector as CSV through GUIUtils.
		GUIUtils.writeCSV(s.getElectricEnergySupplyInkWh().toCSV());
	}

	public Building getBuilding() {
		return buildingManager.getBuilding();
	}
	
	/**
	 * Wyświetla wykres dla produkcji energii ogniw fotowoltaicznych.
	 */
	void showPhotoVoltaicChart() {
		// Acts on the view's selected item rather than an index, and does nothing when none is
		// selected.
		PhotoVoltaicSelection s = view.getSelectedItem();
		if (s!=null) {
			VectorChartDialog.show(s.getElectricEnergySupplyInkWh(),"Produkcja energii elektrycznej");
		}
	}
	
	// obiekt widoku
	private final PhotoVoltaicView view = new PhotoVoltaicView(this);
	// manager budynku
	private final BuildingManager buildingManager;
	// kontener
	private ViewContainer container;
	// mediator
	private final GlobalMediator mediator;
}
