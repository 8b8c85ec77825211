/*
 * Fuels with a display name, a unit label, a heating value and a CO2 factor; the constructor
 * converts the given MJ and kg/GJ figures to kWh-based units once, and the predicates group the
 * fuels for callers.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

public enum FuelType {

    oil(
            "Olej opałowy", "kg", 42.0F, 76.59F),
    plg(
            "Gaz LPG", "<html>m<sup>3</sup></html>", 43.03F, 62.44F),
    naturalGas(
            "Gaz ziemny GZ-50", "<html>m<sup>3</sup></html>", 34.43F, 55.82F),
    biogas(
            "Biogaz", "<html>m<sup>3</sup></html>", 0F, 0F); // This is dummy value that
    // must be set in program
    public final String name;
    public final String unit;
    private final float heatingValueInkWhkg;
    private final double CO2FactorkgkWh;

    FuelType(String name, String unit, float heatingValueInMJ, float CO2FactorkgGJ) {
        this.name = name;
        this.unit = unit;
        // One kWh is 3.6 MJ, so oil's 42.0 MJ/kg becomes about 11.67 kWh/kg.
        heatingValueInkWhkg = heatingValueInMJ / 3.6F;
        // kg/GJ times 3.6 and divided by 1000 gives kg/kWh; oil's 76.59 kg/GJ becomes about 0.2757
        // kg/kWh.
        CO2FactorkgkWh = (CO2FactorkgGJ * 3.6) / 1000.0;
    }

    @Override
    public String toString() {
        return name;
    }

    public double getHeatingValueInkWhkg() {
        return heatingValueInkWhkg;
    }

    public boolean isOil() {
        return this == oil;
    }

    public boolean isGas() {
        return this == plg || this == naturalGas;
    }

    public boolean isBiogas() {
        return this == biogas;
    }

    public boolean isOZE() {
        return this == biogas;
    }

    /**
     * Emission in kg is energy in kWh times the factor; biogas always yields 0 because its factor
     * is zero.
     */
    public double getCO2EmmisionInkg(double energyInkWh) {
        return energyInkWh * CO2FactorkgkWh;
    }
}
