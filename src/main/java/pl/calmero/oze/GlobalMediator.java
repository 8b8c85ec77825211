/*
 * Routes change notifications between the presenters of the analysis steps, calling them in a
 * fixed order. Changes flow from the building to the four demand presenters, then from heat or
 * electric demand to the selection presenters. A changed selection goes to the three balance
 * presenters, and a changed balance to the choice and benefit presenters. The mediator keeps no
 * state beyond the presenter references, which other code assigns to its public fields.
 */
package pl.calmero.oze;

import pl.calmero.oze.algorithm.balance.ElectricAndHeatBalancePresenter;
import pl.calmero.oze.algorithm.balance.ElectricBalancePresenter;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatBalancePresenter;
import pl.calmero.oze.algorithm.benefit.BenefitPresenter;
import pl.calmero.oze.algorithm.choice.ChoicePresenter;
import pl.calmero.oze.algorithm.demand.cooling.CoolingPresenter;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemandPresenter;
import pl.calmero.oze.algorithm.demand.heating.HeatingPresenter;
import pl.calmero.oze.algorithm.demand.water.WaterPresenter;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnacePresenter;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPPresenter;
import pl.calmero.oze.algorithm.selection.heatpump.HeatPumpPresenter;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicPresenter;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorPresenter;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnacePresenter;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbinePresenter;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmPresenter;

public final class GlobalMediator {
	/**
	 * The presenter fields are public and set from outside. Each must be assigned before any
	 * method that calls it runs, or that notification throws NullPointerException.
	 */
	public CoolingPresenter coolingPresenter;
	public HeatingPresenter heatingPresenter;
	public ElectricEnergyDemandPresenter electricEnergyPresenter;
	public WaterPresenter waterPresenter;
	
	public BiomassFurnacePresenter biomassFurnacePresenter;
	public StandardFurnacePresenter standardFurnacePresenter;
	public CHPPresenter chpPresenter;
	public HeatPumpPresenter heatPumpPresenter;
	public PhotoVoltaicPresenter photoVoltaicPresenter;
	public SolarCollectorPresenter solarCollectorPresenter;
	public WaterTurbinePresenter waterTurbinePresenter;
	public WindMillFarmPresenter windMillFarmPresenter;
	
	public ElectricAndHeatBalancePresenter electricAndHeatBalancePresenter;
	public HeatBalancePresenter heatBalancePresenter;
	public ElectricBalancePresenter electricBalancePresenter;
	
	public BenefitPresenter benefitPresenter;
	
	public ChoicePresenter choicePresenter;
	
	/**
	 * A building change goes only to the four demand presenters, not to the selection or balance
	 * ones.
	 */
	public void buildingModified(){
		coolingPresenter.buildingModified();
		heatingPresenter.buildingModified();
		electricEnergyPresenter.buildingModified();
		waterPresenter.buildingModified();
	}
	
	/**
	 * Heat demand goes to five selection presenters. chpPresenter is the only one that also
	 * receives the electric demand notification below.
	 */
	public void heatDemandModified(){
		biomassFurnacePresenter.heatDemandModified();
		chpPresenter.heatDemandModified();
		heatPumpPresenter.heatDemandModified();
		solarCollectorPresenter.heatDemandModified();
		standardFurnacePresenter.heatDemandModified();
	}
	
	public void electricEnergyDemandModified(){
		chpPresenter.electricEnergyDemandModified();
		photoVoltaicPresenter.electricEnergyDemandModified();
		waterTurbinePresenter.electricEnergyDemandModified();
		windMillFarmPresenter.electricEnergyDemandModified();
	}

	/**
	 * Both the previous and the new selection are passed on unchanged: to the combined balance
	 * presenter first, then to the electric one, then to the heat one.
	 */
	public void selectionModified(Selection oldSelection, Selection newSelection){
		electricAndHeatBalancePresenter.selectionModified(oldSelection, newSelection);
		electricBalancePresenter.selectionModified(oldSelection, newSelection);
		heatBalancePresenter.selectionModified(oldSelection, newSelection);
	}
	
	/**
	 * Choice is told before benefit. benefitModified later notifies choice again, for a single
	 * balance.
	 */
	public void balanceModified(EnergyBalance oldBalance, EnergyBalance newBalance){
		choicePresenter.balanceModified(oldBalance, newBalance);
		benefitPresenter.balanceModified(oldBalance, newBalance);
	}
	
	/**
	 * Creating and removing a balance end in the same argument-free balanceListModified call,
	 * which does not say which balance came or went.
	 */
	public void balanceCreated(){
		benefitPresenter.balanceListModified();
	}
	
	public void balanceRemoved(){
		benefitPresenter.balanceListModified();
	}
	
	public void benefitModified(EnergyBalance balance){
		choicePresenter.benefitModified(balance);
	}
	
	/**
	 * Empty, so a choice change reaches no presenter.
	 */
	public void choiceModified(){
	}
}
