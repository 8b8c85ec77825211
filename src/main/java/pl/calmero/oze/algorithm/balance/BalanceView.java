/*
 * Panel with a tab strip down its left side holding three tabs, for heat, electricity and total
 * energy, in that order. Each getter returns a ViewContainer bound to one tab: setView swaps that
 * tab's content and setCount rewrites its title. Tabs are looked up with indexOfComponent rather
 * than by a fixed index, so each title lands on its own tab whatever the order. All components are
 * created by field initializers, so they exist before initComponents adds them.
 */
package pl.calmero.oze.algorithm.balance;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pl.calmero.oze.ViewContainer;

final class BalanceView extends JPanel {

    BalanceView(BalancePresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    ViewContainer getElectricViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                electricTab.removeAll();
                electricTab.add(widget, BorderLayout.CENTER);
            }

            // A count of 3 gives "Energia elektryczna (3)"; a count of zero or below drops the
            // suffix and restores the plain title.
            public void setCount(int count) {
                String title = (count > 0) ? "Energia elektryczna (" + count + ")" : "Energia elektryczna";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(electricTab), title);
            }
        };
    }

    ViewContainer getHeatViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                heatTab.removeAll();
                heatTab.add(widget, BorderLayout.CENTER);
            }

            // Same rule as the electric tab: a count of 2 gives "Ciepło (2)".
            public void setCount(int count) {
                String title = (count > 0) ? "Ciepło (" + count + ")" : "Ciepło";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(heatTab), title);
            }
        };
    }

    ViewContainer getTotalViewContainer() {
        return new ViewContainer() {

            public void setView(JComponent widget) {
                totalTab.removeAll();
                totalTab.add(widget, BorderLayout.CENTER);
            }

            public void setCount(int count) {
                String title = (count > 0) ? "Energia całkowita (" + count + ")" : "Energia całkowita";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(totalTab), title);
            }
        };
    }

    /**
     * Tab order here is heat, electric, total. Because the setCount adapters search by component,
     * changing this order does not break their titles.
     */
    private void initComponents() {
        setLayout(new java.awt.BorderLayout());

        tabbedPane.setTabPlacement(javax.swing.SwingConstants.LEFT);

       
        heatTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Ciepło", heatTab);

        electricTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Energia elektryczna", electricTab);

        totalTab.setLayout(new java.awt.BorderLayout());
        tabbedPane.addTab("Energia całkowita", totalTab);

        add(tabbedPane, java.awt.BorderLayout.CENTER);
    }
    private final JPanel electricTab = new JPanel();
    private final JPanel heatTab = new JPanel();
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final JPanel totalTab = new JPanel();
    private final BalancePresenter presenter;
}
