/*
 * Manages the building's list of ranked choices. It creates, edits and removes ChoiceResult
 * entries, runs ChoiceAlgorithm on the input gathered by a ChoiceEditPresenter, marks the building
 * modified and keeps ChoiceView in step. When a balance changes, balanceModified swaps it into the
 * stored inputs and benefitModified recalculates the affected choices.
 */
package pl.calmero.oze.algorithm.choice;

import java.util.Collections;
import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class ChoicePresenter extends AbstractPresenter {

  /**
   * Registers itself on the mediator so that balance changes reach it. The view field is already
   * built by its initializer before this body runs.
   */
  public ChoicePresenter(BuildingManager bm, GlobalMediator m) {
    buildingManager = bm;
    mediator = m;
    mediator.choicePresenter = this;
  }

  @Override
  public void activateView(ViewContainer container) throws Exception {
    if (getBuilding() != null) {
      view.setList(getBuilding().choices);
    }
    container.setView(view);
  }

  ChoiceResult createNew() throws Exception {
    if (getBuilding() == null) {
      throw new IllegalStateException("Zdefiniuj dane budynku.");
    }
    // Balances are counted across the electric, heat and combined lists together, so one electric
    // balance and one heat balance pass this check.
    if (countBalances() < 2) {
      throw new IllegalStateException("Zdefiniuj przynajmniej dwa alternatywne bilanse.");
    }
    ChoiceEditPresenter p = new ChoiceEditPresenter(getBuilding(), null);
    p.activateView();
    // A null input from the edit presenter means no choice is stored and null is returned, so the
    // view adds nothing.
    if (p.input != null) {
      ChoiceResult c = ChoiceAlgorithm.calculate(p.input);
      c.setName("Wybór rozwiązania " + getBuilding().choices.nextCounterValue());
      getBuilding().choices.add(c);
      buildingManager.setModified(true);
      return c;
    } else {
      return null;
    }
  }

  private int countBalances() {
    return getBuilding().electricBalances.size() + getBuilding().heatBalances.size() + getBuilding().electricandHeatBalances.size();
  }

  void remove(final int index) {
    buildingManager.setModified(true);
    getBuilding().choices.remove(index);
  }

  public ChoiceResult edit(final int index) throws Exception {
    ChoiceInput in = getBuilding().choices.get(index).getInput();
    ChoiceEditPresenter p = new ChoiceEditPresenter(getBuilding(), in);
    p.activateView();
    if (p.input != null) {
      // The result is a new ChoiceResult that keeps the old name. The mediator is notified only
      // after the list slot has been replaced.
      ChoiceResult c = recalculate(index, p.input);
      buildingManager.setModified(true);
      mediator.choiceModified();
      return c;
    } else {
      return null;
    }
  }

  private ChoiceResult recalculate(final int index, final ChoiceInput in) {
    ChoiceResult c = ChoiceAlgorithm.calculate(in);
    c.setName(getBuilding().choices.get(index).getName());
    getBuilding().choices.set(index, c);
    return c;
  }

  /**
   * Puts the new balance in place of the old one in every choice's input; benefitModified then
   * recomputes them.
   */
  public void balanceModified(EnergyBalance oldBalance, EnergyBalance newBalance) {
    for (ChoiceResult c : getBuilding().choices) {
      // replaceAll matches the old balance by equals. No recalculation happens at this step.
      Collections.replaceAll(c.getInput().balances, oldBalance, newBalance);
    }
  }

  public void benefitModified(EnergyBalance balance) {
    List<ChoiceResult> choices = getBuilding().choices;
    for (int i = 0; i < choices.size(); i++) {
      // Only choices whose input contains the balance (by equals) are recomputed in place. The
      // view list is then reloaded so that it shows the new result objects.
      if (choices.get(i).getInput().balances.contains(balance)) {
        recalculate(i, choices.get(i).getInput());
      }
    }
    view.setList(getBuilding().choices);
  }

  public Building getBuilding() {
    return buildingManager.getBuilding();
  }

  private final ChoiceView view = new ChoiceView(this);
  private final BuildingManager buildingManager;
  private final GlobalMediator mediator;
}
