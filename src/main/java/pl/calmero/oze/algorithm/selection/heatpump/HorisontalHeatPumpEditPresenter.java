/*
 * Collects the horizontal heat pump settings through a modal dialog and turns them into a
 * HorisontalHeatPumpInput that also carries the building's heating and water demand. The
 * constructor fills the view from an earlier input, if one is given. The view calls
 * editionComplete when OK is pressed.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class HorisontalHeatPumpEditPresenter extends AbstractPresenter {

	HorisontalHeatPumpEditPresenter(Building building, HorisontalHeatPumpInput input) {
		this.building = building;
		if (input != null) {
			view.setAvailableAreaInm2(Formatters.doubleToString(input.getAvailableAreaInm2()));
			view.setGroundType(input.getGroundType());
			view.setPumpEfficiency(Formatters.doubleToString(input.pumpParameters.getEfficiency()));
		}
	}

	void editionComplete() {
		HorisontalHeatPumpInput in = new HorisontalHeatPumpInput();
		in.setAvailableAreaInm2(Parsers.parseDoubleNotEmpty(view.getAvailableAreaInm2(), "Podaj dostępną wielkość działki"));
		in.setGroundType(view.getGroundType());
		in.pumpParameters.setEfficiency(Parsers.parseDoubleNotEmpty(view.getPumpEfficiency(), "Podaj współczynnik efektywności energetycznej pompy (COP)."));
		in.setHeatingEnergyDemand(building.getHeatingDemand());
		in.setWaterEnergyDemand(building.getWaterDemand());
		// This is assigned only after every field has parsed, so a failed parse keeps the previous
		// value. The field stays null until an edit is confirmed, even when the constructor was
		// given an input.
		input = in;
	}

	@Override
	public void activateView() throws Exception {
		view.setVisible(true);
	}

	/**
	 * The view is created at its declaration, before the constructor body runs, so the constructor
	 * can already fill its fields.
	 */
	final HorisontalHeatPumpEditView view = new HorisontalHeatPumpEditView(this);
	private final Building building;
	HorisontalHeatPumpInput input;
}
