/*
 * Lists heat plant kinds, each with a display name and a CO2 factor given per GJ but stored per
 * kWh.
 */
package pl.calmero.oze.algorithm.selection;

public enum HeatSourceType {
    
    I ("Ciepłownia węglowa", 143.7f), 
    II ("Elektrociepłownia węglowa", 136.0f), 
    III ("Ciepłownia gazowa", 74.4f);
    
    public final String name;
    private final double CO2FactorkgkWh;
    
    HeatSourceType(String name, float CO2FactorkgGJ) {
        this.name = name;
        // One GJ is 1000/3.6 kWh, so multiplying by 0.0036 turns 143.7 kg/GJ into about 0.517
        // kg/kWh.
        CO2FactorkgkWh = CO2FactorkgGJ * 3.6d / 1000d; //GJ -> kWh
    }
    
    @Override
    public String toString() {
        return name;
    }
    
    public double getCO2EmmisionInkg(double energyInkWh) {
        return energyInkWh * CO2FactorkgkWh;
    }
}
