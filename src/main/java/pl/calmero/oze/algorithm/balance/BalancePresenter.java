/*
 * Builds the balance section from three child presenters, for electric, heat and combined
 * balances, all sharing one BuildingManager and one GlobalMediator. activateView first lets each
 * child fill its own tab of the BalanceView and only then places that view into the given
 * container. The view comes from a field initializer, so it exists before the constructor body
 * creates the children.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.BuildingManager;

public final class BalancePresenter extends AbstractPresenter {

    public BalancePresenter(BuildingManager bm, GlobalMediator m) {
        electricPresenter = new ElectricBalancePresenter(bm, m);
        heatPresenter = new HeatBalancePresenter(bm, m);
        electricAndHeatBalancePresenter = new ElectricAndHeatBalancePresenter(bm, m);
    }

    public void activateView(ViewContainer container) throws Exception {
        electricPresenter.activateView(view.getElectricViewContainer());
        heatPresenter.activateView(view.getHeatViewContainer());
        electricAndHeatBalancePresenter.activateView(view.getTotalViewContainer());
        container.setView(view);
    }
    private BalanceView view = new BalanceView(this);
    private final ElectricBalancePresenter electricPresenter;
    private final HeatBalancePresenter heatPresenter;
    private final ElectricAndHeatBalancePresenter electricAndHeatBalancePresenter;
}
