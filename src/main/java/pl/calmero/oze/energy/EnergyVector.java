/*
 * Holds a mutable year of 8760 hourly values in one array. set and add change single hours,
 * another vector can be added element by element, and the statistics are delegated to VectorUtils.
 */
package pl.calmero.oze.energy;

import java.util.Arrays;

import pl.calmero.oze.util.VectorUtils;

/**
 * Allows setting and adding operations.
 */
public class EnergyVector implements Energy {

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// The exact class comparison means a subclass instance is never equal to a plain
		// EnergyVector, even with the same values.
		if (getClass() != obj.getClass())
			return false;
		final EnergyVector other = (EnergyVector) obj;
		// Arrays.equals compares doubles by bits, so NaN matches NaN while 0.0 and -0.0 differ;
		// hashCode uses the same rule.
		if (!Arrays.equals(values, other.values))
			return false;
		return true;
	}

	public int hashCode() {
		return Arrays.hashCode(values);
	}

	
	@Override
	public final double get(int index) {
		return values[index];
	}
	
	public final void set(int index, double value) {
		values[index] = value;
	}
	
	public final void add(int index, double value) {
		values[index] += value;
	}
	
	public final void add(EnergyVector other) {
		// Reads the other array directly; passing this vector itself doubles every value.
		for(int i=0;i<8760;i++)
			values[i] += other.values[i];
	}


	@Override
	public final double getTotal() {
		return VectorUtils.sum(values);
	}


	@Override
	public final double getTotalPositive() {
		return VectorUtils.sumPositive(values);
	}
	
	@Override
	public final double getTotalNegative() {
		return VectorUtils.sumNegative(values);
	}


	@Override
	public double getMax() {
		return VectorUtils.max(values);
	}


	@Override
	public double getMin() {
		return VectorUtils.min(values);
	}

	@Override
	public final int size() {
		return 8760;
	}


	public final double getAveragePositive() {
		return VectorUtils.averagePositive(values);
	}
	
	@Override
	public final double getAverage() {
		return VectorUtils.average(values);
	}


	@Override
	public final String toCSV() {
		StringBuilder buf = new StringBuilder(100000);
		for(double v : values) {
			// Writes one line per hour with a comma as the decimal mark, e.g. 2.5 becomes "2,5".
			buf.append(Double.toString(v).replace('.', ',')).append('\n');
		}
		return buf.toString();		
	}

	@Override
	public int countPositiveValues() {
		return VectorUtils.countOfPositive(values);
	}
	
	protected final double[] values = new double[8760];

	static final long serialVersionUID = 1; 
}
