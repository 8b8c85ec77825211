/*
 * Formats doubles for display with a comma decimal separator and no digit grouping, printing NaN
 * as "-" and either zero as "0".
 */
package pl.calmero.oze.util;

import java.text.DecimalFormat;

public class Formatters {
    public static String percentToString(double value) {
        // The later -0d comparison also matches positive zero, because the two zeros compare
        // equal, so both print "0".
        if (Double.isNaN(value))
            return "-";
        
        // ujemne zero nie jest potrzebne
        if (value == -0d)
            return "0";
        
        // Scales to percent with up to two fraction digits: 0.1234 gives 12.34, then "12,34".
        return d2Dotd2.format(value * 100D).replace('.', ',');
    }
    
    public static String doubleToString(double value) {
        if (Double.isNaN(value))
            return "-";
        
        // ujemne zero nie jest potrzebne
        if (value == -0d)
            return "0";
        
        return dxxDotd2.format(value).replace('.', ',');
    }
    
    public static String integerToString(int value) {
        return Integer.toString(value);
    }
    
    public static String doubleToStringDot3(double value) {
        if (Double.isNaN(value))
            return "-";
        
        // ujemne zero nie jest potrzebne
        if (value == -0d)
            return "0";
        
        return dxxDotd3.format(value).replace('.', ',');
    }
    
    private static final DecimalFormat d2Dotd2 = new DecimalFormat("##.##");
    
    /**
     * The long integer part adds no grouping, and trailing fraction zeros are dropped, so 5.10
     * prints "5,1".
     */
    private static final DecimalFormat dxxDotd2 = new DecimalFormat("#####################.##");
    
    private static final DecimalFormat dxxDotd3 = new DecimalFormat("#####################.###");
    
}
