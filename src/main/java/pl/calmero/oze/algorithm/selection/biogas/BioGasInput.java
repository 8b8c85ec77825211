/*
 * Carries the substrate list that BioGasAlgorithm reads to size a biogas plant.
 */
package pl.calmero.oze.algorithm.selection.biogas;

public final class BioGasInput
{
	public final SubstratumList substratums = new SubstratumList();

}
