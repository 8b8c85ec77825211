/*
 * Holds the pump efficiency and turns an amount of heat into the electricity needed for it by
 * dividing by that efficiency. For example, 12 kWh of heat at efficiency 4 needs 3 kWh.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class HeatPumpParameters implements Serializable {

	public double getEfficiency() {
		return efficiency;
	}

	public void setEfficiency(double efficiency) {
		Check.throwIf(efficiency <= 0,
				"Sprawność pompy musi być większa od zera.");
		this.efficiency = efficiency;
	}

	private double efficiency;

	public double electricDemandInkWh(double heatDemandInkWh) {
		return heatDemandInkWh / efficiency;
	}

	static final long serialVersionUID = 1l;
}
