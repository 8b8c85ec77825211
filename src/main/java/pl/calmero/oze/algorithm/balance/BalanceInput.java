/*
 * Empty serializable base type for the inputs that Balancer subclasses read.
 */
package pl.calmero.oze.algorithm.balance;

import java.io.Serializable;

public abstract class BalanceInput implements Serializable {
}
