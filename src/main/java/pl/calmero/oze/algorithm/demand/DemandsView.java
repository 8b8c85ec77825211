/*
 * Swing panel with a left-side tabbed pane of four BorderLayout tabs. Each getter returns a new
 * ViewContainer adapter bound to one tab: setView replaces the tab's content with a single widget,
 * and setCount rewrites that tab's title. All adapters share the one tabbed pane, so contents and
 * titles persist across repeated getter calls.
 */
package pl.calmero.oze.algorithm.demand;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import pl.calmero.oze.ViewContainer;

/**
 * Four side tabs for the heating, cooling, electricity and hot-water demands. Sub-presenters fill
 * them through the returned containers and set counts in the titles.
 */
@SuppressWarnings("serial")
final class DemandsView extends JPanel {

    DemandsView(DemandsPresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    /**
     * A fresh adapter per call; every adapter for this tab acts on the same heatingTab panel.
     */
    ViewContainer getHeatingViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                // Clearing first keeps one widget in the tab; otherwise a second setView would
                // leave the earlier widget as a child too.
                heatingTab.removeAll();
                heatingTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                // Zero or a negative count gives the bare title; count 3 gives "Ogrzewanie (3)".
                String title = count > 0 ? "Ogrzewanie (" + count + ")" : "Ogrzewanie";
                // The index is looked up on each call, so it stays right whatever the tab order; a
                // tab missing from the pane would give -1 and setTitleAt would throw.
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(heatingTab), title);
            }

        };
    }

    ViewContainer getCoolingViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                coolingTab.removeAll();
                coolingTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Chłodzenie (" + count + ")" : "Chłodzenie";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(coolingTab), title);
            }

        };
    }

    ViewContainer getElectricViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                electricTab.removeAll();
                electricTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Energia elektryczna (" + count + ")" : "Energia elektryczna";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(electricTab), title);
            }

        };
    }

    ViewContainer getWaterViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                waterTab.removeAll();
                waterTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                // Same rule here: count 0 keeps "CWU", count 2 shows "CWU (2)".
                String title = count > 0 ? "CWU (" + count + ")" : "CWU";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(waterTab), title);
            }

        };
    }

    /**
     * Called from the constructor, so all four tabs are in the pane before any adapter can look
     * them up.
     */
    private void initComponents() {

        setLayout(new BorderLayout());

        tabbedPane.setTabPlacement(SwingConstants.LEFT);

        heatingTab.setLayout(new BorderLayout());
        // Initial titles match what setCount writes for a zero count.
        tabbedPane.addTab("Ogrzewanie", heatingTab);

        coolingTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Chłodzenie", coolingTab);

        electricTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Energia elektryczna", electricTab);

        waterTab.setLayout(new BorderLayout());
        tabbedPane.addTab("CWU", waterTab);

        add(tabbedPane, BorderLayout.CENTER);
    }

    private final JPanel coolingTab = new JPanel();
    private final JPanel electricTab = new JPanel();
    private final JPanel heatingTab = new JPanel();
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final JPanel waterTab = new JPanel();

    private final DemandsPresenter presenter;

}
