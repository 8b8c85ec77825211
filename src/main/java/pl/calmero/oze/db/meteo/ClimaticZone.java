package pl.calmero.oze.db.meteo;

public enum ClimaticZone {
    I  ((byte) -16), 
    II ((byte) -18), 
    III((byte) -20), 
    IV ((byte) -22), 
    V  ((byte) -24);
    
    private ClimaticZone(byte minTemperatureInC) {
        this.minTemperatureInC = minTemperatureInC;
    }    
    
    /**
     * @return the maximum temperature changes in the monthly sinusoidal function, eg. if minimum temperature in the year is -24 
     * and maximum temperature changes is 44
     */
    public byte maxTempDifferenceInC() {
        return (byte) (20-minTemperatureInC);
    }

    /**
     * @return the minTemperatureInC
     */
    public byte minTemperatureInC() {
        return minTemperatureInC;
    }
    
    private final byte minTemperatureInC;
}
