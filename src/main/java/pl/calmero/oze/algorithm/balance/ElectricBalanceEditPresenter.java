/*
 * Drives the dialog that edits the electricity part of a building's energy balance. The
 * constructor fills the view's primary-source list from the building and, when it is given an
 * existing ElectricBalanceInput, copies that input's choices into the view. editionComplete later
 * reads the view back into a fresh ElectricBalanceInput and stores it in input. The accumulator
 * capacity packs three modes into one number: negative means automatic, zero means none, and
 * positive means a manual capacity together with a number of days.
 */
package pl.calmero.oze.algorithm.balance;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.algorithm.selection.ElectricPowerGridSelection;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class ElectricBalanceEditPresenter extends AbstractPresenter
{		
	ElectricBalanceEditPresenter(Building building, ElectricBalanceInput balanceInput)
	{
		this.building = building;
		
		// The view already exists at this point, because field initializers run before the
		// constructor body.
		setElectricPrimarySources();
		
		if (balanceInput != null)
		{
			if (balanceInput.getPrimaryElectricSource() != null)
			{
				view.setPrimaryElectricSourceActive(true);
				view.setSelectedElectricPrimarySource(balanceInput.getPrimaryElectricSource());
			}
			
			if (balanceInput.getPeakElectricSource() != null)
			{
				view.setPeakElectricSourceActive(true);
				// This cast relies on the peak source being a grid selection, which is the only
				// kind editionComplete stores.
				ElectricPowerGridSelection grid = (ElectricPowerGridSelection)balanceInput.getPeakElectricSource();
				view.setEelectricPowerGridMaxPower(Formatters.doubleToString(grid.getMaxPowerInkWh()));
			}
			
			// For example, -1.0 restores automatic, 0.0 restores none, and 12.5 restores manual
			// with capacity 12.5 and its stored day count.
			if (balanceInput.getElectricAccumulatorCapacityInkWh() < 0.0)
				view.setElectricAccumulatorChoice(ElectricBalanceEditView.ElectricAccuChoice.automatic);
			else if (balanceInput.getElectricAccumulatorCapacityInkWh() == 0.0)
				view.setElectricAccumulatorChoice(ElectricBalanceEditView.ElectricAccuChoice.none);
			else
			{
				view.setElectricAccumulatorChoice(ElectricBalanceEditView.ElectricAccuChoice.manual);
				view.setElectricAccumulatorCapacity(Formatters.doubleToString(balanceInput.getElectricAccumulatorCapacityInkWh()));
				view.setDaysOfAccumulatorSupply(Formatters.integerToString(balanceInput.getDaysOfElectricAccumulatorSupply()));
			}
		}
	}
	
	private void setElectricPrimarySources()
	{
		ArrayList<Selection> list = new ArrayList<Selection>();
		// Entries are listed in this order: photovoltaic panels, then windmills, then water
		// turbines.
		list.addAll(building.photoVoltaicPanelSelections);
		list.addAll(building.windMillSelections);
		list.addAll(building.waterTurbineSelections);
		view.setElectricPrimarySourcesList(list);
	}
	
	void editionComplete()
	{
		if( !view.isElectricSourceSelected() )
			throw new RuntimeException("Wybierz źródło energii elektrycznej.");
		
		// A new object is built on every call, so an earlier input is never modified in place.
		ElectricBalanceInput balanceInput = new ElectricBalanceInput();
		balanceInput.setElectricEnergyDemand(building.getElectricDemand());
		balanceInput.setCoolingEnergyDemand(building.getCoolingDemand());
				
		if (view.isPrimaryElectricSourceActive())
			balanceInput.setPrimaryElectricSource(view.getSelectedElectricPrimarySource());
		
		if (view.isPeakElectricSourceActive())
		{
			ElectricPowerGridSelection grid = new ElectricPowerGridSelection();
			grid.setMaxPowerInkWh(Parsers.parseDoubleNotEmpty(view.getElectricPowerGridMaxPower(), "Podaj moc przyłącza elektrycznego."));
			balanceInput.setPeakElectricSource(grid);
		}
		
		switch (view.getElectricAccumulatoChoice())
		{
		case none:
			balanceInput.setElectricAccumulatorCapacityInkWh(0.0);
			break;
			
		case automatic:
			// The constructor treats any negative value as automatic, and -1.0 is the value
			// written here.
			balanceInput.setElectricAccumulatorCapacityInkWh(-1.0);
			break;
			
		case manual:	
			balanceInput.setElectricAccumulatorCapacityInkWh(Parsers.parseDoubleNotEmpty(view.getElectricAccumulatorCapacity(), "Podaj pojemność akumulatora."));
			balanceInput.setDaysOfElectricAccumulatorSupply(Parsers.parseIntNotEmpty(view.getDaysOfAccumulatorSupply(), "Podaj ilość dni."));
			break;
		}
		
		// Assigned only after every parse has succeeded, so if a parser throws, input keeps its
		// previous value, or null on the first attempt.
		this.input = balanceInput;
	}
	
	@Override
	public void activateView() throws Exception
	{
		view.setVisible(true);
	}
	
	
	private final Building building;
	
	/**
	 * Read by the caller after editionComplete, and null until the first call that completes.
	 */
	ElectricBalanceInput input;
	
	/**
	 * Created during field initialization with this passed in, before the constructor has assigned
	 * building.
	 */
	private final ElectricBalanceEditView view = new ElectricBalanceEditView(this);
}
