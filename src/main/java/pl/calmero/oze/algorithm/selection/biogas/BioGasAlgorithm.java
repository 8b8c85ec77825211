/*
 * Turns a substrate list into one BioGasSelection by copying its gas volume, methane volume and
 * cost, and by pricing methane at 10 kWh per m3, so 50 m3 of methane gives 500 kWh.
 */
package pl.calmero.oze.algorithm.selection.biogas;

final class BioGasAlgorithm
{
	private static final double metaneEnergyInkWhm3 = 10.0;
	
	static BioGasSelection calculate(BioGasInput input)
	{
		BioGasSelection result = new BioGasSelection();
		
		result.setInput(input);
		result.setGasVolumeInm3( input.substratums.totalGasVolumeInm3() );
		result.setMetaneVolumeInm3( input.substratums.totalMetaneVolumeInm3() );
		result.setChemicalEnergyInkWh( input.substratums.totalMetaneVolumeInm3() * metaneEnergyInkWhm3 );
		result.setCost( input.substratums.totalCost() );
		
		return result;
	}
}
