/*
 * Lists turbine kinds, each with a display name and ranges for head in metres, water flow in m³/s
 * and power in kW. values(float) picks the kinds whose head range covers a given head.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.util.ArrayList;

public enum TurbineType {
    
    I ("Turbina Archimedesa - moc 1-500 kW", 1f,8f, 0.1f, 10f, 1, 500), 
    II ("Turbina VLH moc 100-500 kW", 1.4f, 4.2f, 10f, 30f, 100, 500), 
    III ("Turbina rurowa z wirnikiem Kaplana moc do 50000 kW", 1.5f, 25f, 5f, 1200f, 0, 50000), 
    IV ("Turbina śmigłowa w komorze otwartej moc do 10000 kW", 1.5f, 25f, 1.5f, 100f, 0, 10000), 
    V ("Turbina Kaplana z wałem pionowym moc do 200000 kW", 8f, 80f, 5f, 1000f, 0, 200000), 
    VI ("Turbina Francisa moc do 850000 kW", 10f, 600f, 0.5f, 1000f, 0, 850000), 
    VII ("Turbina Peltona moc do 300000 kW", 50f, 1200f, 0.1f, 50f, 0, 300000);    
    
    
    private TurbineType(
            String name, 
            float minHeightInm, 
            float maxHeightInm, 
            float minWaterFlowInm3s, 
            float maxWaterFlowInm3s, 
            int minPowerInkW, 
            int maxPowerInkW) {
        this.name = name;
        this.minHeightInm = minHeightInm;
        this.maxHeightInm = maxHeightInm;
        this.minWaterFlowInm3s = minWaterFlowInm3s;
        this.maxWaterFlowInm3s = maxWaterFlowInm3s;
        this.minPowerInkW = minPowerInkW;
        this.maxPowerInkW = maxPowerInkW;
    }
    
    /**
     * Head limits are inclusive and the result keeps declaration order. For example, 5 m matches
     * I, III and IV, while 0.5 m matches none and gives an empty array.
     */
    public static TurbineType[] values(float heightInm) {
        ArrayList<TurbineType> result = new ArrayList<>();
        for (TurbineType t : values()) {
            boolean naSpad = (heightInm >= t.minHeightInm)&(heightInm <= t.maxHeightInm);
            if(naSpad) result.add(t);
        }
        return result.toArray(new TurbineType[0]);
    }
    
    /**
     * Returns the descriptive name, so any text rendering of a constant shows that name rather
     * than the Roman numeral.
     */
    @Override
    public String toString() {
        return this.name;
    }

    private String name;
    private float minHeightInm;
    private float maxHeightInm;
    private float minWaterFlowInm3s;
    private float maxWaterFlowInm3s;
    private int minPowerInkW;
    private int maxPowerInkW; 

}
