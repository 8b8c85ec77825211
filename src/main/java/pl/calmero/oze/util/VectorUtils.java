/*
 * Static loops over primitive arrays that compute sums, counts, extremes and averages, plus an
 * element-wise add. Every method only reads its array except add, which writes into its first
 * argument.
 */
package pl.calmero.oze.util;

import java.util.Arrays;

public final class VectorUtils {
    
    public static double sum(double[] vector) {
        double result = 0;
        for (double x : vector) {
            result += x;
        }   
        return result;
    }
    
    /**
     * Each float is widened to double before it is added, so the total accumulates in double
     * precision.
     */
    public static double sum(float[] vector) {
        double result = 0;
        for (float f : vector) {
            final double x = f;
            result += x;
        }   
        return result;
    }
    
    public static double sumPositive(double[] vector) {
        double result = 0;
        for (double x : vector) {
            if (x > 0)
                result += x;
        }   
        return result;
    } 
    
    public static int countPositive(double[] vector) {
        int result = 0;
        for (double x : vector) {
            if (x > 0)
                result++;
        }   
        return result;
    }
    
    public static double sumNegative(double[] vector) {
        double result = 0;
        for (double x : vector) {
            if (x < 0)
                result += x;
        }   
        return result;
    }    

    public static double[] copyOf(double[] vector) {
        return Arrays.copyOfRange(vector, 0, vector.length);
    }
    
    public static double max(double[] vector) {
        // Because the running maximum starts at 0, the result is never below 0: {-3, -1} gives 0,
        // and an empty array also gives 0.
        double max = 0;
        for (double x : vector) {
            if (x > max)
                max = x;
        }
        return max;
    }
    
    public static double min(double[] vector) {
        // Likewise the minimum is never above 0, so {2, 5} gives 0.
        double min = 0;
        for (double x : vector) {
            if (x < min)
                min = x;
        }
        return min;
    }
    
    public static int max(int[] vector) {
        int max = 0;
        for (int x : vector) {
            if (x > max)
                max = x;
        }
        return max;
    }
    
    public static double averagePositive(double[] vector) {
        double result = 0;
        short n = 0;
        for (double x : vector) {
            if (x > 0) {
                result += x;
                n++;
            }
        }
        // With no positive elements, n stays 0 and 0/0 yields NaN; {2, -1, 4} gives 6/2 = 3.
        return result / n;
    }
    
    public static double average(double[] vector) {
        double result = 0;
        for (double x : vector) {
            result += x;
        }
        // An empty array divides 0 by 0 and returns NaN.
        return result / vector.length;
    }
    
    public static double average(float[] vector) {
        double result = 0;
        for (float x : vector) {
            result += x;
        }
        return result / vector.length;
    }
    
    public static int indexOfMax(double[] vector) {
        // Only elements above 0 can replace the index, so input with no positive element returns
        // 0, and ties keep the earliest index.
        double max = 0;
        int index = 0;
        for (int i = 0; i < vector.length; i++) {
            final double x = vector[i];
            if (x > max) {
                max = x;
                index = i;
            }
        }
        return index;
    }    
    
    public static int countOfPositive(double[] vector) {
        int count = 0;
        for (double x : vector) {
            if (x > 0)
                count++;
        }
        return count;
    }
    
    public static void add(double[] a, double[] b) {
        // Adds b into a element by element over a's length; if b is shorter than a this throws
        // ArrayIndexOutOfBoundsException, and extra elements of b are ignored.
        for (int i = 0; i < a.length; i++) {
            a[i] += b[i];
        }
    }

    
}
