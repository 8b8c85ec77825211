/*
 * Swing panel that lists heat balances on the left and shows an HTML description of the selected
 * one on the right, with toolbar buttons to create, remove, edit, export the hourly surplus vector
 * and show a chart. Every button handler reads the list's selected index and passes it to the
 * presenter, then mirrors any change in the list's DefaultListModel, so list positions must stay
 * aligned with the presenter's own indexing. Selection changes rebuild the description label from
 * the selected HeatEnergyBalance. Exceptions from button actions are caught and shown through
 * GUIUtils.showErrorDialog instead of propagating to the event thread.
 */
package pl.calmero.oze.algorithm.balance;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.util.Formatters;

/**
 * Panel whose list model and presenter are kept in step by position: each mutation goes to the
 * presenter first and only then to the model.
 */
final class HeatBalanceView extends JPanel {
    
    HeatBalanceView(HeatBalancePresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }
    
    /**
     * Builds two titled toolbar groups at the top (balance actions and heat surplus actions) and a
     * split pane below with the balance list left and the scrollable description right; each
     * listener only forwards to a private handler.
     */
    private void initComponents() {

        JToolBar mainToolbar = new JToolBar();
        JToolBar balanceToolbar = new JToolBar();
        JButton addButton = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar heatToolbar = new JToolBar();
        JButton exportButton = new JButton();
        JButton showChartButton = new JButton();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelScroll = new JScrollPane();

        setLayout(new java.awt.BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        balanceToolbar.setBorder(BorderFactory.createTitledBorder("Bilans"));
        balanceToolbar.setRollover(true);

        addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
        addButton.setText("Nowy");
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addClicked(evt);
            }
        });
        balanceToolbar.add(addButton);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeClicked(evt);
            }
        });
        balanceToolbar.add(removeButton);

        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editClicked(evt);
            }
        });
        balanceToolbar.add(editButton);

        mainToolbar.add(balanceToolbar);
        mainToolbar.add(jSeparator1);

        heatToolbar.setBorder(BorderFactory.createTitledBorder("Nadwyżki/niedobory ciepła"));
        heatToolbar.setRollover(true);

        exportButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportButton.setText("Eksportuj wektor godzinowy...");
        exportButton.setFocusable(false);
        exportButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exportSurplusClicked(evt);
            }
        });
        heatToolbar.add(exportButton);

        showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showChartClicked(evt);
            }
        });
        heatToolbar.add(showChartButton);

        mainToolbar.add(heatToolbar);

        add(mainToolbar, BorderLayout.PAGE_START);

        // The initial divider position of 300 pixels sets the starting width of the list side.
        splitPane.setDividerLocation(300);

        // Single selection guarantees getSelectedIndex identifies exactly one balance for the
        // presenter calls.
        list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // The listener also fires on programmatic selection changes in setList, addClicked and
        // removeClicked, so the description follows those too.
        list.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        label.setText("opis wybranego bilansu");
        // 1 is the value of SwingConstants.TOP, so the HTML starts at the top of the label rather
        // than being vertically centred.
        label.setVerticalAlignment(1);
        label.setAutoscrolls(true);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER);
    }
    
    /**
     * Replaces the whole model content with the given elements and tries to keep the selection by
     * position, not by element: if index 2 was selected, index 2 is selected again even if a
     * different balance now sits there.
     */
    void setList(List<?> l) {
        // Read before clearing, because clear drops the selection and would make this -1.
        int lastSelected = list.getSelectedIndex();

        ((DefaultListModel) list.getModel()).clear();
        for (Object o : l) {
            ((DefaultListModel) list.getModel()).addElement(o);
        }

        // An empty list leaves nothing selected; otherwise the old position is reused, or the
        // first element is chosen when nothing was selected before.
        if (!l.isEmpty()) {
            if (lastSelected > -1) {
                list.setSelectedIndex(lastSelected);
            } else {
                list.setSelectedIndex(0);
            }
        }
    }
    
    /**
     * The presenter returns the new balance, or null when nothing was created; a non-null result
     * is appended and selected, which triggers the description refresh. This relies on the
     * presenter also placing the new balance last.
     */
    private void addClicked(ActionEvent evt) {
        try {
            Object s = presenter.createNew();
            if (s != null) {
                ((DefaultListModel) list.getModel()).addElement(s);
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * The presenter removes first, so if it throws, the model is left untouched and both sides
     * still match.
     */
    private void removeClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                presenter.remove(i);
                DefaultListModel m = (DefaultListModel) list.getModel();
                m.removeElementAt(i);
                // Selects the element that moved into the removed slot, or the new last one:
                // removing index 2 of 5 selects index 2 of the remaining 4; removing index 4 of 5
                // selects 3; removing the only element passes -1.
                list.setSelectedIndex(i < m.getSize() ? i : m.getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Replaces the selected element with the presenter's edited result; null leaves the list
     * unchanged.
     */
    private void editClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                Object s = presenter.edit(i);
                if (s != null) {
                    ((DefaultListModel) list.getModel()).setElementAt(s, i);
                    // Called directly because replacing an element at the same index does not
                    // change the selection, so the selection listener would not rebuild the
                    // description.
                    selectionChanged(null);
                }
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    /**
     * Ignores its event argument, which lets editClicked call it with null. Every list element
     * must be a HeatEnergyBalance, since the selected value is cast without a check. Builds one
     * HTML string with a table of computed results and a table of input data.
     */
    private void selectionChanged(ListSelectionEvent evt) {
        HeatEnergyBalance b = (HeatEnergyBalance) list.getSelectedValue();
        if (b != null) {
            StringBuilder buf = new StringBuilder(500);
            buf.append("<html>");
            buf.append("<h3>Wartości obliczone</h3>");
            buf.append("<table border=\"1\">");
            buf.append("<tr><td colspan=\"2\">Stopień zaspokojenia potrzeb energetycznych</td><td><b>");
            buf.append(Formatters.percentToString(b.getSatisfactionPercent())).append("</b> %</td></tr>");
            buf.append("<tr><td colspan=\"2\">Suma niewykorzystanych nadwyżek ciepła</td><td><b>");                    
            buf.append(Formatters.doubleToString(b.getHeatEnergySurplus().getTotalPositive()));
            buf.append("</b> kWh</td></tr>");
            buf.append("<tr><td colspan=\"2\">Suma niedoborów ciepła</td><td><b>");                    
            // The negative total is negated so deficits display as a positive amount, e.g. a total
            // of -120 shows as 120 kWh.
            buf.append(Formatters.doubleToString(-b.getHeatEnergySurplus().getTotalNegative()));
            buf.append("</b> kWh</td></tr>");
            buf.append("<tr><td rowspan=\"4\">Źródło podstawowe</td>");
            buf.append("<td>Średnioroczny stopień wykorzystania mocy</td><td><b>");
            buf.append(Formatters.percentToString(b.getPrimaryHeatProducerUsage())).append("</b> % </td></tr>");
            buf.append("<tr><td>Roczna produkcja</td><td><b>");
            buf.append(Formatters.doubleToString(b.getPrimaryHeatSourceAnualSupplyInkWh()));
            buf.append("</b> kWh</td></tr>");
            buf.append("<tr><td>Stopień zaspokojenia potrzeb</td><td><b>");
            buf.append(Formatters.percentToString(b.getPrimaryHeatSourceDemandSatisfaction()));
            buf.append("</b> %</td></tr>");
            buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
            // When the primary source produced at most 0.01 kWh, its hours and percentage are
            // written as literal zeros instead of being read from the balance.
            if (b.getPrimaryHeatSourceAnualSupplyInkWh() > 0.01) {
                buf.append(Formatters.integerToString(b.getPrimaryHeatSourceOperatingTimeInh()));
                buf.append("</b> h (<b>");
                buf.append(Formatters.percentToString(b.getPrimaryHeatSourceOperatingTimePercent()));
            } else {
                buf.append("0</b> h (<b>0");
            }
            buf.append(" </b>%)</td></tr>");
            buf.append("<tr><td rowspan=\"4\">Źródło szczytowe</td>");
            buf.append("<td>Średnioroczny stopień wykorzystania mocy</td><td><b>");
            buf.append(Formatters.percentToString(b.getPeakHeatProducerUsage())).append("</b> %</td></tr>");
            buf.append("<tr><td>Roczna produkcja</td><td><b>");
            buf.append(Formatters.doubleToString(b.getPeakHeatSourceAnualSupplyInkWh()));
            buf.append("</b> kWh</td></tr>");
            buf.append("<tr><td>Stopień zaspokojenia potrzeb</td><td><b>");
            buf.append(Formatters.percentToString(b.getPeakHeatSourceDemandSatisfaction()));
            buf.append("</b> %</td></tr>");
            buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
            // Same threshold as for the primary source, applied to the peak source.
            if (b.getPeakHeatSourceAnualSupplyInkWh() > 0.01) {
                buf.append(Formatters.integerToString(b.getPeakHeatSourceOperatingTimeInh()));
                buf.append("</b> h (<b>");
                buf.append(Formatters.percentToString(b.getPeakHeatSourceOperatingTimePercent()));
            } else {
                buf.append("0</b> h (<b>0");
            }
            buf.append("</b> % )</td></tr>");
            buf.append("<tr><td colspan=\"2\">Wymagana pojemność zasobnika</td><td><b>");
            buf.append(Formatters.doubleToString(b.getAccumulatorCapacityIndm3()));
            buf.append("</b> dm<sup>3</sup></td></tr>");
            buf.append("<tr><td colspan=\"2\">Udział OZE</td><td><b>");
            buf.append(Formatters.percentToString(b.getOZEShare()));
            buf.append("</b> %</td></tr>");
            buf.append("<tr><td colspan=\"2\">Emisja CO2</td><td><b>");
            buf.append(Formatters.doubleToString(b.getAnualCO2Emmision()));
            buf.append("</b> kg</td></tr>");
            buf.append("</table>");
            
            buf.append("<h3>Dane wejściowe</h3>");
            
            HeatBalanceInput in = b.getInput();
            buf.append("<table border=\"1\">");
            buf.append("<tr><td rowspan=\"2\">Pokryj zapotrzebowanie</td>");
            buf.append("<td>CO</td><td><b>");
            // Each demand row reports only whether that demand was present in the input
            // (non-null), not its size.
            buf.append(in.getHeatingEnergyDemand() != null ? "Tak" : "Nie");
            buf.append("</b></td></tr>");
            buf.append("<tr><td>CWU</td><td><b>");
            buf.append(in.getWaterEnergyDemand() != null ? "Tak" : "Nie");
            buf.append("</b></td></tr>");
            buf.append("<tr><td colspan=\"2\">Źródło podstawowe</td><td><b>");
            buf.append(in.getPrimaryHeatSource() != null ? in.getPrimaryHeatSource().getName() : "Brak");
            buf.append("</b></td></tr>");
            buf.append("<tr><td colspan=\"2\">Źródło szczytowe</td><td><b>");
            // The peak source is appended through its string form, while the primary source above
            // uses getName.
            buf.append(in.getPeakHeatSource() != null ? in.getPeakHeatSource() : "Brak");
            buf.append("</b></td></tr>");
            buf.append("<tr><td rowspan=\"4\">Zasobnik ciepła</td>");
            // Accumulator parameters are dereferenced without a null check, so every input shown
            // here must carry them.
            HeatAccumulatorParameters a = in.getHeatAccumulatorParameters();
            buf.append("<td>Pojemność</td><td><b>");
            buf.append(Formatters.doubleToString(a.getCapacityIndm3())).append("</b> dm<sup>3</sup></td></tr>");
            buf.append("<tr><td>Różnica temperatur</td><td><b> ");
            buf.append(Formatters.integerToString(a.getWaterTeperatureDifferenceInC()));
            buf.append("</b> °C</td></tr>");
            buf.append("<tr><td>Średnica rury dolotowej</td><td><b> ");
            buf.append(Formatters.integerToString(a.getPipeDiameterInmm()));
            buf.append("</b> mm</td></tr>");
            buf.append("<tr><td>Maksymalna temperatura zasobnika</td><td><b> ");
            buf.append(Formatters.integerToString(a.getMaxTemperatureInC()));
            buf.append("</b> °C</td></tr>");
            buf.append("</table>");
            
            buf.append("</html>");
            label.setText(buf.toString());
        } else {
            label.setText("Parametry wybranego bilansu");
        }
    }
    
    /**
     * Does nothing without a selection; otherwise the presenter exports the surplus data of the
     * balance at that index.
     */
    private void exportSurplusClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                presenter.exportEnergySurplus(i);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    /**
     * Same pattern as export: the chart is requested only for a selected index.
     */
    private void showChartClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                presenter.showEnergySurplusChart(i);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    /**
     * Shows the HTML description; replaced in full on every selection change.
     */
    private final JLabel label = new JLabel();
    /**
     * Built with a DefaultListModel, which the casts in setList and the click handlers depend on.
     */
    private final JList list = new JList(new DefaultListModel());
    /**
     * Receives every user action by list index; set once in the constructor.
     */
    private final HeatBalancePresenter presenter;
}
