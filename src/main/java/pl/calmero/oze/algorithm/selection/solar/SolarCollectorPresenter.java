/*
 * Keeps the current building's list of solar collector selections in step with a Swing view and
 * the building manager. Every create or edit opens a SolarCollectorEditPresenter dialog, passes
 * its input to SolarCollectorAlgorithm.calculate, and stores the new selection in the building's
 * list, either appended or replacing the entry at the same index. Replacements are reported to the
 * mediator with the old and new objects. activateView must run first, since it sets the container
 * that createNew and remove use to update the count.
 */
package pl.calmero.oze.algorithm.selection.solar;

import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class SolarCollectorPresenter extends AbstractPresenter {

	public SolarCollectorPresenter(BuildingManager buildingManager,
			GlobalMediator mediator) {
		this.buildingManager = buildingManager;
		this.mediator = mediator;
		// Publishes this instance through the mediator's field so code holding the mediator can
		// reach the presenter.
		mediator.solarCollectorPresenter = this;
	}

	@Override
	public void activateView(ViewContainer container) throws Exception {
		this.container = container;
		// The building can be null before its data is defined; the view is then shown without
		// loading a list or setting a count.
		if (getBuilding() != null) {
			view.setList(getBuilding().solarCollectorSelections);
			container.setCount(getBuilding().solarCollectorSelections.size());
		}
		container.setView(view);
	}

	/**
	 * Dodaje nowy kolektor słoneczny.
	 * 
	 * @throws Exception
	 */
	SolarCollectorSelection createNew() throws Exception {

		if (getBuilding() == null) {
			throw new IllegalStateException("Zdefiniuj dane budynku.");
		}
		
		if (getBuilding().getWaterDemand() == null) {
			throw new IllegalStateException(
					"Zdefiniuj zapotrzebowanie na energię dla CWU.");
		}
		
		// A null input tells the dialog to start from a new input instead of an existing one.
		SolarCollectorEditPresenter p = new SolarCollectorEditPresenter(
				getBuilding(), null);
		p.activateView();
		// A null p.input after the dialog means nothing is created, the list is untouched and null
		// is returned.
		if (p.input != null) {
			SolarCollectorSelection s = SolarCollectorAlgorithm
					.calculate(p.input);
			s.setName("Kolektor słoneczny "
					+ getBuilding().solarCollectorSelections.nextCounterValue());
			getBuilding().solarCollectorSelections.add(s);
			buildingManager.setModified(true);
			container.setCount(getBuilding().solarCollectorSelections.size());
			return s;
		}
		return null;
	}

	/**
	 * Usuwa kolektor o danym idneksie.
	 * 
	 * @param index
	 */
	public void remove(int index) {
		// The in-use check runs before any change, so a refused removal leaves the list and the
		// modified flag as they were.
		if (buildingManager.isUsed(getBuilding().solarCollectorSelections
				.get(index))) {
			throw new IllegalStateException("Obiekt jest używany.");
		}
		buildingManager.setModified(true);
		getBuilding().solarCollectorSelections.remove(index);
		container.setCount(getBuilding().solarCollectorSelections.size());
	}

	/**
	 * Modifikuje kolektor o danym indeksie.
	 * 
	 * @param index
	 */
	public SolarCollectorSelection edit(int index) throws Exception {
		SolarCollectorSelection selection = getBuilding().solarCollectorSelections
				.get(index);
		SolarCollectorInput in = selection.getInput();
		SolarCollectorEditPresenter p = new SolarCollectorEditPresenter(
				getBuilding(), in);
		p.activateView();
		if (p.input != null) {
			SolarCollectorSelection s = recalculate(p.input, index);
			buildingManager.setModified(true);
			// selection is the object read before recalculate replaced it, so the mediator
			// receives the old and new instances.
			mediator.selectionModified(selection, s);
			return s;
		}
		return null;
	}

	/**
	 * Zapotrzebowanie na ciepło uległo zmianie. Przelicza wszystkie doboru.
	 */
	public void heatDemandModified() {
		
		List<SolarCollectorSelection> list = getBuilding().solarCollectorSelections;
		
		for (int index = 0; index < list.size(); index++) {
			SolarCollectorSelection selection = list.get(index);
			SolarCollectorInput input = selection.getInput();
			// Each stored input is changed in place to the building's current heating demand,
			// water demand and coordinates before it is recalculated.
			input.setHeatingEnergyDemand(getBuilding().getHeatingDemand());
			input.setWaterEnergyDemand(getBuilding().getWaterDemand());
			input.setCoordinates(getBuilding().getGeoCoordinates());
			SolarCollectorSelection s = recalculate(input, index);
			mediator.selectionModified(selection, s);
		}
		
		// Reloads the view so it shows the new objects that now sit at every index.
		view.setList(list);
	}

	private SolarCollectorSelection recalculate(SolarCollectorInput input, int index) {
		
		SolarCollectorSelection result = SolarCollectorAlgorithm.calculate(input);

		// Carries over the name of the entry being replaced, because the algorithm returns a
		// selection without one.
		result.setName(getBuilding().solarCollectorSelections.get(index)
				.getName());

		// aktualizuj
		getBuilding().solarCollectorSelections.set(
				index,
				result);
		
		return result;
	}
	

	/**
	 * Eksportuje godzinowy wektor produkcji energii cieplnej do pliku csv.
	 * 
	 * @param index
	 */
	void exportHeatEnergy(int index) throws Exception {
		SolarCollectorSelection s = getBuilding().solarCollectorSelections
				.get(index);
		GUIUtils.writeCSV(s.getHeatEnergySupplyInkWh().toCSV());
	}

	public Building getBuilding() {
		return buildingManager.getBuilding();
	}

	void showSolarCollectorChart() {
		SolarCollectorSelection s = view.getSelectedItem();
		if (s != null)
			VectorChartDialog.show(s.getHeatEnergySupplyInkWh(),
					"Produkcja ciepła");
	}

	/**
	 * Field initializers run before the constructor body, so the view is built while
	 * buildingManager is still null.
	 */
	private final SolarCollectorView view = new SolarCollectorView(this);
	private final BuildingManager buildingManager;
	/**
	 * Null until activateView sets it.
	 */
	private ViewContainer container;
	private final GlobalMediator mediator;

}
