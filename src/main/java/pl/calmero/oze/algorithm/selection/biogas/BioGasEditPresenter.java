/*
 * Drives the modal dialog that edits a biogas plant's substrate list. It keeps its own list
 * aligned by index with the dialog's list and opens a substrate editor for each add or edit. On OK
 * it builds a fresh BioGasInput, which callers read from input after activateView returns.
 */
package pl.calmero.oze.algorithm.selection.biogas;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;

final class BioGasEditPresenter extends AbstractPresenter
{
	
	/**
	 * The view field is already set when this body runs. The input's substrates go into both lists
	 * in the same order, so later indexes agree, and the given input itself is never changed.
	 */
	BioGasEditPresenter(Building building, BioGasInput biogasInput)
	{
		if ( biogasInput != null )
		{
			view.setList( biogasInput.substratums );
			substratums.addAll( biogasInput.substratums );
		}
	}
	
	Substratum createNew() throws Exception
	{
		SubstratumEditPresenter editPresenter = new SubstratumEditPresenter(null);
		editPresenter.activateView();
		
		if ( editPresenter.substratum != null )
			substratums.add( editPresenter.substratum );
		
		return editPresenter.substratum;
	}
	
	void editionComplete()
	{
		if ( substratums.isEmpty() )
			throw new RuntimeException("Zdefiniuj przynajmniej jeden substrat");
		
		input = new BioGasInput();
		input.substratums.addAll( substratums );
	}
	
	Substratum edit( int n ) throws Exception
	{
		SubstratumEditPresenter editPresenter = new SubstratumEditPresenter( substratums.get(n) );
		editPresenter.activateView();
		
		if ( editPresenter.substratum != null )
			substratums.set( n, editPresenter.substratum );
		
		return editPresenter.substratum;
	}
	
	@Override
	public void activateView() throws Exception
	{
		view.setVisible(true);
	}
	
	void remove( int n )
	{
		substratums.remove(n);
	}
	
	private final BioGasEditView view = new BioGasEditView(this);
	
	BioGasInput input;
	private final ArrayList<Substratum> substratums = new ArrayList<>();
	
}
