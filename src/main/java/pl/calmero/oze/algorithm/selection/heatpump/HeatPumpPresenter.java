/*
 * Manages the heat pump selections stored on the current building: it fills the view, creates
 * horizontal and vertical selections through their edit dialogs, edits, removes and recalculates
 * them, and exports or charts their hourly vectors. Changes to the list mark the building manager
 * modified. Adding or removing also refreshes the count shown by the container, so activateView
 * must have set the container first. Edits and recalculations pass the old and new selection to
 * the mediator. Horizontal results come from HorisontalHeatPumpAlgorithm.calculate on the editor's
 * input, while the vertical editor returns a finished selection.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.ArrayListWithCounter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

/**
 * Wszystkie operacje na pompach ciepła. Przechowuje kolekcję dostępnych pomp w
 * budynku.
 * 
 */
public final class HeatPumpPresenter extends AbstractPresenter {

	/**
	 * Tworzy kontroler.
	 */
	public HeatPumpPresenter(BuildingManager buildingManager,
			GlobalMediator mediator) {
		this.buildingManager = buildingManager;
		this.mediator = mediator;
		// Registers on the mediator in the constructor, so the link exists as soon as the
		// presenter does.
		mediator.heatPumpPresenter = this;
	}

	private VerticalHeatPumpAlgorithm verticalAlgorithm;

	@Override
	public void activateView(ViewContainer contaier) throws Exception {
		this.container = contaier;

		// With no building loaded, the view is shown without a list or count.
		if (getBuilding() != null) {
			// Bezpośrednie podstawienie
			view.setList(getBuilding().heatPumpSelections);
			container.setCount(getBuilding().heatPumpSelections.size());
		}

		contaier.setView(view);
	}

	Object createNewHorisontal() throws Exception {
		if (getBuilding() == null)
			throw new IllegalStateException("Zdefiniuj dane budynku.");

		// At least one of heating or water demand is needed. Both null throws, and either one
		// alone is enough.
		if (getBuilding().getHeatingDemand() == null
				&& getBuilding().getWaterDemand() == null)
			throw new IllegalStateException(
					"Zdefiniuj zapotrzebowanie na energię CO i/lub CWU.");

		HorisontalHeatPumpEditPresenter editor = new HorisontalHeatPumpEditPresenter(
				getBuilding(), null);

		editor.activateView();

		// A null editor.input after the dialog means nothing is calculated or added, and null is
		// returned.
		if (editor.input != null) {
			HorisontalHeatPumpSelection newObject = HorisontalHeatPumpAlgorithm
					.calculate(editor.input);

			// The name ends with the list's next counter value, e.g. "... 3", taken before the
			// object is added.
			newObject.setName("Pompa ciepła z poziomym wymiennikiem "
					+ getBuilding().heatPumpSelections.nextCounterValue());

			getBuilding().heatPumpSelections.add(newObject);
			buildingManager.setModified(true);
			container.setCount(getBuilding().heatPumpSelections.size());
			return newObject;
		} else
			return null;
	}

	Object createNewVertical() throws Exception {
		if (getBuilding() == null)
			throw new IllegalStateException("Zdefiniuj dane budynku.");

		if (getBuilding().getHeatingDemand() == null
				&& getBuilding().getWaterDemand() == null)
			throw new IllegalStateException(
					"Zdefiniuj zapotrzebowanie na energię CO i/lub CWU.");

		VerticalHeatPumpEditPresenter editor = new VerticalHeatPumpEditPresenter(
				getBuilding(), null);

		editor.activateView();

		// Unlike the horizontal path, the count is refreshed and editor.selection returned even
		// when it is null.
		if (editor.selection != null) {
			editor.selection.setName("Pompa ciepła z pionowym wymiennikiem "
					+ getBuilding().heatPumpSelections.nextCounterValue());

			getBuilding().heatPumpSelections.add(editor.selection);
			buildingManager.setModified(true);
		}

		container.setCount(getBuilding().heatPumpSelections.size());
		return editor.selection;
	}

	/**
	 * Edycja istniejącego obiektu.
	 */
	public Object edit(int row) throws Exception {
		// row must be a valid index into heatPumpSelections. The class of the stored input decides
		// which editor opens.
		HeatPumpSelection<?> s = getBuilding().heatPumpSelections.get(row);
		HeatPumpInput input = s.getInput();

		if (input instanceof HorisontalHeatPumpInput) {
			HorisontalHeatPumpEditPresenter editor = new HorisontalHeatPumpEditPresenter(
					getBuilding(), (HorisontalHeatPumpInput) input);

			editor.activateView();

			if (editor.input != null) {
				HorisontalHeatPumpSelection newObject = HorisontalHeatPumpAlgorithm
						.calculate(editor.input);

				// The new result keeps the old name and takes the same row, and the mediator
				// receives both old and new objects.
				newObject.setName(s.getName());
				getBuilding().heatPumpSelections.set(row, newObject);
				buildingManager.setModified(true);
				mediator.selectionModified(s, newObject);
				return newObject;
			} else
				return null;

		} else { // Pionowy
			// Any input that is not horizontal is cast to VerticalHeatPumpInput, so another
			// subtype would throw ClassCastException here.
			VerticalHeatPumpEditPresenter editor = new VerticalHeatPumpEditPresenter(
					getBuilding(), (VerticalHeatPumpInput) input);

			editor.activateView();

			if (editor.selection != null) {
				editor.selection.setName(s.getName());
				getBuilding().heatPumpSelections.set(row, editor.selection);
				buildingManager.setModified(true);
				mediator.selectionModified(s, editor.selection);
			}

			return editor.selection;
		}
	}

	/**
	 * Usuwa element.
	 */
	public void remove(int row) {
		// Removal is refused while the manager reports the selection as used. The check comes
		// first, so a refused removal leaves the modified flag untouched.
		if (buildingManager.isUsed(getBuilding().heatPumpSelections.get(row)))
			throw new IllegalStateException("Obiekt jest używany.");

		buildingManager.setModified(true);

		getBuilding().heatPumpSelections.remove(row);
		container.setCount(getBuilding().heatPumpSelections.size());
	}

	/**
	 * Wykona się po zmianie zapotrzebowania na ciepło. Przelicza na nowo
	 * elementy kolekcji.
	 */
	public void heatDemandModified() {
		ArrayListWithCounter<HeatPumpSelection> list = getBuilding().heatPumpSelections;

		for (int i = 0; i < list.size(); i++) {
			HeatPumpSelection<?> s = list.get(i);
			HeatPumpInput input = s.getInput();
			// Each stored input is pointed at the building's current demands before recalculating,
			// and each row is replaced in place by index.
			input.setHeatingEnergyDemand(getBuilding().getHeatingDemand());
			input.setWaterEnergyDemand(getBuilding().getWaterDemand());
			final HeatPumpSelection<?> s2 = recalculate(input, i);
			// The mediator gets the pre-recalculation object s and its replacement s2.
			mediator.selectionModified(s, s2);
		}

		// Passes the list to the view again after the loop, so replaced rows are shown.
		view.setList(list);
	}

	/**
	 * Uruchamiany gdy zmieni się obliczone zapotrzebowanie na ciepło.
	 */
	private HeatPumpSelection<?> recalculate(HeatPumpInput input, int i) {
		if (input instanceof HorisontalHeatPumpInput) {
			HorisontalHeatPumpSelection s2 = HorisontalHeatPumpAlgorithm
					.calculate((HorisontalHeatPumpInput) input);
			// The name is read from row i before set replaces that row.
			s2.setName(getBuilding().heatPumpSelections.get(i).getName());
			getBuilding().heatPumpSelections.set(i, s2);
			return s2;
		}

		// A calculated depth above 100 triggers changeDepthKeepRequiredArea(100), otherwise the
		// calculated result is accepted. Example: 140 becomes 100, while 80 is kept as is.
		VerticalHeatPumpAlgorithm algorithm = new VerticalHeatPumpAlgorithm();
		algorithm.calculateDepth((VerticalHeatPumpInput) input);

		if (algorithm.getDepth() > 100)
			algorithm.changeDepthKeepRequiredArea(100);
		else
			algorithm.acceptCalculated();

		VerticalHeatPumpSelection s2 = algorithm.getResult();

		s2.setName(getBuilding().heatPumpSelections.get(i).getName());
		getBuilding().heatPumpSelections.set(i, s2);
		return s2;
	}

	/**
	 * Eksport wektora produkcji ciepła do formatu CSV.
	 */
	void exportHeatEnergy(int row) throws Exception {
		HeatPumpSelection<?> selection = getBuilding().heatPumpSelections
				.get(row);
		// Exports the composite of heating and hot-water supply, not the heating vector alone.
		GUIUtils.writeCSV(selection.getHeatEnergySupplyInkWh().toCSV());
	}

	/**
	 * Eksport wektora zwużycia energi elektrycznej do formatu CSV.
	 */
	void exportElectricDemand(int row) throws Exception {
		HeatPumpSelection<?> selection = getBuilding().heatPumpSelections
				.get(row);
		GUIUtils.writeCSV(selection.getElectricDemand().toCSV());
	}

	/**
	 * Skrót do aktualnego budynku.
	 */
	private Building getBuilding() {
		return buildingManager.getBuilding();
	}

	private final BuildingManager buildingManager;

	private HeatPumpView view = new HeatPumpView(this);

	void showHeatSupplyChart() {
		// Without a selected item, neither chart is shown.
		HeatPumpSelection s = view.getSelectedItem();

		if (s != null)
			VectorChartDialog.show(s.getHeatEnergySupplyInkWh(),
					"Produkcja ciepła");
	}

	void showElectricDemandChart() {
		HeatPumpSelection s = view.getSelectedItem();

		if (s != null)
			VectorChartDialog.show(s.getElectricDemand(),
					"Zapotrzebowanie na energię elektryczną");
	}

	private ViewContainer container;
	private final GlobalMediator mediator;
}
