/*
 * Input for a vertical-borehole heat pump: the ground type and pump COP give a length factor that
 * converts plot area to pump power and peak demand to required area.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

public final class VerticalHeatPumpInput extends HeatPumpInput {
    private VerticalGroundType groundType;

    @SuppressWarnings("WeakerAccess")
    public VerticalGroundType getGroundType() {
        return groundType;
    }

    public void setGroundType(final VerticalGroundType type) {
        groundType = type;
    }

    @SuppressWarnings("WeakerAccess")
    public float getLengthFactorInmkW() {
        // groundType must be set first, or this throws a NullPointerException.
        return groundType.getLengthFactor(pumpParameters.getEfficiency());
    }

    @Override
    public double calculatePumpPowerInkW() {
        // Area is counted in whole 36 m² units: 200 m² gives floor(5.55) = 5, so with a factor of
        // 25 the power is 100*5/25 = 20 kW, then capped at peak demand.
        double pumpPower = 100*Math.floor(this.getAvailableAreaInm2()/36.0)/getLengthFactorInmkW();
        return Math.min(this.calculateMaxDemand(), pumpPower);
    }

    @Override
    public double calculateRequiredAreaInm2() {
        // Inverse of the power formula, rounded up: 10 kW at factor 25 gives 10*25*36/100 = 90 m².
        return Math.ceil(this.calculateMaxDemand()  * getLengthFactorInmkW()*36.0/100.0);
    }
    static final long serialVersionUID = 1L;
}
