/*
 * Builds the demand screen from four child presenters for heating, cooling, electricity and hot
 * water, all sharing one building manager and mediator. activateView first activates each child
 * into the matching tab container of a DemandsView, then hands that view to the outer container.
 */
package pl.calmero.oze.algorithm.demand;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.algorithm.demand.cooling.CoolingPresenter;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemandPresenter;
import pl.calmero.oze.algorithm.demand.heating.HeatingPresenter;
import pl.calmero.oze.algorithm.demand.water.WaterPresenter;
import pl.calmero.oze.building.BuildingManager;

public final class DemandsPresenter extends AbstractPresenter {

    /**
     * Each child presenter registers itself on the mediator.
     */
    public DemandsPresenter(BuildingManager buildingManager, GlobalMediator mediator) {
        this.heatingPresenter = new HeatingPresenter(buildingManager, mediator);
        this.coolingPresenter = new CoolingPresenter(buildingManager, mediator);
        this.electricPresenter = new ElectricEnergyDemandPresenter(buildingManager, mediator);
        this.waterPresenter = new WaterPresenter(buildingManager, mediator);
    }

    @Override
    public void activateView(ViewContainer container) throws Exception {
        // Children go first so each can fill its tab before the assembled panel is placed in the
        // outer container.
        heatingPresenter.activateView(view.getHeatingViewContainer());
        coolingPresenter.activateView(view.getCoolingViewContainer());
        electricPresenter.activateView(view.getElectricViewContainer());
        waterPresenter.activateView(view.getWaterViewContainer());
        container.setView(view);
    }

    /**
     * Instance initializers run before the constructor body, so this view exists before any child
     * presenter is built.
     */
    private DemandsView view = new DemandsView(this);

    private final HeatingPresenter heatingPresenter;
    private final CoolingPresenter coolingPresenter;
    private final ElectricEnergyDemandPresenter electricPresenter;
    private final WaterPresenter waterPresenter;

}
