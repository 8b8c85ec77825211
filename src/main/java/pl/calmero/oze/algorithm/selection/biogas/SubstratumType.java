package pl.calmero.oze.algorithm.selection.biogas;

/**
 * Enumerator substratów z charakterystyką.
 *
 */
public enum SubstratumType {

    /**
     * Argument order: display name, dry mass percent, productivity in m^3/t, methane share. The
     * methane share is a fraction (0.55), not a whole percent.
     */
    I("Kiszonka kukurydzy", 33, 178.4, 0.55),
    II("Gnojowica świńska", 8, 19.2, 0.65),
    III("Kurzyniec", 88, 168.8, 0.6),
    IV("Resztki owoców", 22, 112.1, 0.65),
    V("Kiszonka trawy", 26, 123.2, 0.54),
    VI("Odpady piekarnicze", 88, 525, 0.6),
    VII("Obornik świński", 25, 60, 0.6),
    /**
     * All coefficients are zero, so any mass of this type yields zero gas and zero methane.
     */
    VIII("Woda", 0, 0, 0.0);

    /**
     * Nazwa (wyświetlana).
     */
    private final String name;

    /**
     * % suchej masy.
     */
    private final double dryMassPercent;

    /**
     * Produktywność (w m^3/t).
     */
    private final double productivityInm3t;
    
    /**
     * Udział metanu w uzyskiwanym biogazie.
     */
    private final double metanePercent;

    private SubstratumType(String name, double dryMassPercent, double productivityInm3t, double metanePercent) {
        this.name = name;
        this.dryMassPercent = dryMassPercent;
        this.productivityInm3t = productivityInm3t;
        this.metanePercent = metanePercent;
    }

    @Override
    public String toString() {
        // JComboBox renders items with toString, so this name is what the user sees in the list.
        return name;
    }

    /**
     * Zwraca objętość gazu dla danej masy substratu (w m^3).
     */
    public double gasVolumeInm3From(double substratumMassInt){
        return productivityInm3t * substratumMassInt;
    }

    /**
     * Zwraca masę suchej substancji (w t) dla danej masy substratu (w t).
     */
    public double dryMassInT(double substratumMassInt){
        return dryMassPercent / 100.0 * substratumMassInt;
    }

    /**
     * Zwraca objętość metanu dla danej masy substratu (w m^3).
     */
    public double metaneVolumeInm3From(double substratumMassInt){
        return gasVolumeInm3From(substratumMassInt) * metanePercent;
    }
}
