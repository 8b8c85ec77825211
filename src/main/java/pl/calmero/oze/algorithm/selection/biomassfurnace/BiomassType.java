/*
 * Catalogues biomass fuels, each with a Polish display name and fixed composition figures, and
 * estimates a fuel's heating value per kilogram from its carbon, hydrogen, oxygen and sulphur
 * figures and a caller-supplied water content. The constants hold data only, and toString returns
 * the display name.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

public enum BiomassType {
      /**
       * Arguments follow the constructor order: name, C, H, O, N, S, Cl, ash, floating. C, H and O
       * are fractions, about 0.935 together for this entry, while S and Cl are on a larger scale,
       * which is why S is divided by 1000 in the heating-value formula.
       */
      bt1("Słoma zbóż(mieszana) - ogółem", 0.451, 0.059, 0.425, 0.005, 0.737, 2.503, 0.057, 76.2)
    , bt2("Słoma żytnia", 0.466, 0.060, 0.419, 0.006, 0.848, 3.961, 0.048, 76.4)
    , bt3("Słoma przeniczna", 0.456, 0.058, 0.421, 0.005, 0.818, 1.922, 0.070, 77.0)
    , bt4("Słoma pszenżyta", 0.439, 0.059, 0.435, 0.004, 0.556, 2.653, 0.060, 75.2)
    , bt5("Słoma jęczmienna", 0.473, 0.059, 0.456, 0.005, 0.888, 4.046, 0.048, 77.3)
    , bt6("Słoma kukurydziana", 0.457, 0.053, 0.433, 0.007, 1.167, 3.533, 0.067, 76.8)
    , bt7("Słoma rzepakowa", 0.471, 0.059, 0.393, 0.008, 2.703, 4.668, 0.062, 75.8)
    , bt8("Łodygi słonecznika", 0.425, 0.051, 0.381, 0.011, 1.464, 8.131, 0.122, 72.7)
    , bt9("Słoma lnu", 0.470, 0.059, 0.415, 0.007, 1.241, 3.689, 0.044, 74.8)
    , bt10("Ziarno zbożowe ogółem", 0.443, 0.064, 0.449, 0.019, 1.058, 0.863, 0.023, 80.8)
    , bt11("Ziarno żyta", 0.457, 0.064, 0.437, 0.019, 1.078, 1.606, 0.020, 80.9)
    , bt12("Ziarno pszenicy", 0.436, 0.065, 0.447, 0.023, 1.205, 0.426, 0.027, 80.0)
    , bt13("Ziarna pszenżyta", 0.435, 0.064, 0.461, 0.017, 1.067, 0.692, 0.021, 81.0)
    , bt14("Ziarno rzepaku", 0.605, 0.072, 0.237, 0.039, 1.000, 0.000, 0.046, 85.2)
    , bt15("Rośliny zbożowe ogółem", 0.453, 0.061, 0.429, 0.012, 1.370, 1.807, 0.042, 78.2)
    , bt16("Żyto", 0.480, 0.058, 0.404, 0.011, 1.123, 3.420, 0.042, 79.1)
    , bt17("Pszenica", 0.452, 0.064, 0.427, 0.014, 1.197, 0.857, 0.041, 77.6)
    , bt18("Pszenżyto", 0.440, 0.060, 0.442, 0.011, 1.795, 1.401, 0.044, 78.2)
    , bt19("Siano łąkowe i specjalne uprawy trawy", 0.451, 0.059, 0.397, 0.013, 1.650, 7.588, 0.071, 74.2)
    , bt20("Trzcina", 0.414, 0.063, 0.423, 0.009, 1.416, 4.983, 0.085, 72.0)
    , bt21("Trawa łąkowa", 0.461, 0.056, 0.367, 0.013, 1.350, 13.900, 0.088, 74.8)
    , bt22("Konopie (włókno konopne + słoma", 0.461, 0.059, 0.422, 0.007, 1.034, 1.981, 0.048, 81.4)
    , bt23("Siano ze zbiorów pielęgnacyjnych", 0.455, 0.061, 0.411, 0.011, 1.281, 3.112, 0.057, 75.4)
    , bt24("Trawa z koszenia poboczy dróg", 0.371, 0.051, 0.321, 0.015, 1.923, 8.771, 0.231, 61.7)
    , bt25("Drewno popularnych drzew lićiastych", 0.500, 0.063, 0.428, 0.010, 0.234, 0.087, 0.008, 82.0)
    , bt26("Drewno popularnych drzew iglastych", 0.478, 0.062, 0.448, 0.001, 0.402, 0.167, 0.006, 83.2)
    , bt27("Drewno świerkowe z korą", 0.497, 0.063, 0.433, 0.001, 0.190, 0.970, 0.006, 82.9)
    , bt28("Drewno sosnowe z korą", 0.532, 0.059, 0.403, 0.001, 0.600, 0.050, 0.004, 81.3)
    , bt29("Drewno bukowe z korą", 0.479, 0.062, 0.4517, 0.002, 0.201, 0.070, 0.005, 84.0)
    , bt30("Drewno wierzbowe (plantacje szybkorosnące)", 0.471, 0.061, 0.4425, 0.005, 0.487, 0.061, 0.020, 80.3)
    , bt31("Miskant cukrowy", 0.5135, 0.055, 0.4301, 0.008, 0.500, 0.000, 0.037, 84.6)
    , bt32("Spartina preriowa", 0.5213, 0.0562, 0.4205, 0.011, 0.900, 0.100, 0.041, 83.3)
    , bt33("Śluzowiec pensylwański", 0.5177, 0.0559, 0.4256, 0.002, 0.500, 0.070, 0.028, 83.3)
    ;
    
    /**
     * Public and also returned by toString, so the enum shows this label wherever it is rendered
     * as text.
     */
    public final String name;
    /**
     * Only C, H, O and S are read by getHeatingValueInkWhkg. Changing them shifts every heating
     * value computed for that fuel.
     */
    private final double C, H, O, N, S, Cl;
    private final double ash, floating;

    private BiomassType(final String name, final double C, final double H,
            final double O, final double N, final double S, final double Cl,
            final double ash, final double floating) {
        this.name = name;
        this.C = C;
        this.H = H;
        this.O = O;
        this.N = N;
        this.S = S;
        this.Cl = Cl;
        this.ash = ash;
        this.floating = floating;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Oxygen counts against hydrogen as O/8. Each unit of waterPercent takes off 2.5/3.6, about
     * 0.694. The bracket is divided by 3.6, the MJ-per-kWh factor. For bt25 with waterPercent 0:
     * 33.9*0.5 + 121.4*(0.063 - 0.0535) + 10.5*0.234/1000 ≈ 18.106, and 18.106 / 3.6 ≈ 5.03. The
     * result is not clamped, so a large water value can drive it below zero.
     */
    public double getHeatingValueInkWhkg(final double waterPercent) {
        return (33.9 * this.C + 121.4 * (this.H - this.O / 8) + 10.5 * this.S / 1000 - 2.5 * waterPercent) / 3.6;
    }
}
