/*
 * Stores one computed ranking: the name shown in the list, the ChoiceInput it came from, and
 * Triple entries. Each Triple pairs a balance with its outgoing and incoming dominance values, and
 * their difference is the net score used for ordering. ChoicePresenter replaces the whole
 * ChoiceResult on each recalculation instead of mutating it.
 */
package pl.calmero.oze.algorithm.choice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.algorithm.balance.EnergyBalance;

/**
 * All computed values for one choice. A choice contains a set of
 * balances to choose from with all parameters ({@link #getInput()}) and ranking with
 * computed quality values for every balance ({@link #triples}).
 * 
 * @see ChoiceAlgorithm#calculate(ChoiceInput) 
 * @see ChoiceInput
 */
public final class ChoiceResult implements Serializable {

  public static final class Triple implements Serializable, Comparable<Triple> {

    /**
     * Net dominance: with fiPlus 0.7 and fiMinus 0.2 it returns 0.5.
     */
    public double getFi() {
      return fiPlus - fiMinus;
    }

    public double getFiPlus() {
      return fiPlus;
    }

    public void setFiPlus(double fiPlus) {
      this.fiPlus = fiPlus;
    }

    public double getFiMinus() {
      return fiMinus;
    }

    public void setFiMinus(double fiMinus) {
      this.fiMinus = fiMinus;
    }

    public void setBalance(EnergyBalance b) {
      balance = b;
    }

    public EnergyBalance getBalance() {
      return balance;
    }

    /**
     * Orders triples by ascending net value, so sorting puts the lowest score first. Equal net
     * values compare as 0.
     */
    @Override
    public int compareTo(Triple o) {
      double fi1 = getFi();
      double fi2 = o.getFi();
      if (fi1 < fi2) {
        return -1;
      } else if (fi1 > fi2) {
        return 1;
      } else {
        return 0;
      }
    }

    private double fiPlus;
    private double fiMinus;
    private EnergyBalance balance;
    static long serialVersionUID = 1L;
  }
  
  public ChoiceInput getInput() {
    return input;
  }
  
  public void setInput(ChoiceInput input) {
    this.input = input;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }

  private String name;
  private ChoiceInput input;

  /**
   * Balances are compared by identity, not by equals, so a distinct but equal balance object is
   * not found.
   */
  public boolean continsBalance(EnergyBalance balance) {
    for (Triple t : triples) {
      if (t.getBalance() == balance) {
        return true;
      }
    }
    return false;
  }

  public final List<Triple> triples = new ArrayList<>();
  static long serialVersionUID = 1L;

}
