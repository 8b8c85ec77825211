/*
 * Enumerates soil types for horizontal ground heat exchangers. Each constant holds a display name
 * (returned by toString), two area factors and a heatStream value. getAreaFactor chooses between
 * the two area factors according to pump efficiency.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

/** Typ gruntu przy instalacji gruntowych wymiennikow ciepla. */
public enum HorisontalGroundType {
    drySand ( "Suchy, piaszczysty",  55.5f, 59.5f, 12.5f ),
    wetSand ( "Wilgotny, piaszcysty",38.5f, 42.0f, 17.5f ),
    dryClay ( "Suchy gliniasty",     30.0f, 32.5f, 22.5f ),
    wetClay ( "Wilgotny, gliniasty", 24.5f, 26.5f, 27.5f ),
    hydrated( "Nasycony wodą piasek/żwir", 19.5f, 21.0f, 35.0f );


    public final String name;
    public final float areaFactorCOP30;
    public final float areaFactorCOP35;
    public final float heatStream;


    HorisontalGroundType(String name, float areaFactorCOP30, float areaFactorCOP35, float heatStream) {
        this.name = name;
        this.areaFactorCOP30 = areaFactorCOP30;
        this.areaFactorCOP35 = areaFactorCOP35;
        this.heatStream = heatStream;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Efficiency below 3.25 returns areaFactorCOP30; 3.25 and above returns areaFactorCOP35. For
     * example, wetSand at 3.0 gives 38.5 and at 3.5 gives 42.0.
     */
    public float getAreaFactor(double efficiency) {
        return efficiency < 3.25 ? areaFactorCOP30 : areaFactorCOP35;
    }
}
