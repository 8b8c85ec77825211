/*
 * Ranks energy balances by comparing them pairwise on each weighted benefit criterion and summing
 * the resulting preference degrees. calculate builds a fresh instance around one ChoiceInput. calc
 * then loops over the normalized weights. For each criterion it builds an n×n difference matrix,
 * takes the deviation of all its entries, turns positive differences into Gaussian preference
 * indices and adds them, scaled by the weight, into one shared matrix. Row and column sums of that
 * matrix become each balance's fiPlus and fiMinus.
 */
package pl.calmero.oze.algorithm.choice;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.calmero.oze.algorithm.balance.EnergyBalance;

/**
 * Algorytm wyboru bilansu na podstawie ważonych indeksów preferencji.
 */
final class ChoiceAlgorithm{

	final private ChoiceInput input;
	
	/**
	 * Each call creates a new instance, so no state carries over from one calculation to the next.
	 */
	static ChoiceResult calculate( ChoiceInput input ){
		return new ChoiceAlgorithm( input ).calc();
	}
	
	private ChoiceAlgorithm( ChoiceInput input ){
		this.input = input;
	}
	
	private ChoiceResult calc(){
		checkInput();		
		// final weight
		Map<String, Double> weigths = input.normalizedWeights();
		final int size = getSize();
		final double[][] commonIndices = new double[size][size];
		// commonIndices[i][j] ends up as the weighted sum, over all criteria, of how strongly
		// balance i is preferred to balance j.
		for( String fcls : weigths.keySet() ){
			final double weight = weigths.get( fcls ); 
			// difference
			final double[][] diffs = calcDiffs( fcls );
			// std deviation
			final double sd = calcDeviation( diffs );
			// ind. preference
			final double[][] individualIndexes = individualPreferenceIndexes( diffs, sd );
			// addd to common pref. indices
			addTo( commonIndices, individualIndexes, weight );
		}
		ChoiceResult result = new ChoiceResult();
		result.setInput(input);
		for( int i=0; i<size; ++i ){
			ChoiceResult.Triple t = new ChoiceResult.Triple();
			t.setBalance( input.balances.get(i) );
			// The row sum measures how much balance i beats the others, and the column sum
			// measures how much the others beat it; both use the same index i as input.balances.
			t.setFiPlus( sumRow( commonIndices, i ) );
			t.setFiMinus( sumColumn( commonIndices, i ) );
			result.triples.add(t);
		}
		// The order comes from Triple's own compareTo; reversing it lists the triples from
		// greatest to least under that ordering.
		Collections.sort(result.triples);
		Collections.reverse(result.triples);
		return result;		
	}
		
	/**
	 * The running maximum starts at 0.0, so if every calculate() value is zero or negative the
	 * result is 0.0.
	 */
	private double maxValueof( String cls ){
		double result = 0.0;
		for( EnergyBalance b : input.balances ){
			double x = b.getBenefits().getFunction(cls).calculate();
			if( x > result )
				result = x;
		}
		return result;		
	}
	
	/**
	 * This is a Gaussian preference function: a difference of 1 with deviation √0.5 gives 1−e^−1 ≈
	 * 0.632. A deviation of zero or NaN falls to the else branch and yields 0.
	 */
	private double calcPreferenceIndex( double diff, double deviation ){
		if( deviation > 0.0 )
			return 1.0-Math.exp( -(diff*diff)/(2.0*deviation*deviation) );
		else
			return 0.0;		
	}
	
	private double[][] individualPreferenceIndexes( double[][] diffs, double deviation ){
		double[][] result = new double[diffs.length][diffs.length];
		for( int i=0; i<diffs.length; ++i )
			for( int j=0; j<diffs.length; ++j )
				result[i][j] = calcPreferenceIndex( Math.max(0, diffs[i][j]), deviation );
		return result;		
	}

	private static double sumRow( double[][] matrix, int row ){
		double result = 0.0;
		for( int col=0; col<matrix.length; ++col )
			result += matrix[row][col];
		return result;
	}
	
	private static double sumColumn( double[][] matrix, int column ){
		double result = 0.0;
		for( int row=0; row<matrix.length; ++row )
			result += matrix[row][column];
		return result;
	}
	
	private void addTo( double[][] dest, double[][] src, double weight ){
		for( int i=0; i<dest.length; ++i )
			for( int j=0; j<dest.length; ++j )
				dest[i][j] += src[i][j]*weight;
	}
	
	private double[][] calcDiffs( String fclass ){
		List<EnergyBalance> balances = input.balances;
		final int size = getSize();
		double[][] result = new double[size][size]; 
		for( int i=0; i<size; ++i )
			for( int j=0; j<size; ++j ){
				// normalizacja wartosci
				double max = maxValueof( fclass );
				double vi = balances.get(i).getBenefits().getFunction(fclass).analysisValue(max);
				double vj = balances.get(j).getBenefits().getFunction(fclass).analysisValue(max);				
				result[i][j] = vi-vj;
			}
		return result;
	}
	
	private double calcDeviation( double[][] v ){
		return standardDeviation( convertVector(v) );
	}
	
	/**
	 * Computes the population standard deviation with a running-mean update. For {0,1,−1,0} the
	 * sum reaches 2, so the result is sqrt(2/4) ≈ 0.707. The NaN branch cannot be reached from
	 * calc, because checkInput guarantees at least 2×2 = 4 samples.
	 */
	private static double standardDeviation( double[] data ){
		   int n = data.length;
		   if( n < 2 )
			  return Double.NaN;

		   double avg = data[0];
		   double sum = 0;
		   
		   for( int i=1; i < data.length; i++ ){
			   double newavg = avg + (data[i] - avg) / (i+1);
			   sum += (data[i] - avg)*(data[i] - newavg);
		   
		   avg = newavg;
		   }
		   
		   return Math.sqrt(sum/n);
		}
	
	
	private void checkInput(){
		List<EnergyBalance> list = input.balances;
		if( list.size() < 2 )
			throw new RuntimeException("Lista musi mieć przynajmniej 2 elementy.");
	}
	
	/**
	 * Flattens the matrix row by row into n² values so that the deviation covers every pairwise
	 * difference, including the zero diagonal.
	 */
	private static double[] convertVector( double[][] v ){
		int n = v.length;
		double[] result = new double[n*n];
		for( int i=0; i<n; ++i )
			for( int j=0; j<n; ++j )
				result[i*n+j] = v[i][j];
		return result;
	}
	
	private int getSize(){
		return input.balances.size();
	}
	
}
