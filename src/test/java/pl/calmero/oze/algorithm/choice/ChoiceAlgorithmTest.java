package pl.calmero.oze.algorithm.choice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.benefit.Benefits;
import pl.calmero.oze.algorithm.benefit.CO2EmmisionFunction;
import pl.calmero.oze.algorithm.benefit.OZEShareFunction;

public class ChoiceAlgorithmTest {

    /**
     * The lowest emission has the lowest OZE share and the other way round, so the weights decide
     * which end of the ranking each balance takes.
     */
    @Test
    public void rankingFollowsTheWeights() {
        EnergyBalance low = balance("a", 100, 0.2);
        EnergyBalance middle = balance("b", 200, 0.5);
        EnergyBalance high = balance("c", 300, 0.9);

        assertEquals("abc", ranking(90, 10, low, middle, high));
        assertEquals("cba", ranking(10, 90, low, middle, high));
    }

    private static String ranking(double co2Weight, double ozeWeight, EnergyBalance... balances) {
        ChoiceInput input = new ChoiceInput();
        for (EnergyBalance b : balances) {
            input.balances.add(b);
        }
        input.weights.put(CO2EmmisionFunction.class.getSimpleName(), co2Weight);
        input.weights.put(OZEShareFunction.class.getSimpleName(), ozeWeight);
        StringBuilder order = new StringBuilder();
        for (ChoiceResult.Triple t : ChoiceAlgorithm.calculate(input).triples) {
            order.append(t.getBalance().getName());
        }
        return order.toString();
    }

    private static EnergyBalance balance(String name, double co2, double ozeShare) {
        Benefits benefits = new Benefits();
        benefits.setCO2Emission(new CO2EmmisionFunction());
        benefits.getCO2Emission().setEmission(co2);
        benefits.setOZEShare(new OZEShareFunction());
        benefits.getOZEShare().setValue(ozeShare);
        EnergyBalance b = new HeatEnergyBalance();
        b.setName(name);
        b.setBenefits(benefits);
        return b;
    }
}
