/*
 * Template for an hourly energy balance over one year: balance() calls beforeBalance, then
 * doBalance for each hour 0 to 8759 (365 × 24), then afterBalance, and returns the balance object
 * given at construction.
 */
package pl.calmero.oze.algorithm.balance;

public abstract class Balancer<B extends EnergyBalance, I extends BalanceInput> {

    protected Balancer(B balance, I input) {
        this.balance = balance;
        this.input = input;
    }

    public B balance() {
        beforeBalance();
        final int h = 8760;
        for (int i = 0; i < h; i++) {
            doBalance(i);
        }
        afterBalance();
        return balance;
    }

    protected void beforeBalance() {
    }

    protected void doBalance(int i) {
    }

    protected void afterBalance() {
    }
    protected final B balance;
    protected final I input;
}
