/*
 * Five fixed angles in degrees; toString prints the number, except for zero, which gets its own
 * text label.
 */
package pl.calmero.oze.db.meteo;

public enum Angle {
    angle0((byte)0), angle30((byte)30), angle45((byte)45),
    angle60((byte)60), angle90((byte)90);
    
    private Angle(byte value) {
        this.value = value;
    }
    
    public @Override String toString() {
        return value > 0 ? Byte.toString(value) : "0 - poziom"; // NOI18N
    }
    
    public byte value;
}
