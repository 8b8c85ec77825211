/*
 * Tests how ChoiceAlgorithm ranks heat balances by weighted CO2 emission and OZE share. Through
 * the mediator, a ranking stored in the building must follow an edited balance. When reopened in
 * ChoiceEditPresenter, the ranking must keep its balances and weights. Each balance here holds
 * only a name and the two benefit functions that the weights refer to.
 */
package pl.calmero.oze.algorithm.choice;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.benefit.BenefitPresenter;
import pl.calmero.oze.algorithm.benefit.Benefits;
import pl.calmero.oze.algorithm.benefit.CO2EmmisionFunction;
import pl.calmero.oze.algorithm.benefit.OZEShareFunction;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class ChoiceAlgorithmTest {

    /**
     * The lowest emission has the lowest OZE share and the other way round, so the weights decide
     * which end of the ranking each balance takes.
     */
    @Test
    public void rankingFollowsTheWeights() {
        HeatEnergyBalance low = balance("a", 100, 0.2);
        HeatEnergyBalance middle = balance("b", 200, 0.5);
        HeatEnergyBalance high = balance("c", 300, 0.9);

        // With weight 0.9 on emission the lowest emitter comes first (a, b, c). With 0.9 on OZE
        // share the highest share comes first (c, b, a). Lower emission and a higher share
        // therefore both count as better.
        assertEquals("abc", order(ChoiceAlgorithm.calculate(input(0.9, 0.1, low, middle, high))));
        assertEquals("cba", order(ChoiceAlgorithm.calculate(input(0.1, 0.9, low, middle, high))));
    }

    /**
     * Balance "a" is edited to emit more than "b", so the ranking turns round. Reopened, the
     * ranking holds both balances and its weights; picking an electric balance then drops the
     * heat ones, as a ranking compares one kind.
     */
    @Test
    public void editedBalanceStaysInItsRanking() throws Exception {
        BuildingManager manager = new BuildingManager();
        manager.setBuilding(new Building());
        Building building = manager.getBuilding();
        GlobalMediator mediator = new GlobalMediator();
        // The presenters are built only for what their constructors do with the manager and the
        // mediator. The edit reaches building.choices only through mediator.balanceModified.
        new BenefitPresenter(manager, mediator);
        new ChoicePresenter(manager, mediator);
        HeatEnergyBalance a = balance("a", 100, 0.2);
        HeatEnergyBalance b = balance("b", 300, 0.9);
        building.heatBalances.addAll(Arrays.asList(a, b));
        building.electricBalances.add(new ElectricEnergyBalance());
        ChoiceInput in = input(0.9, 0.1, a, b);
        // The ranking is calculated once and stored, and it holds balance a itself.
        building.choices.add(ChoiceAlgorithm.calculate(in));
        // The replacement gets only a name and an emission of 400 through setAnualCO2Emmision,
        // without any Benefits. The expected order "ba" shows the ranking recalculated with a now
        // above b's 300.
        HeatEnergyBalance edited = new HeatEnergyBalance();
        edited.setName("a");
        edited.setAnualCO2Emmision(400);
        building.heatBalances.set(0, edited);

        // The old and the new object are both passed, and the stored ranking must swap a for
        // edited.
        mediator.balanceModified(a, edited);

        assertEquals("ba", order(building.choices.get(0)));
        // The editor opens on the stored ranking's input, and editionComplete rebuilds p.input
        // from the view. The checks then show that the balances and weights come through
        // unchanged.
        ChoiceEditPresenter p = new ChoiceEditPresenter(building, building.choices.get(0).getInput());
        p.editionComplete();
        assertEquals(Arrays.asList(edited, b), p.input.balances);
        assertEquals(in.weights, p.input.weights);
        // Selecting electric balance 0 must clear the heat selection. dispose then closes the view
        // so the test leaves no window open.
        p.view.setSelectedElectricIndices(new int[] {0});
        assertEquals(0, p.view.getSelectedHeatIndices().length);
        p.view.dispose();
    }

    /**
     * Weights are keyed by the simple class name of each benefit function.
     */
    private static ChoiceInput input(double co2Weight, double ozeWeight, HeatEnergyBalance... balances) {
        ChoiceInput input = new ChoiceInput();
        input.balances.addAll(Arrays.asList(balances));
        input.weights.put(CO2EmmisionFunction.class.getSimpleName(), co2Weight);
        input.weights.put(OZEShareFunction.class.getSimpleName(), ozeWeight);
        return input;
    }

    /**
     * Joins the balance names in ranking order, for example "abc".
     */
    private static String order(ChoiceResult result) {
        StringBuilder order = new StringBuilder();
        for (ChoiceResult.Triple t : result.triples) {
            order.append(t.getBalance().getName());
        }
        return order.toString();
    }

    private static HeatEnergyBalance balance(String name, double co2, double ozeShare) {
        Benefits benefits = new Benefits();
        benefits.setCO2Emission(new CO2EmmisionFunction());
        benefits.getCO2Emission().setEmission(co2);
        benefits.setOZEShare(new OZEShareFunction());
        benefits.getOZEShare().setValue(ozeShare);
        HeatEnergyBalance b = new HeatEnergyBalance();
        b.setName(name);
        b.setBenefits(benefits);
        return b;
    }
}
