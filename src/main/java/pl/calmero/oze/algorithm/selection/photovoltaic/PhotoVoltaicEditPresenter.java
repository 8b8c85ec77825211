/*
 * Mediates between the photovoltaic edit dialog and a building. The constructor copies an existing
 * input into the view, and editionComplete, called from the dialog's OK handler, reads the fields
 * back, validates them and builds a fresh PhotoVoltaicInput with the building's location and
 * demands.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Check;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class PhotoVoltaicEditPresenter extends AbstractPresenter {

	PhotoVoltaicEditPresenter(final Building building, final PhotoVoltaicInput initialInput) {
		this.building = building;
		if (initialInput != null) {
			final PanelParameters panel = initialInput.panelPerameters;
			view.setAngle(initialInput.getAngle());
			view.setWordlDirection(initialInput.getDiretion());
			view.setAvailableArea(Formatters.doubleToString(initialInput.getAvailableAreaInm2()));
			view.setPhotoLength(Formatters.doubleToString(panel.getLengthInm()));
			view.setPhotoWidth(Formatters.doubleToString(panel.getWidthInm()));
			view.setPhotoPower(Formatters.doubleToString(panel.getPowerInW()));
		}
	}

	/**
	 * Stays null until editionComplete finishes; a failed or cancelled edit leaves the previous
	 * value.
	 */
	PhotoVoltaicInput input;

	void editionComplete() {
		final PhotoVoltaicInput newInput = new PhotoVoltaicInput();
		final PanelParameters panel = newInput.panelPerameters;
		newInput.setCoordinates(building.getGeoCoordinates());
		newInput.setElectricEnergyDemand(building.getElectricDemand());
		newInput.setCoolingEnergyDemand(building.getCoolingDemand());
		newInput.setDiretion(view.getWorldDirection());
		newInput.setAngle(view.getAngle());
		newInput.setAvailableAreaInm2(Parsers.parseDoubleNotEmpty(view.getAvailableArea(),
				"Podaj dostepną powierdzchnię pod panele."));
		panel.setLengthInm(Parsers.parseDoubleNotEmpty(view.getPhotoLengt(), "Podaj długość panelu."));
		panel.setWidthInm(Parsers.parseDoubleNotEmpty(view.getPhotoWidth(), "Podaj szerokość panelu"));
		// Length and width are already set, so the panel area is known; an available area of 1.5
		// m² rejects a 1.6 × 1 m panel before power is even parsed.
		Check.throwIf(newInput.getAvailableAreaInm2() < panel.getAreaInm2(), "<html>Dostępna powierzchnia musi pomieścić"
				+ " przynajmniej jeden panel (" + Formatters.doubleToString(panel.getAreaInm2()) + " m"
				+ "<sup>2</sup>).</html>");
		panel.setPowerInW(Parsers.parseDoubleNotEmpty(view.getPhotoPower(), "Podaj moc panelu."));
		input = newInput;
	}

	@Override
	public void activateView() throws Exception {
		view.setVisible(true);
	}

	/**
	 * Built during field initialisation, before the constructor body runs, so the constructor can
	 * fill it.
	 */
	final PhotoVoltaicEditView view = new PhotoVoltaicEditView(this);
	private final Building building;
}
