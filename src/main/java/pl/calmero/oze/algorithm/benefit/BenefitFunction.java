/*
 * A serializable, cloneable benefit measure: a computed value plus a value at a given point.
 */
package pl.calmero.oze.algorithm.benefit;

import java.io.Serializable;

public interface BenefitFunction extends Serializable, Cloneable {
    double calculate();
    
    double analysisValue(double x);
}
