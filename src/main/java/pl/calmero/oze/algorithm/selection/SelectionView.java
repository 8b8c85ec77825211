/*
 * Lays out a left-side tab strip with one empty BorderLayout panel per installation type. It hands
 * out ViewContainer adapters that fill one tab and retitle it. An adapter's setView swaps the
 * tab's contents for a single centred widget. Its setCount appends a positive count in parentheses
 * to the tab title. Titles are found by component rather than by fixed index, so tab order is set
 * only in initComponents.
 */
package pl.calmero.oze.algorithm.selection;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import pl.calmero.oze.ViewContainer;

/**
 * Package-private, so visible only within its package; its panels are final and created once.
 */
@SuppressWarnings("serial")
final class SelectionView extends javax.swing.JPanel {

    SelectionView(final SelectionPresenter presenter) {
        this.presenter = presenter;
        // Runs in the constructor, so every tab is in the pane before any container getter is
        // used.
        initComponents();
    }

    /**
     * Returns a fresh, stateless adapter on each call; all adapters for the same tab act on the
     * same panel.
     */
    ViewContainer getCHPViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                // Clearing first makes a repeated setView replace the widget. The panel keeps the
                // BorderLayout set in initComponents, so CENTER fills it.
                chpTab.removeAll();
                chpTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                // A count of zero or less gives the plain title; a count of 3 gives "Agregat
                // kogeneracyjny (3)".
                String title = count > 0 ? "Agregat kogeneracyjny (" + count + ")" : "Agregat kogeneracyjny";
                // indexOfComponent yields the tab's current position, or -1 if the panel is no
                // longer in the pane, which setTitleAt rejects with an exception.
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(chpTab), title);
            }

        };
    }

    /**
     * Same adapter pattern as the CHP one, bound to the biogas tab.
     */
    ViewContainer getBioGasViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                bioGasTab.removeAll();
                bioGasTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Mikrobiogazownia (" + count + ")" : "Mikrobiogazownia";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(bioGasTab), title);
            }

        };
    }

    /**
     * Adapter for the biomass boiler tab; a count of 2 gives "Kocioł na biomasę (2)".
     */
    ViewContainer getBiomassFurnaceViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                biomassFurnaceTab.removeAll();
                biomassFurnaceTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Kocioł na biomasę (" + count + ")" : "Kocioł na biomasę";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(biomassFurnaceTab), title);
            }

        };
    }

    /**
     * Adapter for the conventional boiler tab, following the same clear-then-add and retitle
     * rules.
     */
    ViewContainer getStandardFurnaceViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                standardFurnaceTab.removeAll();
                standardFurnaceTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Kocioł konwencjonalny (" + count + ")" : "Kocioł konwencjonalny";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(standardFurnaceTab), title);
            }

        };
    }

    /**
     * Adapter for the solar collector tab; setView and setCount behave as in the CHP adapter.
     */
    ViewContainer getSolarCollectorViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                colectorTab.removeAll();
                colectorTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Kolektor słoneczny (" + count + ")" : "Kolektor słoneczny";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(colectorTab), title);
            }

        };
    }

    /**
     * Adapter for the heat pump tab, the first tab in the pane.
     */
    ViewContainer getHeatPumpViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                heatPumpTab.removeAll();
                heatPumpTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Pompa ciepła (" + count + ")" : "Pompa ciepła";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(heatPumpTab), title);
            }

        };
    }

    /**
     * Adapter for the photovoltaic tab, sixth in display order.
     */
    ViewContainer getPhotovoltaicViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                photovoltaicTab.removeAll();
                photovoltaicTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Panel fotowoltaiczny (" + count + ")" : "Panel fotowoltaiczny";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(photovoltaicTab), title);
            }

        };
    }

    /**
     * Adapter for the water turbine tab, eighth in display order; a non-positive count restores
     * the plain title.
     */
    ViewContainer getWaterturbineViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                waterturbineTab.removeAll();
                waterturbineTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Turbina wodna (" + count + ")" : "Turbina wodna";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(waterturbineTab), title);
            }

        };
    }

    /**
     * Adapter for the wind turbine tab, seventh in display order.
     */
    ViewContainer getWindViewContainer() {
        return new ViewContainer() {

            @Override
            public void setView(JComponent widget) {
                windTab.removeAll();
                windTab.add(widget, BorderLayout.CENTER);
            }

            @Override
            public void setCount(int count) {
                String title = count > 0 ? "Mikrowiatrak (" + count + ")" : "Mikrowiatrak";
                tabbedPane.setTitleAt(tabbedPane.indexOfComponent(windTab), title);
            }

        };
    }

    private void initComponents() {

        // BorderLayout lets the tabbed pane added at the end fill the whole view.
        setLayout(new BorderLayout());

        // Tabs sit on the left edge, listed top to bottom in the order they are added below.
        tabbedPane.setTabPlacement(SwingConstants.LEFT);

        // Each panel gets BorderLayout before it is added, so the CENTER constraint used by
        // setView takes effect. These initial titles match the plain titles that setCount
        // restores.
        heatPumpTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Pompa ciepła", heatPumpTab);

        colectorTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Kolektor słoneczny", colectorTab);

        biomassFurnaceTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Kocioł na biomasę", biomassFurnaceTab);

        standardFurnaceTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Kocioł konwencjonalny", standardFurnaceTab);

        chpTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Agregat kogeneracyjny", chpTab);

        photovoltaicTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Panel fotowoltaiczny", photovoltaicTab);

        windTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Mikrowiatrak", windTab);

        waterturbineTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Turbina wodna", waterturbineTab);

        bioGasTab.setLayout(new BorderLayout());
        tabbedPane.addTab("Mikrobiogazownia", bioGasTab);

        add(tabbedPane, BorderLayout.CENTER);
        
        // The pane's accessible name is fixed to the CHP title, whichever tab is selected.
        tabbedPane.getAccessibleContext().setAccessibleName("Agregat kogeneracyjny");
    }
    
    /**
     * Field initialisers run before the constructor body, so these panels exist when
     * initComponents configures them.
     */
    private final JPanel bioGasTab = new JPanel();
    private final JPanel biomassFurnaceTab = new JPanel();
    private final JPanel chpTab = new JPanel();
    private final JPanel colectorTab = new JPanel();
    private final JPanel heatPumpTab = new JPanel();
    private final JPanel photovoltaicTab = new JPanel();
    private final JPanel standardFurnaceTab = new JPanel();
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final JPanel waterturbineTab = new JPanel();
    private final JPanel windTab = new JPanel();
    
    private final SelectionPresenter presenter;

}
