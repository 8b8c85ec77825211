/*
 * Drives the vertical heat pump dialog through VerticalHeatPumpAlgorithm in two rounds of
 * editionComplete. The first round builds the input from the fields and the building demand,
 * computes the depth and shows the proposed area, borehole count and depth. The second round
 * applies the user's choice and stores the selection.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class VerticalHeatPumpEditPresenter extends AbstractPresenter {

	VerticalHeatPumpEditPresenter(Building building, VerticalHeatPumpInput input) {
		this.building = building;

		if (input != null) {
			view.setAvailableAreaInm2(Formatters.doubleToString(input.getAvailableAreaInm2()));
			view.setGroundType(input.getGroundType());
			view.setPumpEfficiency(Formatters.doubleToString(input.pumpParameters.getEfficiency()));
		}
	}

	void editionComplete() {
		// The algorithm's step decides the round. At step 1 nothing has been calculated yet, and a
		// successful calculateDepth moves it to step 2, so the next call takes the else branch.
		if (algorithm.getCurrentStep() == 1) {
			VerticalHeatPumpInput in = new VerticalHeatPumpInput();
			in.setHeatingEnergyDemand(building.getHeatingDemand());
			in.setWaterEnergyDemand(building.getWaterDemand());
			in.setAvailableAreaInm2(Parsers.parseDoubleNotEmpty(view.getAvailableAreaInm2(), "Podaj dostępną wielkość działki"));
			in.setGroundType(view.getGroundType());
			in.pumpParameters.setEfficiency(Parsers.parseDoubleNotEmpty(view.getPumpEfficiency(), "Podaj współczynnik efektywności energetycznej pompy (COP)."));

			algorithm.calculateDepth(in);
			view.setResults(algorithm.getRequiredAreaInm2(), algorithm.getBoreholeCount(), algorithm.getDepth());
		} else {

			// Accepting keeps the computed depth. Otherwise a user-entered depth is applied to the
			// same borehole count. Either path moves the algorithm to step 3, which getResult
			// requires.
			if (view.isAcceptSelected())
				algorithm.acceptCalculated();
			else if (view.iskeepAreaSelected())
				algorithm.changeDepthKeepRequiredArea(view.getDepthInm());
			selection = algorithm.getResult();
		}
	}

	@Override
	public void activateView() throws Exception {
		view.setVisible(true);
	}

	private final VerticalHeatPumpAlgorithm algorithm = new VerticalHeatPumpAlgorithm();

	private final Building building;
	
	final VerticalHeatPumpEitView view = new VerticalHeatPumpEitView(this);
	VerticalHeatPumpSelection selection;
}
