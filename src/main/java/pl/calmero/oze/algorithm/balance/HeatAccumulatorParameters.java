/*
 * Serializable holder of heat-store settings: capacity, pipe diameter, maximum temperature and
 * water temperature difference. Each setter passes its rejection condition to Check.throwIf before
 * assigning. A fresh instance returns 0 from every getter until the setters are called.
 */
package pl.calmero.oze.algorithm.balance;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class HeatAccumulatorParameters implements Serializable {
    
    public double getCapacityIndm3() {
        return capacityIndm3;
    }

    public void setCapacityIndm3(final double capacity) {
        // The condition handed to Check.throwIf is capacity <= 0, so zero and negative capacities
        // are the flagged cases.
        Check.throwIf(capacity <= 0, "Pojemność zasobnika musi być większa od zera.");
        this.capacityIndm3 = capacity;
    }

    public int getPipeDiameterInmm() {
        return pipeDiameterInmm;
    }

    public void setPipeDiameterInmm(int diameter) {
        Check.throwIf(diameter <= 0, "średnica rury musi być większaod zera.");
        this.pipeDiameterInmm = diameter;
    }

    public int getMaxTemperatureInC() {
        return maxTemperatureInC;
    }

    /**
     * The two conditions together leave 1 to 99 °C as the range that is not flagged; for example,
     * 100 meets the second condition.
     */
    public void setMaxTemperatureInC(int temperature) {
        Check.throwIf(temperature <= 0, "Temperatura maksymalna musi być większa od zera.");
        Check.throwIf(temperature >= 100, "Temperatura maksymalnam usi być mniejsza od 100.");
        this.maxTemperatureInC = temperature;
    }

    public int getWaterTeperatureDifferenceInC() {
        return waterTeperatureDifferenceInC;
    }

    public void setWaterTeperatureDifferenceInC(int temperatureDifference) {
        Check.throwIf(temperatureDifference <= 0, "Różnica temperatur musi być większa od zera.");
        this.waterTeperatureDifferenceInC = temperatureDifference;
    }
    
    private double capacityIndm3;
    private int waterTeperatureDifferenceInC;
    private int maxTemperatureInC;
    private int pipeDiameterInmm;
    
    /**
     * The fixed serial version keeps serialized instances readable while the class shape stays
     * compatible.
     */
    static final long serialVersionUID = 1L;
}
