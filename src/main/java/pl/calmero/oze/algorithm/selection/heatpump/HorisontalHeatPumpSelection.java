/*
 * Holds a heat pump selection result bound to horizontal collector input.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

public final class HorisontalHeatPumpSelection extends HeatPumpSelection<HorisontalHeatPumpInput> {

	static final long serialVersionUID = 1L;
}
