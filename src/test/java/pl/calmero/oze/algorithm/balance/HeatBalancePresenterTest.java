package pl.calmero.oze.algorithm.balance;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JList;

import org.junit.Test;

import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.algorithm.benefit.BenefitPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public class HeatBalancePresenterTest {

    @Test
    public void removedHeatBalanceLeavesTheBenefitList() throws Exception {
        BuildingManager manager = new BuildingManager();
        manager.setBuilding(new Building());
        manager.getBuilding().heatBalances.add(BalancerTest.heatBalance());
        GlobalMediator mediator = new GlobalMediator();
        Slot benefitTab = new Slot();
        new BenefitPresenter(manager, mediator).activateView(benefitTab);
        HeatBalancePresenter presenter = new HeatBalancePresenter(manager, mediator);
        presenter.activateView(new Slot());
        assertEquals(1, list(benefitTab.view).getModel().getSize());

        presenter.remove(0);

        assertEquals(0, list(benefitTab.view).getModel().getSize());
    }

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

    private static final class Slot implements ViewContainer {
        JComponent view;

        public void setView(JComponent view) {
            this.view = view;
        }

        public void setCount(int count) {
        }
    }
}
