/*
 * Insulation quality levels, each printing its Polish display name through toString.
 */
package pl.calmero.oze.algorithm.demand.heating;

public enum InsulationState {

	low("słaby"), medium("średni"), good("dobry"), termoInsulated("termoizolowany"), passive("pasywny");
	private final String name;

	private InsulationState (String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
