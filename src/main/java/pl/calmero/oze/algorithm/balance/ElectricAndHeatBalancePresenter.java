/*
 * Lists the building's combined electricity and heat balances and handles creating, editing,
 * removing, exporting and charting them. New and edited inputs come from an
 * ElectricAndHeatBalanceEditPresenter. After its activateView returns, a non-null input is run
 * through ElectricAndHeatBalancer, and the result is stored in the building's list. Every
 * creation, edit and removal updates the count in the container and marks the building manager
 * modified. Creations and removals notify the mediator, as do edits and any replacement of a
 * referenced selection.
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

public class ElectricAndHeatBalancePresenter extends AbstractPresenter {

  public ElectricAndHeatBalancePresenter(
          BuildingManager buildingManager,
          GlobalMediator mediator) {
    this.buildingManager = buildingManager;
    this.mediator = mediator;
    // Registers itself in a public field of the mediator.
    mediator.electricAndHeatBalancePresenter = this;
  }

  @Override
  public void activateView(ViewContainer container) throws Exception {
    // The container is kept for later count updates, so createNew and remove depend on
    // activateView having run first.
    this.container = container;
    if (getBuilding() != null) {
      view.setList(getBuilding().electricandHeatBalances);
      container.setCount(getBuilding().electricandHeatBalances.size());
    }
    container.setView(view);
  }

  Object createNew() throws Exception {
    if (getBuilding() == null) {
      throw new IllegalStateException("Zdefiniuj dane budynku.");
    }
    // A balance needs at least one heat demand (heating or hot water) and at least one electricity
    // or cooling demand. Without them, creation stops before the dialog opens.
    if (getBuilding().getHeatingDemand() == null && getBuilding().getWaterDemand() == null) {
      throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię cieplną na potrzeby CO i/lub CWU.");
    }
    if (getBuilding().getElectricDemand() == null && getBuilding().getCoolingDemand() == null) {
      throw new IllegalStateException("Zdefiniuj zapotrzebowanie na energię elektryczną i/lub chłodzenie.");
    }
    ElectricAndHeatBalanceEditPresenter editPresenter
            = new ElectricAndHeatBalanceEditPresenter(getBuilding(), null);
    editPresenter.activateView();
    if (editPresenter.input != null) {
      ElectricAndHeatEnergyBalance newBalance
              = new ElectricAndHeatBalancer(editPresenter.input).balance();
      // The name takes the list's next counter value. For example, if that value is 3, the balance
      // is named "Bilans energii całkowitej 3".
      newBalance.setName("Bilans energii całkowitej " + getBuilding().electricandHeatBalances.nextCounterValue());
      getBuilding().electricandHeatBalances.add(newBalance);
      mediator.balanceCreated();
      buildingManager.setModified(true);
      container.setCount(getBuilding().electricandHeatBalances.size());
      return newBalance;
    }
    return null;
  }

  void remove(int index) {
    // Removal is refused while the building manager reports the balance as used, so nothing is
    // changed in that case.
    if (buildingManager.isUsed(getBuilding().electricandHeatBalances.get(index))) {
      throw new IllegalStateException("Obiekt jest używany.");
    }
    buildingManager.setModified(true);
    getBuilding().electricandHeatBalances.remove(index);
    mediator.balanceRemoved();
    container.setCount(getBuilding().electricandHeatBalances.size());
  }

  Object edit(int index) throws Exception {
    ElectricAndHeatEnergyBalance balance = getBuilding().electricandHeatBalances.get(index);
    ElectricAndHeatBalanceEditPresenter editPresenter = new ElectricAndHeatBalanceEditPresenter(getBuilding(), balance.getInput());
    editPresenter.activateView();
    if (editPresenter.input != null) {
      // The edited balance replaces the old one at the same index and keeps its name. The mediator
      // receives both the old and the new object.
      ElectricAndHeatEnergyBalance newBalance = recalculate(editPresenter.input, index);
      mediator.balanceModified(balance, newBalance);
      buildingManager.setModified(true);
      return newBalance;
    }
    return null;
  }

  /**
   * For every balance, the demand objects and coordinates are always refreshed, and any source
   * that is the same object as oldSelection is replaced. A balance is recomputed only when a
   * source reference changed, so a refresh of demands alone does not trigger recomputation.
   */
  public void selectionModified(Selection oldSelection, Selection newSelection) {
    for (int index = 0; index < getBuilding().electricandHeatBalances.size(); index++) {
      ElectricAndHeatEnergyBalance balance
              = getBuilding().electricandHeatBalances.get(index);
      ElectricAndHeatBalanceInput input = balance.getInput();

      // these are not really a selection, but convinient to place them
      // here
      input.setHeatingEnergyDemand(getBuilding().getHeatingDemand());
      input.setWaterEnergyDemand(getBuilding().getWaterDemand());
      input.setElectricEnergyDemand(getBuilding().getElectricDemand());
      input.setCoolingEnergyDemand(getBuilding().getCoolingDemand());
      if (input.getHeatingInstallationParameters() != null) {
        input.getHeatingInstallationParameters().setGeoCoordinates(getBuilding().getGeoCoordinates());
      }

      boolean changed = false;
      if (input.getPrimaryElectricSource() == oldSelection) {
        input.setPrimaryElectricSource(newSelection);
        changed = true;
      }
      if (input.getPeakElectricSource() == oldSelection) {
        input.setPeakElectricSource(newSelection);
        changed = true;
      }
      if (input.getPrimaryHeatSource() == oldSelection) {
        input.setPrimaryHeatSource(newSelection);
        changed = true;
      }
      if (input.getPeakHeatSource() == oldSelection) {
        input.setPeakHeatSource(newSelection);
        changed = true;
      }
      if (changed) {
        // The recomputation reads the demands refreshed just above, together with the replaced
        // source.
        ElectricAndHeatEnergyBalance newBalance = recalculate(input, index);
        mediator.balanceModified(balance, newBalance);
      }
    }
    view.setList(getBuilding().electricandHeatBalances);
  }

  /**
   * Runs a new balance and puts it at the same index under the previous name. The old object is
   * returned to no one, so callers that need it must read it before calling this.
   */
  private ElectricAndHeatEnergyBalance recalculate(
          ElectricAndHeatBalanceInput input,
          int index) {
    ElectricAndHeatEnergyBalance result = new ElectricAndHeatBalancer(input).balance();
    result.setName(getBuilding().electricandHeatBalances.get(index).getName());
    getBuilding().electricandHeatBalances.set(index, result);
    return result;
  }

  /**
   * Writes the heat surplus series of the chosen balance as CSV through GUIUtils.
   */
  void exportHeatSurplus(int index) throws Exception {
    ElectricAndHeatEnergyBalance balance
            = getBuilding().electricandHeatBalances.get(index);
    GUIUtils.writeCSV(balance.getHeatEnergySurplus().toCSV());
  }

  void exportElectricSurplus(int index) throws Exception {
    ElectricAndHeatEnergyBalance balance
            = getBuilding().electricandHeatBalances.get(index);
    GUIUtils.writeCSV(balance.getElectricEnergySurplus().toCSV());
  }

  void showHeatEnergySurplusChart(int index) {
    ElectricAndHeatEnergyBalance balance
            = getBuilding().electricandHeatBalances.get(index);
    VectorChartDialog.show(balance.getHeatEnergySurplus(), "Nadwyżki/niedobory ciepła", true);
  }

  void showElectricEnergySurplusChart(int index) {
    ElectricAndHeatEnergyBalance balance
            = getBuilding().electricandHeatBalances.get(index);
    VectorChartDialog.show(balance.getElectricEnergySurplus(), "Nadwyżki/niedobory energii elektrycznej", true);
  }

  /**
   * Fetched from the manager on every call, so it reflects the current building and may be null
   * before one is defined.
   */
  private Building getBuilding() {
    return buildingManager.getBuilding();
  }

  private final ElectricAndHeatBalanceView view = new ElectricAndHeatBalanceView(this);
  private ViewContainer container;
  private final BuildingManager buildingManager;
  private final GlobalMediator mediator;
}
