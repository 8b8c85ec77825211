/*
 * Turns a PhotoVoltaicInput into a PhotoVoltaicSelection. The static calculate builds an instance,
 * whose constructor fetches hourly sun volumes from the station nearest the input's coordinates
 * for its direction and angle, then fills the hourly supply and sets panel count and satisfaction.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.energy.EnergyVector;

public final class PhotoVoltaicAlgorithm {

    private final PhotoVoltaicInput input;
    private final float[] sun;

    private PhotoVoltaicAlgorithm(PhotoVoltaicInput input) {
        this.input = input;
        // result already exists here, since field initialisers run before the constructor body.
        result.setInput(input);
        sun = WeatherStation.nearestStation(this.input.getCoordinates()).getSunVolumes(this.input.getDiretion(),
                this.input.getAngle());
    }

    public static PhotoVoltaicSelection calculate(PhotoVoltaicInput input) {
        PhotoVoltaicAlgorithm algorithm = new PhotoVoltaicAlgorithm(input);
        algorithm.calculate();
        return algorithm.result;
    }

    private void calculate() {
        final PanelParameters params = input.panelPerameters;
        int panelCount = input.panelCountThatFitArea();
        final EnergyVector supply = result.getElectricEnergySupplyInkWh();
        // One entry per hour of a 365-day year, so sun must hold at least 8760 values.
        for (int i = 0; i < 8760; ++i)
            supply.set(i, panelCount * params.usablePowerInkW(sun[i]));
        // Stored as a fraction: 3000 kWh supplied against 6000 kWh demanded gives 0.5.
        result.setSatisfactionPercent(supply.getTotal() / input.getElectricDemand().getTotal());
        result.setPanelCount(panelCount);
    }

    private final PhotoVoltaicSelection result = new PhotoVoltaicSelection();
}
