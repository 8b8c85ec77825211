/*
 * Backs the farm edit dialog. The constructor prefills the view and a working copy of the windmill
 * list. Create, edit and remove change that copy by index in step with the view. editionComplete
 * packs the copy into a new input, which callers read from the input field after activateView
 * returns.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;

final class WindMillFarmEditPresenter extends AbstractPresenter {

	/**
	 * Field initialisers run before this body, so view and params already exist here; a null input
	 * leaves both empty.
	 */
	WindMillFarmEditPresenter(Building building, WindMillFarmInput in) {
		this.building = building;
		if (in != null) {
			view.setTerrainType(in.getTerainType());
			view.setList(in.windMills);
			params.addAll(in.windMills);
		}
	}
	
	/**
	 * Returns null, and adds nothing, when the parameter dialog yields no parameters.
	 */
	WindMillParameters createNew() throws Exception {
		WindMillParametersEditPresenter p = new WindMillParametersEditPresenter(null);
		p.activateView();
		if (p.parameters != null) {
			params.add(p.parameters);
			return p.parameters;
		} else {
			return null;
		}
	}
	
	void remove(int index) {
		params.remove(index);
	}
	
	/**
	 * The entry is replaced only when parameters come back; otherwise null is returned and the
	 * list is unchanged.
	 */
	WindMillParameters edit(int index) throws Exception {
		WindMillParametersEditPresenter p = new WindMillParametersEditPresenter(params.get(index));
		p.activateView();
		if (p.parameters != null) 
			params.set(index, p.parameters);
		return p.parameters;
	}
	
	/**
	 * Demand and coordinates come from the building's current state, not from any earlier input.
	 */
	void editionComplete() {
		WindMillFarmInput in = new WindMillFarmInput();
		in.setCoordinates(building.getGeoCoordinates());
		in.setElectricEnergyDemand(building.getElectricDemand());
		in.setCoolingEnergyDemand(building.getCoolingDemand());
		in.setTerainType(view.getTerainType());
		in.windMills.addAll(params);
		input = in;
	}
	
	@Override 
	public void activateView() throws Exception {
		view.setVisible(true);
	}

	private final List<WindMillParameters> params = new ArrayList<>();
	
	//výstup metody
	WindMillFarmInput input;
	private final Building building;
	private final WindMillFarmEditView view = new WindMillFarmEditView(this);
}
