/*
 * Adapts a water turbine selection to EnergyProducer by replaying its precomputed hourly electric
 * supply vector; the demand passed in has no effect on output. calculateFor only records the hour,
 * so it must be called before getElectricSupplyInkWh. Heat output is always zero, and the electric
 * and renewable annual totals both equal the vector total.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;

final class WaterTurbineProducer extends EnergyProducer {
	
    private final WaterTurbineSelection selection;
    private final Energy electricEnergy;
    
	WaterTurbineProducer(WaterTurbineSelection selectionParam) {
		this.selection = selectionParam;
        this.electricEnergy = selectionParam.getElectricEnergySupplyInkWh();
	}

	@Override
	public void calculateFor(int hour, double demandInkWh) {
		this.currentHour = hour;
	}

	@Override
	public double getElectricSupplyInkWh() {
		return electricEnergy.get(currentHour);
	}

	@Override
	public double getUsagePercent() {
		return electricEnergy.getAverage() / electricEnergy.getMax();
	}

	@Override
	public double getOperatingTimePercent() {
		// Divides by the 8760 hours of a year; for example, 4380 hours with positive output give
		// 0.5.
		return  electricEnergy.countPositiveValues() / 8760.0d;
	}

	@Override
	public double getAnualElectricEnergySupplyInkWh() {
		return electricEnergy.getTotal();
	}

	@Override
	public double getAnualHeatSupplyInkWh() {
		return 0;
	}

    @Override
    public double getAnualOZEEnergySupplyInkWh() {
        return electricEnergy.getTotal();
    }
}
