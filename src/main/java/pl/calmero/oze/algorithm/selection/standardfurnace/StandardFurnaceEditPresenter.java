/*
 * Drives the modal furnace edit dialog. The constructor fills the view from the building's peak
 * demand and any existing input. The OK handler calls editionComplete to build a fresh input, and
 * callers then read input, which stays null when the dialog is cancelled.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class StandardFurnaceEditPresenter extends AbstractPresenter {

	StandardFurnaceEditPresenter(Building b, StandardFurnaceInput in) {
		building = b;
		// The summed nominal power is the default; a stored positive power overrides it below, so
		// a saved power of zero falls back to the peak.
		view.setPower(Formatters.doubleToString(calculateMaxDemand(b)));

		if(in!=null) {
			view.setFuelType(in.getFuelType());
			if(in.getFurnacePowerInkW()>0)
				view.setPower(Formatters.doubleToString(in.getFurnacePowerInkW()));
			view.setEfficiency(Formatters.percentToString(in.getFurnaceEfficiency()));
			view.setStandardSeason(in.isStandardSeason());
		}  
	}

	void editionComplete() {
		var in = new StandardFurnaceInput();

		// Demand is read from the building at this moment, not copied from the edited input, so an
		// edit always picks up the current demand.
		in.setHeatingEnergyDemand(building.getHeatingDemand());
		in.setWaterEnergyDemand(building.getWaterDemand());

		in.setFuelType(view.getFuelType());
		in.setFurnacePowerInkW( Parsers.parseDoubleNotEmpty(view.getPower(), "Podaj moc kotła.") );
		in.setFurnaceEfficiency( Parsers.parsePercentNotEmpty(view.getEfficiency(), "Podaj sprawność kotła.") );

		in.setStandardSeason(view.isStandardSeason());

		// This is assigned only after both parses succeed, so a parse error leaves input
		// unchanged.
		this.input = in;
	}

	@Override
	public void activateView() throws Exception {
		view.setVisible(true);
	}

	private double calculateMaxDemand(Building b) {
		double result = 0;
		if(b.getHeatingDemand()!=null)
			result += b.getHeatingDemand().getNominalPowerInkW();
		if(b.getWaterDemand()!=null)
			result += b.getWaterDemand().getMonimalPowerInkW();
		return result;
	}

	StandardFurnaceInput input;
	private final Building building;
	private final StandardFurnaceEditView view = new StandardFurnaceEditView(this);

}
