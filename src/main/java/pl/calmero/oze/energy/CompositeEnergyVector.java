/*
 * Presents the hour-by-hour sum of several Energy components without storing it. get adds the
 * components' values for one hour, and the min, max, positive count and CSV are built by walking
 * those sums over all 8760 hours. The totals and the average instead add up each component's own
 * figure.
 */
package pl.calmero.oze.energy;

import java.util.List;

import pl.calmero.oze.util.Check;

/**
 * Returns sums of several {@link Energy} instances
 * @see Energy
 */
public final class CompositeEnergyVector implements Energy {

	public CompositeEnergyVector(List<Energy> values) {
		this(values.toArray(new Energy[0]));
	}
	
	public CompositeEnergyVector(Energy...values) {
		Check.notNull(values);
		// The varargs array is kept as passed, so later writes to it change every result; the List
		// constructor copies into a fresh array.
		this.values = values;
	}
	
	@Override
	public double get(int i) {
		double result = 0;
		for(Energy e : values) {
			result += e.get(i);
		}		
		return  result;
	}

	@Override
	public double getTotal() {
		double result = 0;
		for(Energy e : values) {
			result += e.getTotal();
		}		
		return  result;
	}

	@Override
	public double getMax() {
		// This is the maximum of the summed vector, not the sum of the maxima: components [1,0,…]
		// and [0,1,…] give 1, not 2.
		double result = get(0);
		for(int i = 1; i < size(); i++) {
			result = Math.max(result, get(i));
		}		
		return  result;
	}

	@Override
	public double getMin() {
		double result = get(0);
		for(int i = 1; i < size(); i++) {
			result = Math.min(result, get(i));
		}		
		return  result;
	}

	@Override
	public int size() {
		return 8760;
	}

	@Override
	public double getAverage() {
		double result = 0;
		for(Energy e : values) {
			result += e.getAverage();
		}		
		// the average of a sum of vectors is the sum of their averages
		return  result;
	}

	public final double getTotalPositive() {
		double result = 0;
		for(Energy e : values) {
			result += e.getTotalPositive();
		}		
		return  result;
	}
	
	public final double getTotalNegative() {
		double result = 0;
		for(Energy e : values) {
			result += e.getTotalNegative();
		}		
		return  result;
	}

	public int countPositiveValues() {
		int count = 0;
		for (int i = 0; i < 8760; i++) {
			if (get(i) > 0)
				count++;
		}
		return count;
	}
	
	@Override
	public final String toCSV() {
		StringBuilder buf = new StringBuilder(100000);
		for(int i=0;i<8760;i++) {
			buf.append(Double.toString(get(i)).replace('.', ',')).append('\n');
		}
		return buf.toString();		
	}

	private final Energy[] values;

	static final long serialVersionUID = 1; 
}
