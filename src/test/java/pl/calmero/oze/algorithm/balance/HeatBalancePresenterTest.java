/*
 * Checks that the heat balance presenter keeps the benefit presenter's list in step with the
 * building's heat balances when both presenters share one GlobalMediator. Removing a balance must
 * empty the list. Replacing a furnace selection must recalculate the balances, carry the new
 * biomass demand into the stored operating cost and show the new balance objects in the list. Each
 * presenter gets a stub view container, so its Swing view can be searched for the JList.
 */
package pl.calmero.oze.algorithm.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;

import org.junit.Test;

import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.algorithm.benefit.BenefitPresenter;
import pl.calmero.oze.algorithm.benefit.Benefits;
import pl.calmero.oze.algorithm.benefit.OperationCostFunction;
import pl.calmero.oze.algorithm.choice.ChoicePresenter;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceInput;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceSelection;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassType;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class HeatBalancePresenterTest {

    @Test
    public void removedHeatBalanceLeavesTheBenefitList() throws Exception {
        BuildingManager manager = new BuildingManager();
        manager.setBuilding(new Building());
        // The balance is put in the building before either presenter is built, so the benefit list
        // starts with one entry.
        manager.getBuilding().heatBalances.add(BalancerTest.heatBalance());
        GlobalMediator mediator = new GlobalMediator();
        Slot benefitTab = new Slot();
        // The benefit presenter's view lands in benefitTab.view. The mediator is the only object
        // shared with the heat balance presenter built next.
        new BenefitPresenter(manager, mediator).activateView(benefitTab);
        HeatBalancePresenter presenter = new HeatBalancePresenter(manager, mediator);
        presenter.activateView(new Slot());
        assertEquals(1, list(benefitTab.view).getModel().getSize());

        // The assertion that follows expects this removal to shrink the benefit list from 1 entry
        // to 0.
        presenter.remove(0);

        assertEquals(0, list(benefitTab.view).getModel().getSize());
    }

    /**
     * Two balances burn a 1 kW biomass furnace and the first has benefits. A 2 kW furnace in its
     * place reaches the first one's operating cost, and the benefit list holds both new balances.
     */
    @Test
    public void changedFurnaceReachesTheBenefits() throws Exception {
        // Both balances use this same furnace object as their source, so a single
        // selectionModified call must reach both of them.
        BiomassFurnaceSelection small = furnace(1);
        BuildingManager manager = new BuildingManager();
        manager.setBuilding(new Building());
        List<HeatEnergyBalance> balances = manager.getBuilding().heatBalances;
        balances.add(BalancerTest.heatBalance(small));
        balances.add(BalancerTest.heatBalance(small));
        // The building holds the same water demand that the balances were calculated from.
        manager.getBuilding().setWaterDemand(balances.get(0).getInput().getWaterEnergyDemand());
        Benefits benefits = new Benefits();
        benefits.setOperationCost(new OperationCostFunction());
        // The operating cost stores biomass in units of 1000 kg, so the kilograms are divided by
        // 1000. The final assertion expects this value to follow the balance after the furnace is
        // replaced.
        benefits.getOperationCost().setAnualBiomassDemandInt(balances.get(0).getAnualBiomassDemandInkg() / 1000);
        balances.get(0).setBenefits(benefits);
        GlobalMediator mediator = new GlobalMediator();
        Slot benefitTab = new Slot();
        new BenefitPresenter(manager, mediator).activateView(benefitTab);
        // The presenter is built only for what its constructor does with the manager and the
        // mediator. The object itself is never used.
        new ChoicePresenter(manager, mediator);
        HeatBalancePresenter presenter = new HeatBalancePresenter(manager, mediator);
        presenter.activateView(new Slot());

        // The 1 kW furnace is replaced by a new 2 kW one. The balances are read again by index
        // afterwards, so the recalculated balances must sit at the same positions.
        presenter.selectionModified(small, furnace(2));

        assertEquals(balances.get(0).getAnualBiomassDemandInkg() / 1000,
                balances.get(0).getBenefits().getOperationCost().getAnualBiomassDemandInt(), 1e-9);
        // assertSame requires list element 1 to be the very object now at index 1, not an earlier
        // one.
        assertSame(balances.get(1), list(benefitTab.view).getModel().getElementAt(1));
    }

    private static BiomassFurnaceSelection furnace(double powerInkW) {
        BiomassFurnaceInput input = new BiomassFurnaceInput();
        input.setBiomassType(BiomassType.bt25);
        input.setFurnaceEfficiency(0.8);
        input.setFurnacePowerInkW(powerInkW);
        BiomassFurnaceSelection furnace = new BiomassFurnaceSelection();
        furnace.setInput(input);
        return furnace;
    }

    /**
     * Depth-first search of the Swing component tree for the first JList. It returns null when
     * none is found, and the callers would then fail with a NullPointerException.
     */
    private static JList list(Component c) {
        if (c instanceof JList) {
            return (JList) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JList found = list(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * ViewContainer stub that remembers only the last view it was given and ignores setCount.
     */
    private static final class Slot implements ViewContainer {
        JComponent view;

        public void setView(JComponent view) {
            this.view = view;
        }

        public void setCount(int count) {
        }
    }
}
