/*
 * Turns a farm input into an hourly electric supply profile. Each windmill gets 8760 hourly power
 * values from the nearest station's wind speeds, scaled for terrain and height, and all are passed
 * into the result's single supply vector.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import pl.calmero.oze.db.meteo.WeatherStation;

final class WindMillFarmAlgorithm {

	public static WindMillFarmSelection calculate(WindMillFarmInput input) {
		// Throws before any work if no windmill is defined or a windmill fails its speed check.
		input.verify();
		
		WindMillFarmSelection result = new WindMillFarmSelection();
		result.setInput(input);
		
		for (int wi=0; wi<input.windMills.size(); wi++) {
			double[] powerInkW = calculateFor(input, wi);
			// Every windmill's hourly values go through add(hour, value) on the same vector, once
			// per windmill per hour.
			for (int hi=0; hi<8760; hi++)				 
				result.getElectricEnergySupplyInkWh().add(hi, powerInkW[hi]);				
		}
			
		return result;
	}
	
	private static double[] calculateFor(WindMillFarmInput input, int index) {
		double[] power = new double[8760];
		WindMillParameters windMill = input.windMills.get(index);
		float[] windSpeeds = WeatherStation.nearestStation(input.getCoordinates()).getWindSpeeds();
		// The height is raised to the terrain minimum; for example, a 5 m windmill on class III is
		// evaluated at 8 m.
		int height = Math.max(windMill.getHeightInm(), input.getTerainType().minHeightInm);
		for (int i=0; i<8760; i++) {
			// The station's speed array must hold at least 8760 entries.
			double windSpeed = windSpeeds[i] * input.getTerainType().getRoughnessIn(height);
			power[i] = windMill.getPower(windSpeed);
		}
		return power;
	}
}
