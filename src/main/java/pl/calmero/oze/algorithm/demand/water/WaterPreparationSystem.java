/*
 * Enumerates the two water preparation systems, each carrying a Polish display label that toString
 * returns.
 */
package pl.calmero.oze.algorithm.demand.water;

public enum WaterPreparationSystem {

    reservior("Zasobnikowy"), flowing("Przepływowy");

    private final String name;

    WaterPreparationSystem(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
