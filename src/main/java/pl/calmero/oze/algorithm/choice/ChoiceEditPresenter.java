/*
 * Edits the input of a balance-choice calculation: which of a building's energy balances to
 * compare and which benefit criteria to weight. The constructor copies the building's heat,
 * electric and mixed balance lists, hands them to the view and, when given an earlier ChoiceInput,
 * restores its selection and weights. Weights are keyed by the simple class name of each benefit
 * function. editionComplete reads the view back into a new ChoiceInput and validates it. It
 * publishes the result in the input field only when every check passes.
 */
package pl.calmero.oze.algorithm.choice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.benefit.CO2EmmisionFunction;
import pl.calmero.oze.algorithm.benefit.DPPFunction;
import pl.calmero.oze.algorithm.benefit.DeliverySecurityFunction;
import pl.calmero.oze.algorithm.benefit.IRRFunction;
import pl.calmero.oze.algorithm.benefit.InvestmentCostFunction;
import pl.calmero.oze.algorithm.benefit.NPVFunction;
import pl.calmero.oze.algorithm.benefit.NPVRFunction;
import pl.calmero.oze.algorithm.benefit.OZEShareFunction;
import pl.calmero.oze.algorithm.benefit.OperationCostFunction;
import pl.calmero.oze.algorithm.benefit.PIFunction;
import pl.calmero.oze.algorithm.benefit.PPFunction;
import pl.calmero.oze.algorithm.benefit.UsageComfortFunction;
import pl.calmero.oze.building.Building;

final class ChoiceEditPresenter extends AbstractPresenter{

	/**
	 * setBalances must run before the view lists are set and before setSelectedIndices, because
	 * both rely on the local lists being filled.
	 */
	ChoiceEditPresenter( Building b, ChoiceInput in ){
		building = b;
		setBalances();
		view.setHeatList( heatBalances );
		view.setElectricList( electricBalances );
		view.setElectricAndHeatList( electricAndHeatBalances );
		// A null input leaves the view with no balances selected and no criteria enabled by this
		// constructor.
		if (in!=null){
			setSelectedIndices( in );
			// ustawienie wag
			if( in.weights.containsKey( InvestmentCostFunction.class.getSimpleName() ) ){
				view.setInvestmentCostEnabled( true );
				view.setInvestmendCostWeight( in.weights.get( InvestmentCostFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( OperationCostFunction.class.getSimpleName() ) ){
				view.setOperationCostEnabled( true );
				view.setOperationCostWeight( in.weights.get( OperationCostFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( UsageComfortFunction.class.getSimpleName() ) ){
				view.setComfortEnabled( true );
				view.setComfortWeight( in.weights.get( UsageComfortFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( DeliverySecurityFunction.class.getSimpleName() ) ){
				view.setSecurityEnabled( true );
				view.setSecurityWeight( in.weights.get( DeliverySecurityFunction.class.getSimpleName() ));
			}
			// All six economic function keys share one toggle and weight in the view. When several
			// keys are present, each later check overwrites the earlier one, so IRR's weight is
			// shown if all six exist.
			if( in.weights.containsKey( NPVFunction.class.getSimpleName() ) ){
				view.setEconomicEnabled( true );
				view.setEconomicWeight( in.weights.get( NPVFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( NPVRFunction.class.getSimpleName() ) ){
				view.setEconomicEnabled( true );
				view.setEconomicWeight( in.weights.get( NPVRFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( PIFunction.class.getSimpleName() ) ){
				view.setEconomicEnabled( true );
				view.setEconomicWeight( in.weights.get( PIFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( DPPFunction.class.getSimpleName() ) ){
				view.setEconomicEnabled( true );
				view.setEconomicWeight( in.weights.get( DPPFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( PPFunction.class.getSimpleName() ) ){
				view.setEconomicEnabled( true );
				view.setEconomicWeight( in.weights.get( PPFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( IRRFunction.class.getSimpleName() ) ){
				view.setEconomicEnabled( true );
				view.setEconomicWeight( in.weights.get( IRRFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( CO2EmmisionFunction.class.getSimpleName() ) ){
				view.setCO2Enabled( true );
				view.setCO2Weight( in.weights.get( CO2EmmisionFunction.class.getSimpleName() ));
			}
			if( in.weights.containsKey( OZEShareFunction.class.getSimpleName() ) ){
				view.setOZEShareEnabled( true );
				view.setOZEShareWeight( in.weights.get( OZEShareFunction.class.getSimpleName() ));
			}
		}
	}
	
	/**
	 * Ustawienie zaznaczonych bilansów
	 */
	private void setSelectedIndices( ChoiceInput in ){
		// The mode is chosen from the class of the first balance alone, so in.balances must not be
		// empty. indexOf matches by equals; a balance no longer in the building's list yields −1.
		if( in.balances.get(0) instanceof HeatEnergyBalance ){
			// tryb bilansów ciepła
			int[] indices = new int[in.balances.size()];
			for( int i=0; i<in.balances.size(); ++i )
				indices[i] = heatBalances.indexOf( in.balances.get(i) );
			view.setSelectedHeatIndices(indices);
		}
		else if( in.balances.get(0) instanceof ElectricEnergyBalance ){
			// tryb bilansów elektrycznych
			int[] indices = new int[in.balances.size()];
			for( int i=0; i<in.balances.size(); ++i )
				indices[i] = electricBalances.indexOf( in.balances.get(i) );
			view.setSelectedElectricIndices(indices);
		}
		else{
			// tryb mieszany
			int[] indices = new int[in.balances.size()];
			for( int i=0; i<in.balances.size(); ++i )
				indices[i] = electricAndHeatBalances.indexOf( in.balances.get(i) );
			view.setSelectedElectricAndHeatIndices(indices);			
		}
	}
	
	void editionComplete(){
		final ChoiceInput in = new ChoiceInput();
		// bilanse
		for( int i : view.getSelectedHeatIndices() )
			in.balances.add( heatBalances.get(i) );
		for( int i : view.getSelectedElectricIndices() )
			in.balances.add( electricBalances.get(i) );
		for( int i : view.getSelectedElectricAndHeatIndices() )
			in.balances.add( electricAndHeatBalances.get(i) );
		// Balances are checked before any weight is read. The same minimum of two is enforced
		// again by ChoiceAlgorithm.checkInput.
		if( in.balances.size() < 2 )
			throw new IllegalArgumentException("Wybierz przynajmniej dwa bilanse.");
		// wagi
		if( view.isInvestmentCostEnabled() )
			in.weights.put( InvestmentCostFunction.class.getSimpleName(), view.getInvestmentCostWeight() );
		if( view.isOperationCostEnabled() )
			in.weights.put( OperationCostFunction.class.getSimpleName(), view.getOperationCostWeight() );
		if( view.isComfortEnabled() )
			in.weights.put( UsageComfortFunction.class.getSimpleName(), view.getComfortWeight() );
		if( view.isSecurityEnabled() )
			in.weights.put( DeliverySecurityFunction.class.getSimpleName(), view.getSesurityWeight() );		
		// One economic weight is stored under six separate keys, so that criterion enters the
		// weight map six times with the same value.
		if( view.isEconomicEnabled() ){
			in.weights.put( NPVFunction.class.getSimpleName(), view.getEconomicWeight() );
			in.weights.put( NPVRFunction.class.getSimpleName(), view.getEconomicWeight() );
			in.weights.put( PIFunction.class.getSimpleName(), view.getEconomicWeight() );
			in.weights.put( DPPFunction.class.getSimpleName(), view.getEconomicWeight() );
			in.weights.put( PPFunction.class.getSimpleName(), view.getEconomicWeight() );
			in.weights.put( IRRFunction.class.getSimpleName(), view.getEconomicWeight() );
		}
		if( view.isCO2Enabled() )
			in.weights.put( CO2EmmisionFunction.class.getSimpleName(), view.getCO2Weight() );
		if( view.isOZEShareEnabled() )
			in.weights.put( OZEShareFunction.class.getSimpleName(), view.getOZEShareWeight() );
		// The empty-map case is checked first so that it gets its own message. allWeightsAreZero
		// would also return true for an empty collection.
		if( in.weights.isEmpty() )
			throw new IllegalArgumentException("Nie zdefiniowano żadnych wag.");
		if( allWeightsAreZero( in.weights.values() ) )
			throw new IllegalArgumentException("Przynajmniej jedna waga musi być większa od zera.");
		// Any exception above leaves input at its previous value, so callers see either the old
		// input or a fully validated new one.
		this.input = in;
	}
	
	/**
	 * Each Double is unboxed for the comparison. Negative weights count as non-zero and pass this
	 * check.
	 */
	private static boolean allWeightsAreZero( Collection<Double> weights ){
		for( Double w : weights )
			if( w != 0.0 )
				return false;
		return true;
	}
	
	/**
	 * The building's lists are copied into the presenter's own lists, and view selections are
	 * indices into these copies.
	 */
	private void setBalances(){
		electricBalances.clear();
		electricBalances.addAll( building.electricBalances );
		heatBalances.clear();
		heatBalances.addAll( building.heatBalances );
		electricAndHeatBalances.clear();
		electricAndHeatBalances.addAll( building.electricandHeatBalances );
	}
	
	@Override
	public void activateView() throws Exception{
		view.setVisible( true );				
	}
		
	/**
	 * Field initializers run in declaration order before the constructor body, so view exists when
	 * the constructor uses it, but the three balance lists are created only after
	 * ChoiceEditView(this) returns.
	 */
	final ChoiceEditView view = new ChoiceEditView( this );
	private final List<EnergyBalance> heatBalances = new ArrayList<>();
	private final List<EnergyBalance> electricBalances = new ArrayList<>();
	private final List<EnergyBalance> electricAndHeatBalances = new ArrayList<>();
	// output
	ChoiceInput input;
	private final Building building;
	
}
