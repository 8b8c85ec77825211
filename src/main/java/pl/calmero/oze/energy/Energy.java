package pl.calmero.oze.energy;

import java.io.Serializable;

/**
 * Read-only instance of 1-year-period at 1 hour resolution.
 * @see CompositeEnergyVector
 */
public interface Energy extends Serializable {
	/**
	 * The index is the hour of the year, from 0 to size()-1.
	 */
	double get(int i);
	double getTotal();
	double getMax();
	double getMin();
	double getAverage();
	double getTotalPositive();
	double getTotalNegative();
	int countPositiveValues();
	int size();
	String toCSV();
}
