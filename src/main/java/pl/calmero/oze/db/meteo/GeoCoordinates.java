/*
 * Holds a latitude and a longitude as decimal degrees and converts them to and from whole degrees
 * plus minutes. The public two-argument setters check ranges with Check.throwIf before storing,
 * while the package-private one-argument setters store any value. distanceTo gives a flat
 * straight-line distance in degrees. equals and hashCode both work on the exact bit patterns of
 * the two doubles, so they agree with each other.
 */
package pl.calmero.oze.db.meteo;

import java.io.Serializable;

import pl.calmero.oze.util.Check;

public final class GeoCoordinates implements Serializable {
    /**
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * @param value the longitude to set
     */
    void setLongitude(double value) {
        this.longitude = value;
    }
    
    /**
     * Whole degrees by flooring; for example, 21.75 gives 21.
     */
    public int getLongitudeGrades() {
        return (int)Math.floor(longitude);        
    }
    
    /**
     * Fractional degrees times 60, rounded to the nearest int: 21.75 gives 0.75*60 = 45.
     */
    public int getLongitudeMinutes() {
        return (int)Math.rint((longitude - Math.floor(longitude))*60);
    }
    
    /**
     * Check.throwIf is applied to degrees outside 14..25 and to minutes outside 0..59 before
     * anything is stored; 21 and 45 store 21.75.
     */
    public void setLongitude(double grades,double minutes) {
        Check.throwIf(grades < 14 || grades > 25, "Długość geograficzna budynków na terenie polski powinna być z zakresu 14° - 25°");
        Check.throwIf(minutes < 0 || minutes > 59, "Wartość minut długości geograficznej misi byśzzakresu 0-59");
        this.longitude = grades + minutes/60.0;
    }

    /**
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * @param value the latitude to set
     */
    void setLatitude(double value) {
        this.latitude = value;
    }
    
    public int getLatitudeGrades() {
        return (int)Math.floor(latitude);        
    }
    
    public int getLatitudeMinutes() {
        return (int)Math.rint((latitude - Math.floor(latitude))*60);
    }
    
    /**
     * Same scheme as setLongitude, with degrees limited to 49..55.
     */
    public void setLatitude(double grades,double minutes) {
        Check.throwIf(grades < 49 || grades > 55, "Szerokość geograficzna budynków na terenie polski powinna być z zakresu 49° - 55°");
        Check.throwIf(minutes < 0 || minutes > 59, "Wartość minut długości geograficznej misi byśzzakresu 0-59");
        this.latitude = grades + minutes/60.0;
    }
    
    /**
     * Treats degrees as flat x/y values, so a degree of longitude counts the same as a degree of
     * latitude; points 3 degrees of latitude and 4 of longitude apart give 5.
     */
    public double distanceTo(GeoCoordinates wc) {
        return StrictMath.hypot(latitude - wc.latitude,longitude - wc.longitude);
    }

    public @Override boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GeoCoordinates other = (GeoCoordinates) obj;
        // Comparing bit patterns makes NaN equal to NaN while 0.0 and -0.0 differ, matching
        // hashCode below.
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(other.longitude)) {
            return false;
        }
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(other.latitude)) {
            return false;
        }
        return true;
    }

    public @Override int hashCode() {
        int hash = 3;
        // Folds each 64-bit pattern into an int by XORing its upper and lower halves.
        hash = 37 * hash + (int) (Double.doubleToLongBits(this.longitude) ^ (Double.doubleToLongBits(this.longitude) >>> 32));
        hash = 37 * hash + (int) (Double.doubleToLongBits(this.latitude) ^ (Double.doubleToLongBits(this.latitude) >>> 32));
        return hash;
    }
    
    private double longitude;
    private double latitude;
    
    static final long serialVersionUID = 1L;
}
