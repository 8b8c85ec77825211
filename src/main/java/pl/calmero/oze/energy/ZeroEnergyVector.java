/*
 * Stands for an all-zero, stateless year of energy. Every query returns 0 for any index, and the
 * CSV is an empty string.
 */
package pl.calmero.oze.energy;

/**
 * Zero vector of immutable energy
 * @see Energy
 */
public final class ZeroEnergyVector implements Energy {

	public boolean equals(Object obj) {
		// All instances are equal to each other, which matches the constant hashCode of 0.
		return (obj != null) ? getClass().equals(obj.getClass()) : false;
	}

	public int hashCode() {
		return 0;
	}
	
	@Override
	public double get(int i) {
		return 0;
	}

	@Override
	public double getTotal() {
		return 0;
	}

	@Override
	public double getMax() {
		return 0;
	}

	@Override
	public double getMin() {
		return 0;
	}

	@Override
	public int size() {
		return 8760;
	}

	@Override
	public double getAverage() {
		return 0;
	}

	@Override
	public final double getTotalPositive() {
		return 0;
	}
	
	@Override
	public final double getTotalNegative() {
		return 0;
	}

	@Override
	public final String toCSV() {
		return "";
	}

	public int countPositiveValues() {
		return 0;
	}

	static final long serialVersionUID = 1; 
}
