/*
 * Manages the current building's list of biogas selections for the main panel. It fills BioGasView
 * from the building; for add and edit it opens a BioGasEditPresenter dialog, recalculates with
 * BioGasAlgorithm and stores the result back. activateView must run before createNew or remove,
 * because both use the container it stores. Each stored change marks the building manager as
 * modified.
 */
package pl.calmero.oze.algorithm.selection.biogas;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public final class BioGasPresenter extends AbstractPresenter
{
	private final BuildingManager buildingManager;
	
	public BioGasPresenter(BuildingManager manager)
	{
		buildingManager = manager;
	}
	
	@Override
	public void activateView(ViewContainer container) throws Exception
	{
		this.container = container;
		
		// With no building loaded, the view and the count stay empty.
		if ( getBuilding() != null )
		{
			view.setList(getBuilding().bioGasSelections);
			container.setCount( getBuilding().bioGasSelections.size() );
		}
		
		container.setView(view);
	}
	
	Object createNew() throws Exception
	{
		if ( getBuilding() == null )
			throw new IllegalStateException("Zdefiniuj dane budynku.");
		
		// A null input means the edit dialog starts with an empty substrate list.
		BioGasEditPresenter editPresenter = new BioGasEditPresenter(getBuilding(),null);
		editPresenter.activateView();
		
		if ( editPresenter.input != null )
		{
			BioGasSelection selection = BioGasAlgorithm.calculate(editPresenter.input);
			
			// A new name takes its number from the list's counter, not from its size.
			selection.setName( "Mikrobiogazownia " + getBuilding().bioGasSelections.nextCounterValue() );
			getBuilding().bioGasSelections.add( selection );
			
			buildingManager.setModified(true);
			container.setCount( getBuilding().bioGasSelections.size() );
			
			return selection;
		}
		else
			return null;
	}
	
	void remove(int n)
	{
		buildingManager.setModified(true);
		getBuilding().bioGasSelections.remove(n);
		container.setCount( getBuilding().bioGasSelections.size() );
	}
	
	Object edit(int n) throws Exception
	{
		BioGasInput input = getBuilding().bioGasSelections.get(n).getInput();
		
		BioGasEditPresenter editPresenter = new BioGasEditPresenter( getBuilding(), input );
		editPresenter.activateView();
		
		if ( editPresenter.input != null )
		{
			BioGasSelection selection = BioGasAlgorithm.calculate(editPresenter.input);
			// The recalculated selection keeps the old entry's name; the count is not updated
			// because the list size does not change.
			selection.setName( getBuilding().bioGasSelections.get(n).getName() );
			
			getBuilding().bioGasSelections.set( n, selection );
			buildingManager.setModified(true);
			
			return selection;
		}
		else
			return null;
	}
	
	public Building getBuilding()
	{
		return buildingManager.getBuilding();
	}
	
	private final BioGasView view = new BioGasView(this);
	private ViewContainer container;
	
}
