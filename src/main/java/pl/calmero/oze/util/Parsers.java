/*
 * Converts text-field contents to numbers. The OrEmpty variants read null or empty text as zero,
 * and the NotEmpty variants throw IllegalArgumentException with the caller's message.
 */
package pl.calmero.oze.util;

public class Parsers {
    
    public static double parseDoubleOrEmpty(String s) {
        // Commas are turned into dots, so "3,5" parses as 3.5; other malformed text throws
        // NumberFormatException.
        return (s == null || s.isEmpty()) ? 0d : Double.parseDouble(s.replace(',', '.'));
    }
    
    public static double parseDoubleNotEmpty(String s, String msg) {
        if (s == null || s.isEmpty())
            throw new IllegalArgumentException(msg);
        
        return Double.parseDouble(s.replace(',', '.'));
    }
    
    public static double parsePercentOrEmpty(String s) {
        final double v = parseDoubleOrEmpty(s);
        // Inputs from 0 to 100 inclusive are accepted and returned as a fraction: "12,5" gives
        // 12.5, then 0.125.
        Check.throwIf(v < 0D, "Wartość procentowa nie może być mniejsza od 0.");
        Check.throwIf(v > 100D, "Wartość procentowa nie może być większa od 100.");
        
        return v / 100;
    }
    
    public static double parsePercentNotEmpty(String s, String msg) {
        final double v = parseDoubleNotEmpty(s, msg);
        Check.throwIf(v < 0D, "Wartość procentowa nie może być mniejsza od 0.");
        Check.throwIf(v > 100D, "Wartość procentowa nie może być większa od 100.");
        
        return v / 100;
    }
    
    public static int parseIntOrEmpty(String s) {
        // Unlike the double parsers, this does no comma replacement.
        return (s == null || s.isEmpty()) ? 0 : Integer.parseInt(s);
    }
    
    public static int parseIntNotEmpty(String s, String msg) {
        if (s == null || s.isEmpty())
            throw new IllegalArgumentException(msg);
        
        return Integer.parseInt(s);
    }
    
    public static short parseShortNotEmpty(String s, String msg) {
        if (s == null || s.isEmpty())
            throw new IllegalArgumentException(msg);
        
        // Values outside -32768 to 32767 throw NumberFormatException.
        return Short.parseShort(s);
    }
    
}
