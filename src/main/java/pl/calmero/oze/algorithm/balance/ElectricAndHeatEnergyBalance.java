/*
 * Holds the results of a combined electricity-and-heat energy balance as plain mutable properties,
 * typed on ElectricAndHeatBalanceInput for its input. Nothing here computes a balance: other code
 * fills the values through the setters, and readers take them back through the getters, so there
 * is no required call order. Unset double properties read as 0.0 and unset Energy properties read
 * as null. The only derived values come from the operating-time-in-hours getters, which scale a
 * stored fraction of the year by 8760 hours.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.energy.Energy;

/**
 * Final, so no subclass can add result properties, and both concern flags stay fixed at true.
 */
public final class ElectricAndHeatEnergyBalance extends EnergyBalance<ElectricAndHeatBalanceInput>
{	
	/**
	 * This and concernsHeat both return true unconditionally, marking the balance as covering
	 * electricity and heat at once.
	 */
	public boolean concernsElectricity() { return true; }
	
	public boolean concernsHeat() { return true; }

	
	/**
	 * Returned exactly as the setter received it, with no scaling or range check, so whether it
	 * runs 0 to 1 or 0 to 100 is up to whoever writes it.
	 */
	public double getElectricDemandSatisfactionPercent()
	{
		return electricDemandSatisfactionPercent;
	}
	private double electricDemandSatisfactionPercent;
	public void setElectricDemandSatisfactionPercent(double value)
	{
		electricDemandSatisfactionPercent = value;
	}
	

	public double getElectricAccumulatorCapacityInkWh()
	{
		return electricAccumulatorCapacityInkWh;
	}
	private double electricAccumulatorCapacityInkWh;
	public void setElectricAccumulatorCapacityInkWh(double capacityInkWh)
	{
		this.electricAccumulatorCapacityInkWh = capacityInkWh;
	}
	

	/**
	 * Returns null until setElectricEnergySurplus has been called, because reference fields start
	 * as null, so callers must handle that case.
	 */
	public Energy getElectricEnergySurplus()
	{
		return electricEnergySurplus;
	}
	private Energy electricEnergySurplus;
	public void setElectricEnergySurplus(Energy energySurplus)
	{
		this.electricEnergySurplus = energySurplus;
	}


	public double getPrimaryElectricSourceUsage()
	{
		return primaryElectricSourceUsage;
	}
	private double primaryElectricSourceUsage;
	public void setPrimaryElectricSourceUsage(double producerUsage)
	{
		this.primaryElectricSourceUsage = producerUsage;
	}


	public double getPeakElectricSourceUsage()
	{
		return peakElectricSourceUsage;
	}
	private double peakElectricSourceUsage;
	public void setPeakElectricSourceUsage(double peakProducerUsage)
	{
		this.peakElectricSourceUsage = peakProducerUsage;
	}
	

	public double getElectricAccumulatorUsage()
	{
		return electricAccumulatorUsage;
	}
	private double electricAccumulatorUsage;
	public void setElectricAccumulatorUsage(double accumulatorUsage)
	{
		this.electricAccumulatorUsage = accumulatorUsage;
	}
	

	/**
	 * This capacity is a volume in dm3, unlike the electric accumulator capacity, which is in kWh.
	 */
	public double getHeatAccumulatorCapacityIndm3()
	{
		return heatAaccumulatorCapacityIndm3;
	}
	private double heatAaccumulatorCapacityIndm3;
	public void setHeatAccumulatorCapacityIndm3(double capacityIndm3)
	{
		this.heatAaccumulatorCapacityIndm3 = capacityIndm3;
	}
	
	
	public double getHeatDemandSatisfactionPercent()
	{
		return this.heatDemandSatisfactionPercent;
	}
	private double heatDemandSatisfactionPercent;
	public void setHeatDemandSatisfactionPercent(double percent)
	{
		this.heatDemandSatisfactionPercent = percent;
	}


	public Energy getHeatEnergySurplus()
	{
		return heatEnergySurplus;
	}
	private Energy heatEnergySurplus;
	public void setHeatEnergySurplus(Energy energySurplus)
	{
		this.heatEnergySurplus = energySurplus;
	}
	
	
	public void setPrimaryHeatProducerUsage(double producerUsage)
	{
		primaryHeatProducerUsage = producerUsage;
	}
	public double getPrimaryHeatProducerUsage()
	{
		return primaryHeatProducerUsage;
	}
	private double primaryHeatProducerUsage;
	
	
	public double getPeakHeatProducerUsage()
	{
		return peakHeatProducerUsage;
	}
	private double peakHeatProducerUsage;
	public void setPeakHeatProducerUsage(double peakProducerUsage)
	{
		peakHeatProducerUsage = peakProducerUsage;
	}
	

	public double getHeatAccumulatorUsage()
	{
		return heatAccumulatorUsage;
	}
	private double heatAccumulatorUsage;
	public void setHeatAccumulatorUsage(double accumulatorUsage)
	{
		heatAccumulatorUsage = accumulatorUsage;
	}

	
	/**
	 * The hours getter below reads this value as a fraction of the year.
	 */
	public double getPrimaryHeatSourceOperatingTimePercent()
	{
		return primaryHeatSourceOperatingTimePercent;
	}
	public int getPrimaryHeatSourceOperatingTimeInh()
	{
		// 8760 is the number of hours in a 365-day year, and the int cast truncates toward zero,
		// so 0.5 gives 4380 and 0.3333 gives 2919 (from 2919.7).
		return (int)(primaryHeatSourceOperatingTimePercent * 8760.0d);
	}
	private double primaryHeatSourceOperatingTimePercent;
	public void setPrimaryHeatSourceOperatingTimePercent(double percent)
	{
		primaryHeatSourceOperatingTimePercent = percent;
	}
	
	
	public double getPeakHeatSourceOperatingTimePercent()
	{
		return peakHeatSourceOperatingTimePercent;
	}
	public int getPeakHeatSourceOperatingTimeInh()
	{
		// Uses the same conversion as the primary heat source, so 0.25 gives 2190 hours.
		return (int)(peakHeatSourceOperatingTimePercent * 8760.0d);
	}
	private double peakHeatSourceOperatingTimePercent;
	public void setPeakHeatSourceOperatingTimePercent(double percent)
	{
		peakHeatSourceOperatingTimePercent = percent;
	}
	

	public double getPrimaryElectricSourceOperatingTimePercent()
	{
		return primaryElectricSourceOperatingTimePercent;
	}
	public int getPrimaryElectricSourceOperatingTimeInh()
	{
		// Because of the truncation, any fraction below 1/8760 of the year (about 0.000114) yields
		// 0 hours.
		return (int)(primaryElectricSourceOperatingTimePercent * 8760.0d);
	}
	private double primaryElectricSourceOperatingTimePercent;
	public void setPrimaryElectricSourceOperatingTimePercent(double percent)
	{
		primaryElectricSourceOperatingTimePercent = percent;
	}
	

	public double getPeakElectricSourceOperatingTimePercent()
	{
		return peakElectricSourceOperatingTimePercent;
	}
	private double peakElectricSourceOperatingTimePercent;
	public void setPeakElectricSourceOperatingTimePercent(double percent)
	{
		peakElectricSourceOperatingTimePercent = percent;
	}
	public int getPeakElectricSourceOperatingTimeInh()
	{
		// Converts the same way as the other hours getters, so a value of 1.0 gives the full 8760.
		return (int)(peakElectricSourceOperatingTimePercent * 8760.0d);
	}
	
	
	/**
	 * The input this balance belongs to, held by reference as given, and null until setInput is
	 * called.
	 */
	public ElectricAndHeatBalanceInput getInput() { return input; }
	private ElectricAndHeatBalanceInput input;
	public void setInput(ElectricAndHeatBalanceInput input) { this.input = input; }


	/**
	 * The four AnualSupply properties (primary and peak, electric and heat) are independent
	 * fields, and nothing keeps them consistent with one another.
	 */
	public double getPrimaryElectricSourceAnualSupplyInkWh()
	{
		return primaryElectricSourceAnualSupplyInkWh;
	}
	public void setPrimaryElectricSourceAnualSupplyInkWh(double supplyInkWh)
	{
		primaryElectricSourceAnualSupplyInkWh = supplyInkWh;
	}
	private double primaryElectricSourceAnualSupplyInkWh;


	public double getPeakElectricSourceAnualSupplyInkWh()
	{
		return peakElectricSourceAnualSupplyInkWh;
	}
	public void setPeakElectricSourceAnualSupplyInkWh(double supplyInkWh)
	{
		peakElectricSourceAnualSupplyInkWh = supplyInkWh;
	}
	private double peakElectricSourceAnualSupplyInkWh; 
	

	public double getPrimaryHeatSourceAnualSupplyInkWh()
	{
		return primaryHeatSourceAnualSupplyInkWh;
	}
	public void setPrimaryHeatSourceAnualSupplyInkWh(double supplyInkWh)
	{
		primaryHeatSourceAnualSupplyInkWh = supplyInkWh;
	}
	private double primaryHeatSourceAnualSupplyInkWh; 
	

	public double getPeakHeatSourceAnualSupplyInkWh()
	{
		return peakHeatSourceAnualSupplyInkWh;
	}
	public void setPeakHeatSourceAnualSupplyInkWh(double supplyInkWh)
	{
		peakHeatSourceAnualSupplyInkWh = supplyInkWh;
	}
	private double peakHeatSourceAnualSupplyInkWh; 


	/**
	 * These per-source satisfaction values are not derived from the overall satisfaction percents
	 * or the annual supplies, so whoever writes them must keep them consistent.
	 */
	public double getPrimaryElectricSourceDemandSatisfaction()
	{
		return primaryElectricSourceDemandSatisfaction;
	}
	public double getPeakElectricSourceDemandSatisfaction()
	{
		return peakElectricSourceDemandSatisfaction;
	}
	public double getPrimaryHeatSourceDemandSatisfaction()
	{
		return primaryHeatSourceDemandSatisfaction;
	}
	public double getPeakHeatSourceDemandSatisfaction()
	{
		return peakHeatSourceDemandSatisfaction;
	}
	public void setPrimaryElectricSourceDemandSatisfaction(double demandSatisfaction)
	{
		primaryElectricSourceDemandSatisfaction = demandSatisfaction;
	}
	public void setPeakElectricSourceDemandSatisfaction(double demandSatisfaction)
	{
		peakElectricSourceDemandSatisfaction = demandSatisfaction;
	}
	public void setPrimaryHeatSourceDemandSatisfaction(double demandSatisfaction)
	{
		primaryHeatSourceDemandSatisfaction = demandSatisfaction;
	}
	public void setPeakHeatSourceDemandSatisfaction(double demandSatisfaction)
	{
		peakHeatSourceDemandSatisfaction = demandSatisfaction;
	}
	private double primaryElectricSourceDemandSatisfaction;
	private double peakElectricSourceDemandSatisfaction;
	private double primaryHeatSourceDemandSatisfaction;
	private double peakHeatSourceDemandSatisfaction;


	/**
	 * Stored separately from primaryHeatSourceAnualSupplyInkWh, so setting one never updates the
	 * other.
	 */
	public double getPrimaryHeatSourceAnualEkectricSuppplyInkWh()
	{
		return primaryHeatSourceAnualEkectricSuppplyInkWh;
	}
	public void setPrimaryHeatSourceAnualEkectricSuppplyInkWh(double supplyInkWh)
	{
		primaryHeatSourceAnualEkectricSuppplyInkWh = supplyInkWh;
	}
	private
	double primaryHeatSourceAnualEkectricSuppplyInkWh;
}
