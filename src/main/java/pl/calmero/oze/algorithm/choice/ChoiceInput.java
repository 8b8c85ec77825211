/*
 * Holds the balances to rank and the raw weight of each criterion for ChoiceAlgorithm.calculate.
 * It also derives two views of those weights: fractions that add up to one, and a display map
 * keyed by readable criterion names.
 */
package pl.calmero.oze.algorithm.choice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.algorithm.benefit.Benefits;

/**
 * Container with all parameters for the choice algorithm.
 * 
 * @see ChoiceAlgorithm#calculate(ChoiceInput) 
 * @see ChoiceResult
 */
public final class ChoiceInput implements Serializable {
    
    /**
     * List of balances to choose from.
     */
    public final List<EnergyBalance> balances = new ArrayList<>();
    
    /**
     * Criteria weight values.
     */
    public final Map<String, Double> weights = new HashMap<>();
    
    /**
     * Returns the same weight values as {@link #weights} but normalized from 0
     * to 1.
     */
    public Map<String, Double> normalizedWeights() {
        // Each weight is divided by the sum of all weights, e.g. {a=2, b=3} gives {a=0.4, b=0.6}.
        // An empty map gives an empty result, and weights that sum to zero give NaN or infinite
        // values.
        Map<String, Double> result = new HashMap<>();
        double sum = 0;
        for (double weight : weights.values()) {
            sum += weight;
        }
        List<String> keys = new ArrayList<>(weights.keySet());
        for (String cls : keys) {
            result.put(cls, weights.get(cls) / sum);
        }
        return result;
    }
    
    /**
     * All economic criteria collapse into one fixed label. It holds the weight of the last
     * economic key visited in HashMap order and is added only if that weight is positive. Other
     * keys are renamed through Benefits.toString.
     */
    public Map<String, Double> displayableWeights() {
        Map<String, Double> result = new HashMap<>();
        double economicWeight = -1;
        for (Map.Entry<String, Double> e : weights.entrySet()) {
            if (Benefits.isEconomic(e.getKey())) {
                economicWeight = e.getValue();
            } else {
                result.put(Benefits.toString(e.getKey()), e.getValue());
            }
        }
        if (economicWeight > 0) {
            result.put("Wskaźniki ekonomiczne", economicWeight);
        }
        return result;
    }
    
    static final long serialVersionUID = 1L;

}
