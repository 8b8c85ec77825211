/*
 * Builds one presenter per installation type. On activation, it gives each one its own tab
 * container from a single SelectionView, then places that view in the caller's container. All
 * sub-presenters share the building manager and mediator, except BioGasPresenter, which gets only
 * the manager. Sub-views are installed first, so the caller receives an already filled view.
 */
package pl.calmero.oze.algorithm.selection;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.algorithm.selection.biogas.BioGasPresenter;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnacePresenter;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPPresenter;
import pl.calmero.oze.algorithm.selection.heatpump.HeatPumpPresenter;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicPresenter;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorPresenter;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnacePresenter;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbinePresenter;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmPresenter;
import pl.calmero.oze.building.BuildingManager;

public final class SelectionPresenter extends AbstractPresenter {

    /**
     * All sub-presenters are built eagerly here and, being final, live as long as this presenter.
     */
    public SelectionPresenter(BuildingManager buildingManager, GlobalMediator mediator) {
        this.heatpumpPresenter = new HeatPumpPresenter(buildingManager, mediator);
        this.windMillPresenter = new WindMillFarmPresenter(buildingManager, mediator);
        this.waterTurbinePresenter = new WaterTurbinePresenter(buildingManager, mediator);
        this.biomassFurnacePresenter = new BiomassFurnacePresenter(buildingManager, mediator);
        this.photovoltaicPresenter = new PhotoVoltaicPresenter(buildingManager, mediator);
        this.solarCollectorPresenter = new SolarCollectorPresenter(buildingManager, mediator);
        this.chpPresenter = new CHPPresenter(buildingManager, mediator);
        this.stndardFurnacePresenter = new StandardFurnacePresenter(buildingManager, mediator);
        this.bioGasPresenter = new BioGasPresenter(buildingManager);
    }

    @Override
    public void activateView(ViewContainer container) throws Exception {
        heatpumpPresenter.activateView(view.getHeatPumpViewContainer());
        windMillPresenter.activateView(view.getWindViewContainer());
        waterTurbinePresenter.activateView(view.getWaterturbineViewContainer());
        biomassFurnacePresenter.activateView(view.getBiomassFurnaceViewContainer());
        photovoltaicPresenter.activateView(view.getPhotovoltaicViewContainer());
        solarCollectorPresenter.activateView(view.getSolarCollectorViewContainer());
        chpPresenter.activateView(view.getCHPViewContainer());
        stndardFurnacePresenter.activateView(view.getStandardFurnaceViewContainer());
        bioGasPresenter.activateView(view.getBioGasViewContainer());
        // Runs last; if a sub-presenter throws, the exception propagates and this container is
        // never given the view.
        container.setView(view);
    }

    /**
     * Initialised before the constructor body runs, so the view is built while the sub-presenter
     * fields are still null; SelectionView only stores the reference.
     */
    private SelectionView view = new SelectionView(this);

    private final HeatPumpPresenter heatpumpPresenter;
    private final WindMillFarmPresenter windMillPresenter;
    private final WaterTurbinePresenter waterTurbinePresenter;
    private final BiomassFurnacePresenter biomassFurnacePresenter;
    private final PhotoVoltaicPresenter photovoltaicPresenter;
    private final SolarCollectorPresenter solarCollectorPresenter;
    private final CHPPresenter chpPresenter;
    private final StandardFurnacePresenter stndardFurnacePresenter;
    private final BioGasPresenter bioGasPresenter;

}
