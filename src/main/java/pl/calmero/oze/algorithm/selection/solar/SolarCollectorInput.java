package pl.calmero.oze.algorithm.selection.solar;

import java.io.Serializable;

import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.db.meteo.Angle;
import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.db.meteo.WorldDirection;
import pl.calmero.oze.util.Check;

/**
 * Everything one collector calculation needs: data taken from the building, plus the installation
 * and a single collector's parameters.
 */
public final class SolarCollectorInput
        implements Serializable {

    /**
     * Koordynaty budynku.
     */
    public GeoCoordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Koordynaty budynku.
     *
     * @param geo Nie może być null.
     */
    public void setCoordinates(GeoCoordinates geo) {
        Check.notNull(geo);
        this.coordinates = geo;
    }

    public WaterEnergyDemand getWaterEnergyDemand() {
        return waterEnergyDemand;
    }

    /**
     *
     * @param demand jeśli null to zapotrzebowanie na ciepłą wodę =
     * 0.
     */
    public void setWaterEnergyDemand(WaterEnergyDemand demand) {
        waterEnergyDemand = demand;
    }

    public HeatingEnergyDemand getHeatingEnergyDemand() {
        return heatingEnergyDemand;
    }

    public void setHeatingEnergyDemand(HeatingEnergyDemand demand) {
        this.heatingEnergyDemand = demand;
    }

    /**
     * Kierunek ustawienia kolektorów. Nie null.
     */
    public WorldDirection getDiretion() {
        return diretion;
    }

    /**
     * @param direction Nie może być null.
     */
    public void setDiretion(WorldDirection direction) {
        Check.notNull(direction);
        this.diretion = direction;
    }

    /**
     *
     * @return Powierzchnia dachu lub ścian dostępna w m2.
     */
    public double getAvailableAreaInm2() {
        return availableAreaInm2;
    }

    /**
     * Powierzchnia dachu lub ścian dostępna w m2.
     *
     * @param area musi być większa od zera
     */
    public void setAvailableAreaInm2(double area) {
        Check.throwIf(area <= 0,
                "Powierzchnia dachu musi być większa od zera.");
        this.availableAreaInm2 = area;
    }

    /**
     * Kąt ustawienie kolektora. Nie może być null.
     */
    public Angle getAngle() {
        return angle;
    }

    /**
     * @param a kąt. Nie może być null.
     */
    public void setAngle(Angle a) {
        Check.notNull(a);
        angle = a;
    }

    /**
     * Procent zapotrzebowania na energię do podgrzewania ciepłej wody.
     */
    public double getSuplyPercent() {
        return suplyPercent;
    }

    /**
     * Counts whole collectors by gross area, rounded down: 10 m2 / (2 m × 1.5 m) = 3.33 gives 3.
     * With length or width still 0, the division yields Infinity, which the cast turns into
     * Integer.MAX_VALUE. Dividing 0 by 0 gives NaN, which the cast turns into 0.
     */
    int collectorCountThatFitArea() {
        return (int) Math.floor(
                getAvailableAreaInm2() / colectorPerameters.getAreaInm2());
    }

    /**
     * @param suplyPercent procent zapotrzebowania na energię do
     * podgrzewania ciepłej wody zaspokajany przez instalację.
     */
    public void setSuplyPercent(double suplyPercent) {
        this.suplyPercent = suplyPercent;
    }

    /**
     * A default instance means getCoordinates never returns null, matching the setter's rule.
     */
    private GeoCoordinates coordinates = new GeoCoordinates();
    private WaterEnergyDemand waterEnergyDemand;
    private HeatingEnergyDemand heatingEnergyDemand;
    private WorldDirection diretion = WorldDirection.S;
    /**
     * Stays 0 until set, and the setter accepts only positive values.
     */
    private double availableAreaInm2;
    /**
     * Final and public, so the instance is fixed for the object's life and is edited in place
     * through its setters.
     */
    public final CollectorParameters colectorPerameters
            = new CollectorParameters();
    private Angle angle = Angle.angle0;
    /**
     * The default of 1 stands for the whole demand, held as a fraction of one.
     */
    private double suplyPercent = 1;
    static final long serialVersionUID = 1L;
}
