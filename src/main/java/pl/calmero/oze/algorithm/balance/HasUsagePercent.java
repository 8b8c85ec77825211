/*
 * Exposes a single usage-percentage getter, which HeatAccumulator inherits.
 */
package pl.calmero.oze.algorithm.balance;

public interface HasUsagePercent {
    double getUsagePercent();
}
