/*
 * Manages the current building's list of heat balances: creating, editing, removing, exporting and
 * charting them. Creating and editing open a HeatBalanceEditPresenter, run HeatBalancer on the
 * input it returns, store the result in the list, notify the mediator and mark the building as
 * modified. The mediator holds this presenter so it can call selectionModified when a heat source
 * changes. activateView must run before createNew or remove, because both update the container's
 * count.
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

public class HeatBalancePresenter extends AbstractPresenter {

    public HeatBalancePresenter(BuildingManager manager, GlobalMediator mediator) {
        this.buildingManager = manager;
        this.mediator = mediator;
        // Registers this instance with the mediator, which shares it with other parts of the
        // program.
        mediator.heatBalancePresenter = this;
    }

    @Override
    public void activateView(ViewContainer container) throws Exception {
        this.container = container;
        if (getBuilding() != null) {
            view.setList(getBuilding().heatBalances);
            // With no building loaded the list is left unset, but the view is still shown.
            container.setCount(getBuilding().heatBalances.size());
        }
        container.setView(view);
    }

    Object createNew() throws Exception {
        if (getBuilding() == null) {
            throw new IllegalStateException("Zdefiniuj dane budynku.");
        }
        // At least one of the heating and water demands must exist; either alone is enough.
        if (getBuilding().getHeatingDemand() == null && getBuilding().getWaterDemand() == null) {
            throw new IllegalStateException("Zdefiniuj zapotrzebowanie na ciepło na potrzeby CO i/lub CWU.");
        }
        HeatBalanceEditPresenter s = new HeatBalanceEditPresenter(getBuilding(), null);
        s.activateView();
        // A null input means the dialog closed without a successful editionComplete, so nothing is
        // added and null is returned.
        if (s.input != null) {
            HeatEnergyBalance balance = new HeatBalancer(s.input).balance();
            // The counter comes from the list itself, so names keep counting even after balances
            // are removed.
            balance.setName("Bilans ciepła " + getBuilding().heatBalances.nextCounterValue());
            getBuilding().heatBalances.add(balance);
            mediator.balanceCreated();
            buildingManager.setModified(true);
            container.setCount(getBuilding().heatBalances.size());
            return balance;
        } else {
            return null;
        }
    }

    void remove(int index) {
        // A balance that the building manager reports as used elsewhere cannot be deleted.
        if (buildingManager.isUsed(getBuilding().heatBalances.get(index))) {
            throw new IllegalStateException("Obiekt jest używany.");
        }
        buildingManager.setModified(true);
        getBuilding().heatBalances.remove(index);
        mediator.balanceRemoved();
        container.setCount(getBuilding().heatBalances.size());
    }

    Object edit(int index) throws Exception {
        HeatEnergyBalance oldBalance = getBuilding().heatBalances.get(index);
        HeatBalanceEditPresenter presenter
                = new HeatBalanceEditPresenter(getBuilding(), oldBalance.getInput());
        presenter.activateView();
        HeatEnergyBalance newBalance;
        if (presenter.input != null) {
            // The recalculated balance replaces the old one at the same index and keeps its name.
            // The mediator receives both, so dependants can switch from the old object to the new
            // one.
            newBalance = recalculate(presenter.input, index);
            mediator.balanceModified(oldBalance, newBalance);
            buildingManager.setModified(true);
            return newBalance;
        } else {
            return null;
        }

    }

    public void selectionModified(Selection oldSelection, Selection newSelection) {
        for (int i = 0; i < getBuilding().heatBalances.size(); i++) {
            HeatEnergyBalance oldBalance = getBuilding().heatBalances.get(i);
            HeatBalanceInput balanceInput = oldBalance.getInput();
            // Demand and coordinates are refreshed in every balance's input, but a new balance is
            // computed only for inputs whose source matched. Other balances keep their old results
            // until they are next recalculated.
            balanceInput.setHeatingEnergyDemand(getBuilding().getHeatingDemand());
            balanceInput.setWaterEnergyDemand(getBuilding().getWaterDemand());
            if (balanceInput.getHeatingInstallationParameters() != null) {
                balanceInput.getHeatingInstallationParameters().setGeoCoordinates(getBuilding().getGeoCoordinates());
            }
            boolean changed = false;
            // Matching is by reference. One selection used as both primary and peak updates both
            // roles and triggers a single recalculation.
            if (balanceInput.getPrimaryHeatSource() == oldSelection) {
                balanceInput.setPrimaryHeatSource(newSelection);
                changed = true;
            }
            if (balanceInput.getPeakHeatSource() == oldSelection) {
                balanceInput.setPeakHeatSource(newSelection);
                changed = true;
            }
            if (changed) {
                HeatEnergyBalance newBalance = recalculate(balanceInput, i);
                mediator.balanceModified(oldBalance, newBalance);
            }
        }
        // Refreshed after the loop because recalculate may have swapped list entries.
        view.setList(getBuilding().heatBalances);
    }

    private HeatEnergyBalance recalculate(HeatBalanceInput input, int index) {
        HeatEnergyBalance newBalance = new HeatBalancer(input).balance();
        // The name is read before set replaces the entry, so it comes from the balance being
        // replaced.
        newBalance.setName(getBuilding().heatBalances.get(index).getName());
        getBuilding().heatBalances.set(index, newBalance);
        return newBalance;
    }

    void exportEnergySurplus(int index) throws Exception {
        HeatEnergyBalance balance = getBuilding().heatBalances.get(index);
        GUIUtils.writeCSV(balance.getHeatEnergySurplus().toCSV());
    }

    void showEnergySurplusChart(int index) {
        HeatEnergyBalance balance = getBuilding().heatBalances.get(index);
        VectorChartDialog.show(balance.getHeatEnergySurplus(), "Nadwyżki/niedobory ciepła", true);
    }

    private Building getBuilding() {
        return buildingManager.getBuilding();
    }

    private final HeatBalanceView view = new HeatBalanceView(this);
    private final BuildingManager buildingManager;
    private ViewContainer container;
    private final GlobalMediator mediator;
}
