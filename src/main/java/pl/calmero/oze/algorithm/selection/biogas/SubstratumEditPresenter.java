/*
 * Backs the dialog for one substrate. The constructor fills the view from an existing substrate,
 * and editionComplete builds a new substrate from the entered text, leaving the original
 * untouched.
 */
package pl.calmero.oze.algorithm.selection.biogas;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class SubstratumEditPresenter extends AbstractPresenter
{
	
	SubstratumEditPresenter(Substratum original)
	{
		if ( original != null )
		{
			view.setSubstratumType( original.getType() );
			view.setMass( Formatters.doubleToString( original.getMassInT() ) );
			view.setPrice( Formatters.doubleToString( original.getPricePerT() ) );
		}
	}
	
	void editionComplete()
	{
		Substratum newSubstratum = new Substratum();
		
		newSubstratum.setType( view.getSubstratumType() );
		newSubstratum.setMassInT( Parsers.parseDoubleNotEmpty( view.getMass(), "Podaj masę." ) );
		newSubstratum.setPricePerT( Parsers.parseDoubleNotEmpty( view.getPrice(), "Podaj cenę" ) );
		
		// Assigned only after parsing and every setter have succeeded, so a failure leaves
		// substratum null or at its earlier value, which callers read as no result.
		substratum = newSubstratum;
	}
	
	@Override
	public void activateView() throws Exception
	{
		view.setVisible(true);
	}
	
	private final SubstratumEditView view = new SubstratumEditView(this);
	
	Substratum substratum;
	
}
