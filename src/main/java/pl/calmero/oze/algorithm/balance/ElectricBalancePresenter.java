/*
 * Keeps the building's list of electric energy balances in step with user actions and changes to
 * source selections. createNew and edit open an edit presenter, and when it yields an input they
 * run ElectricBalancer, store the result, notify the mediator and mark the building modified.
 * remove refuses balances still in use, and the container count follows the list size after
 * changes.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.VectorChartDialog;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

/**
 * Bilans energii elektrycznej.
 */
public final class ElectricBalancePresenter extends AbstractPresenter {

	/**
	 * Registers itself in the mediator's electricBalancePresenter field during construction.
	 */
	public ElectricBalancePresenter(BuildingManager buildingManager, GlobalMediator mediator) {
		this.buildingManager = buildingManager;
		this.mediator = mediator;
		mediator.electricBalancePresenter = this;
	}

	/**
	 * Without a building, the view gets no list and the count is left unchanged, but the view is
	 * still shown.
	 */
	@Override
	public void activateView(ViewContainer container) throws Exception {
		this.container = container;
		if (getBuilding() != null) {
			view.setList(getBuilding().electricBalances);
			container.setCount(getBuilding().electricBalances.size());
		}
		container.setView(view);
	}

	/**
	 * Requires a building with electric or cooling demand. A null input after activateView means
	 * no balance was made, so null is returned. The name takes the next counter value, e.g.
	 * "Bilans energii elektrycznej 3".
	 */
	Object createNew() throws Exception {
		if (getBuilding() == null) {
			throw new IllegalStateException("Zdefiniuj dane budynku.");
		}
		if (getBuilding().getElectricDemand() == null && getBuilding().getCoolingDemand() == null) {
			throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię elektryczną i/lub chłodzenie.");
		}
		ElectricBalanceEditPresenter editPresenter = new ElectricBalanceEditPresenter(getBuilding(), null);
		editPresenter.activateView();
		if (editPresenter.input != null) {
			ElectricEnergyBalance result = new ElectricBalancer(editPresenter.input).balance();
			result.setName("Bilans energii elektrycznej " + getBuilding().electricBalances.nextCounterValue());
			getBuilding().electricBalances.add(result);
			mediator.balanceCreated();
			buildingManager.setModified(true);
			container.setCount(getBuilding().electricBalances.size());
			return result;
		}
		return null;
	}

	/**
	 * The new balance replaces the old one at the same index under the old name, and the mediator
	 * receives both objects.
	 */
	Object edit(int index) throws Exception {
		ElectricEnergyBalance originalResult = getBuilding().electricBalances.get(index);
		ElectricBalanceEditPresenter editPresenter = new ElectricBalanceEditPresenter(getBuilding(), originalResult.getInput());
		editPresenter.activateView();
		if (editPresenter.input != null) {
			ElectricEnergyBalance newResult = recalculate(editPresenter.input, index);
			mediator.balanceModified(originalResult, newResult);
			buildingManager.setModified(true);
			return newResult;
		}
		return null;
	}

	/**
	 * The in-use check comes first, so a used balance stays in the list and the building is not
	 * marked modified.
	 */
	void remove(int index) {
		if (buildingManager.isUsed(getBuilding().electricBalances.get(index))) {
			throw new IllegalStateException("Obiekt jest używany.");
		}
		buildingManager.setModified(true);
		getBuilding().electricBalances.remove(index);
		mediator.balanceRemoved();
		container.setCount(getBuilding().electricBalances.size());
	}

	/**
	 * Every input first gets the building's current demands, including inputs that are not
	 * recalculated. Sources are matched by reference; if both primary and peak match, the balance
	 * is recalculated twice.
	 */
	public void selectionModified(Selection original, Selection modified) {
		for (int index = 0; index < getBuilding().electricBalances.size(); index++) {
			ElectricEnergyBalance originalResult = getBuilding().electricBalances.get(index);
			ElectricBalanceInput input = originalResult.getInput();
			input.setElectricEnergyDemand(getBuilding().getElectricDemand());
			input.setCoolingEnergyDemand(getBuilding().getCoolingDemand());

			if (input.getPrimaryElectricSource() == original) {
				input.setPrimaryElectricSource(modified);
				ElectricEnergyBalance newResult = recalculate(input, index);
				mediator.balanceModified(originalResult, newResult);
			}
			if (input.getPeakElectricSource() == original) {
				input.setPeakElectricSource(modified);
				ElectricEnergyBalance newResult = recalculate(input, index);
				mediator.balanceModified(originalResult, newResult);
			}
		}
		view.setList(getBuilding().electricBalances);
	}

	/**
	 * Copies the old name onto the new result, so a recalculated balance keeps its name.
	 */
	private ElectricEnergyBalance recalculate(ElectricBalanceInput input, int index) {
		ElectricEnergyBalance result = new ElectricBalancer(input).balance();
		result.setName(getBuilding().electricBalances.get(index).getName());
		getBuilding().electricBalances.set(index, result);
		return result;
	}

	void exportEnergySurplus(int index) throws Exception {
		ElectricEnergyBalance s = getBuilding().electricBalances.get(index);
		GUIUtils.writeCSV(s.getElectricEnergySurplus().toCSV());
	}

	void showEnergySurplusChart(int index) {
		ElectricEnergyBalance s = getBuilding().electricBalances.get(index);
		VectorChartDialog.show(s.getElectricEnergySurplus(), "Nadwyżki/niedobory energii elektrycznej", true);
	}

	public Building getBuilding() {
		return buildingManager.getBuilding();
	}
	private final ElectrictBalanceView view = new ElectrictBalanceView(this);
	private final BuildingManager buildingManager;
	private ViewContainer container;
	private final GlobalMediator mediator;


}
