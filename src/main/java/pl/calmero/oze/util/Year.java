/*
 * Calendar arithmetic for a 365-day year that maps between months, 1-based days of year and
 * 0-based hours of year, with fixed free-day and heating-season checks. The month lookup table is
 * filled once when the class loads.
 */
package pl.calmero.oze.util;

public final class Year {
    
    /**
     * Index 0 is a placeholder, so months are indexed from 1 to 12.
     */
    public static final byte[] monthLengths  = new byte[] { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    
    private static final byte[] monthsByDay  = new byte[366];
    
    static {
        short day = 1;
        for (byte month = 1; month < 13; month++)
            for (byte d = 1; d <= monthLengths[month]; d++) {
                monthsByDay[day] = month;
                day++;
            }
    }
    
    public static byte monthByDay(short day) {
        return monthsByDay[day];
    }
    
    public static byte monthByHour(short hour) {
        // Hour 0 is the first hour of 1 January: hour 3623 gives day 151, which is month 5.
        return monthsByDay[(hour / 24) + 1];
    }
    
    public static int dayByHour(short hour) {
        return (hour / 24) + 1;
    }
      
    public static short dayOfYear(int month, int dayOfMonth) {
        short dayOfYear = 0;
        for (byte i = 1; i < month; i++)
            dayOfYear += monthLengths[i];
        
        dayOfYear += dayOfMonth;
        
        return dayOfYear;
    }
    
    public static short hourOfYear(int month, int dayOfMonth, int hourOfDay) {
        // All three arguments are 1-based: (5, 31, 24) gives (151-1)*24+24-1 = 3623, and (9, 1, 1)
        // gives 5832.
        return (short) (((dayOfYear(month, dayOfMonth)-1) * 24) + hourOfDay-1);
    }
    
    public static short hourOfYear(short dayOfYear, byte hourOfDay) {
        return (short) ((dayOfYear * 24) + hourOfDay);
    }
    
    public static int hourOfDay(int hourOfYear) {
        return (hourOfYear % 24)+1;
    }
    
    public static boolean isFree(int dayOfYear) {
        if (dayOfYear  == 1  | 
            dayOfYear  == 95 |  
            dayOfYear  == 123| 
            dayOfYear  == 154|  
            dayOfYear  == 305| 
            dayOfYear  == 315)
            return true;
         
        // Besides the listed days, any day whose number mod 7 is 6 or 0 counts as free.
        final int dayOfWeek = dayOfYear % 7;
        return dayOfWeek == 6 | 
               dayOfWeek == 0;
    }
    
    public static final int lastHeatingSeasonHour   = hourOfYear(5, 31, 24);
    public static final int firstHeatingSeasonHour  = hourOfYear(9,  1, 1);
    
    public static boolean isHeatingSeason(int hourOfYear) {
        // The season wraps around the year end, covering hours up to 3623 and from 5832 onward.
        return hourOfYear <= lastHeatingSeasonHour | hourOfYear >= firstHeatingSeasonHour;
    }
    
}
