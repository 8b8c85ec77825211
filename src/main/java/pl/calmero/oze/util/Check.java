/*
 * Static guards that turn a broken precondition into an exception: an IllegalArgumentException
 * with the caller's message, or a NullPointerException with none.
 */
package pl.calmero.oze.util;

public final class Check {
    
    public static void throwIf(boolean errorCondition, String msg) throws IllegalArgumentException {
        if (errorCondition)
            throw new IllegalArgumentException(msg);
    }
    
    public static void notNull(Object obj) throws NullPointerException {
        if (obj == null)
            throw new NullPointerException();
    }
    
}
