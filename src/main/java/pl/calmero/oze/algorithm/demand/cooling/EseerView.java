package pl.calmero.oze.algorithm.demand.cooling;

/**
 * Picker of a typical ESEER (European Seasonal Energy Efficiency Ratio) of a cooling unit.
 */
public final class EseerView {

    /**
     * Blocks until the dialog is hidden and returns the chosen value, such as "4.5", or null when
     * it was closed without choosing.
     */
    public static String showDialog() {
        return AccumulationView.showDialog("Współczynnik ESEER urządzenia chłodniczego", 500, ROWS);
    }

    private static final String[][] ROWS = {
        { "Klimatyzatory", null },
        { "Klimatyzator monoblokowy (okienny, przenośny)", "3.0" },
        { "Klimatyzator rozdzielony (split)", "4.5" },
        { "Klimatyzator split z inwerterem", "5.5" },
        { "System VRF/VRV", "5.0" },
        { "Agregaty wody lodowej chłodzone powietrzem", null },
        { "Sprężarki spiralne", "3.5" },
        { "Sprężarki śrubowe", "4.0" },
        { "Agregaty wody lodowej chłodzone wodą", null },
        { "Sprężarki śrubowe", "5.5" },
        { "Sprężarki odśrodkowe", "6.0" },
    };
}
