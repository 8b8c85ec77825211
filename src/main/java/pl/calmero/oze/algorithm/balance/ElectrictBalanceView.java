/*
 * Swing panel that lists electric energy balances, with a toolbar above and a description pane on
 * the right. Each button handler reads the single selected list index and passes it to the
 * presenter. When the presenter call returns, the handler applies the same change to the list's
 * DefaultListModel, so list positions must stay aligned with the indices the presenter uses. Any
 * change of selection rebuilds an HTML table in the label, showing the computed results and the
 * inputs of the selected ElectricEnergyBalance. Exceptions from presenter calls are caught in each
 * handler and shown through GUIUtils.showErrorDialog.
 */
package pl.calmero.oze.algorithm.balance;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.calmero.oze.GUIUtils;

import static pl.calmero.oze.util.Formatters.doubleToString;
import static pl.calmero.oze.util.Formatters.integerToString;
import static pl.calmero.oze.util.Formatters.percentToString;

final class ElectrictBalanceView extends JPanel {

    /**
     * The presenter is stored before initComponents runs; the listeners registered there use it
     * only later, when events arrive.
     */
    ElectrictBalanceView(ElectricBalancePresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }
    
    /**
     * Builds the layout: a top toolbar with two titled groups of buttons, and below it a split
     * pane with the balance list on the left and the scrollable HTML description on the right.
     */
    private void initComponents() {

        JToolBar mainToolbar = new JToolBar();
        JToolBar balanceToolbar = new JToolBar();
        JButton addButton = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar electricToolbar = new JToolBar();
        JButton exportButton = new JButton();
        JButton showChartButton = new JButton();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelScroll = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        balanceToolbar.setBorder(BorderFactory.createTitledBorder("Bilans"));
        balanceToolbar.setRollover(true);

        // Icons are loaded from absolute classpath resource paths, so the images must sit in the
        // pl/calmero/oze resource folder.
        addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
        addButton.setText("Nowy");
        // Not focusable, so clicking a toolbar button does not take keyboard focus away from the
        // list.
        addButton.setFocusable(false);
        // Centre and bottom text positions place the caption under the icon; the other buttons use
        // the same settings.
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each anonymous listener only forwards the event to a private handler of the enclosing
        // view.
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ElectrictBalanceView.this.addClicked(evt);
            }
        });
        balanceToolbar.add(addButton);

        removeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ElectrictBalanceView.this.removeClicked(evt);
            }
        });
        balanceToolbar.add(removeButton);

        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ElectrictBalanceView.this.editClicked(evt);
            }
        });
        balanceToolbar.add(editButton);
        
        mainToolbar.add(balanceToolbar);
        mainToolbar.add(jSeparator1);

        electricToolbar.setBorder(BorderFactory.createTitledBorder("Nadwyżki/niedobory energii elektrycznej"));
        electricToolbar.setRollover(true);

        exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportButton.setText("Eksportuj wektor godzinowy...");
        exportButton.setFocusable(false);
        exportButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ElectrictBalanceView.this.exportSurplusClicked(evt);
            }
        });
        electricToolbar.add(exportButton);

        showChartButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ElectrictBalanceView.this.showChartClicked(evt);
            }
        });
        electricToolbar.add(showChartButton);

        mainToolbar.add(electricToolbar);

        add(mainToolbar, BorderLayout.PAGE_START);

        // The divider starts 300 pixels from the left edge, which gives that width to the list.
        splitPane.setDividerLocation(300);

        // Single selection makes getSelectedIndex identify exactly one balance for every presenter
        // call.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Fires on every selection change, including programmatic setSelectedIndex calls, so each
        // of those re-renders the description.
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                ElectrictBalanceView.this.selectionChanged(evt);
            }
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        // Placeholder shown until the first selection; after that, selectionChanged replaces it
        // with either a table or its own no-selection text.
        label.setText("opis wybranego bilansu");
        // Top alignment keeps a short table at the top of the scroll viewport instead of centring
        // it.
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setAutoscrolls(true);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER);

    }

    /**
     * Replaces the whole model content with the given items and then tries to keep the old
     * selection position.
     */
    void setList(List<?> list) {
        // Read before clearing, because clearing the model drops the selection.
        int lastSelected = this.list.getSelectedIndex();
        ((DefaultListModel) this.list.getModel()).clear();
        for (Object o : list) {
            ((DefaultListModel) this.list.getModel()).addElement(o);
        }
        // An empty list leaves nothing selected. With no earlier selection, the first item is
        // chosen. If the earlier index is 4 but the new list has 3 items, JList ignores the
        // out-of-range index and nothing is selected.
        if (!list.isEmpty()) {
            if (lastSelected > -1) {
                this.list.setSelectedIndex(lastSelected);
            } else {
                this.list.setSelectedIndex(0);
            }
        }
    }

    /**
     * The presenter creates the balance. A null result is treated as nothing created, and the list
     * is left unchanged.
     */
    private void addClicked(final ActionEvent evt) {
        try {
            Object s = presenter.createNew();
            if (s != null) {
                ((DefaultListModel) list.getModel()).addElement(s);
                // Selecting the appended last item fires the selection listener, which shows the
                // new balance's description.
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void removeClicked(final ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                // The presenter removes first; if it throws, the model removal below is skipped
                // and list positions stay aligned with the presenter.
                presenter.remove(i);
                DefaultListModel m = (DefaultListModel) list.getModel();
                m.removeElementAt(i);
                // Keeps the same position, which now holds the next item, or moves to the new last
                // item. Example: with 3 items, removing index 2 leaves size 2; 2 < 2 is false, so
                // index 1 is selected. Removing the only item leaves nothing selected.
                list.setSelectedIndex(i < m.getSize() ? i : m.getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * The presenter edits the balance at the selected index and returns a replacement, or null
     * when nothing should change.
     */
    private void editClicked(final ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                Object s = presenter.edit(i);
                if (s != null) {
                    ((DefaultListModel) list.getModel()).setElementAt(s, i);
                    // Replacing an element does not change the selection, so the listener does not
                    // fire; the description is refreshed by hand here, and the event argument goes
                    // unused.
                    selectionChanged(null);
                }
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Casts the selected value to ElectricEnergyBalance, so every list element must be of that
     * type. A leading <html> makes JLabel render the text as HTML.
     */
    private void selectionChanged(final ListSelectionEvent evt) {
        ElectricEnergyBalance b = (ElectricEnergyBalance) list.getSelectedValue();
        if (b != null) {
            StringBuilder buf = new StringBuilder(500);
            buf.append("<html>");

            buf.append("<h3>Wartości obliczone</h3>");
            buf.append("<table border=\"1\">");
            
            buf.append("<tr><td colspan=\"2\">Stopień zaspokojenia potrzeb energetycznych</td><td><b>");
            buf.append(percentToString(b.getElectricDemandSatisfactionPercent())).append("</b> %</td></tr>");

            buf.append("<tr><td colspan=\"2\">Suma niewykorzystanych nadwyżek energii elektrycznej</td><td><b>");
            buf.append(doubleToString(b.getElectricEnergySurplus().getTotalPositive()));
            buf.append("</b> kWh</td></tr>");

            buf.append("<tr><td colspan=\"2\">Suma niedoborów energii elektrycznej</td><td><b>");
            // The sign of getTotalNegative is flipped before formatting, so shortages print with
            // the opposite sign of the stored total.
            buf.append(doubleToString(-b.getElectricEnergySurplus().getTotalNegative()));
            buf.append("</b> kWh</td></tr>");

            // rowspan 4 makes this header cell span the four primary-source rows that follow; the
            // peak-source block is built the same way.
            buf.append("<tr><td rowspan=\"4\">Źródło podstawowe</td>");
            buf.append("<td>Średnioroczny stopień wykorzystania mocy</td><td><b>");
            buf.append(percentToString(b.getPrimaryElectricSourceUsage()));
            buf.append("</b> %</td></tr>");

            buf.append("<tr><td>Roczna produkcja</td><td><b>");
            buf.append(doubleToString(b.getPrimaryElectricSourceAnualSupplyInkWh()));
            buf.append("</b> kWh</td></tr>");
            
            buf.append("<tr><td>Stopień zaspokojenia potrzeb</td><td><b>");
            buf.append(percentToString(b.getPrimaryElectricSourceDemandSatisfaction()));
            buf.append("</b> %</td></tr>");

            buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
            // Operating hours are shown only when annual production is above 0.01 kWh. Otherwise a
            // literal "0 h (0 %)" is written; for example, 0.005 kWh shows zero hours.
            if(b.getPrimaryElectricSourceAnualSupplyInkWh() > 0.01) {
                buf.append(integerToString(b.getPrimaryElectricSourceOperatingTimeInh()));
                buf.append("</b> h (<b>");
                buf.append(percentToString(b.getPrimaryElectricSourceOperatingTimePercent()));
            }
            else {
                buf.append("0</b> h (<b>0");
            }
            // The closing tags are shared by both branches, which each leave the bold percentage
            // cell open.
            buf.append(" </b>%)</td></tr>");

            buf.append("<tr><td rowspan=\"4\">Źródło szczytowe</td>");
            buf.append("<td>Średnioroczny stopień wykorzystania mocy</td><td><b>");
            buf.append(percentToString(b.getPeakElectricSourceUsage()));
            buf.append("</b> %</td></tr>");

            buf.append("<tr><td>Roczna produkcja</td><td><b>");
            buf.append(doubleToString(b.getPeakElectricSourceAnualSupplyInkWh()));
            buf.append("</b> kWh</td></tr>");
            
            buf.append("<tr><td>Stopień zaspokojenia potrzeb</td><td><b>");
            buf.append(percentToString(b.getPeakElectricSourceDemandSatisfaction()));
            buf.append("</b> %</td></tr>");

            buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
            if(b.getPeakElectricSourceAnualSupplyInkWh() > 0.01) {
                buf.append(integerToString(b.getPeakElectricSourceOperatingTimeInh()));
                buf.append("</b> h (<b>");
                buf.append(percentToString(b.getPeakElectricSourceOperatingTimePercent()));
            }
            else {
                buf.append("0</b> h (<b>0");
            }
            buf.append("</b> % )</td></tr>");

            buf.append("<tr><td colspan=\"2\">Wymagana pojemność akumulatora</td><td><b>");
            buf.append(doubleToString(b.getElectricAccumulatorCapacityInkWh()));
            buf.append("</b> kWh</td></tr>");

            buf.append("<tr><td colspan=\"2\">Udział OZE</td><td><b>");
            buf.append(percentToString(b.getOZEShare()));
            buf.append("</b> %</td></tr>");

            buf.append("<tr><td colspan=\"2\">Emisja CO2</td><td><b>");
            buf.append(doubleToString(b.getAnualCO2Emmision()));
            buf.append("</b> kg</td></tr>");

            buf.append("</table>");

            buf.append("<h3>Dane wejściowe</h3>");
            // The second table describes the input the balance was computed from rather than its
            // results.
            ElectricBalanceInput in = b.getInput();
            buf.append("<table border=\"1\">");

            buf.append("<tr><td rowspan=\"2\">Pokryj zapotrzebowanie</td>");
            buf.append("<td>Energia elektryczna</td><td><b>");
            // Each demand counts as covered ("Tak") only when the input holds a non-null demand
            // object.
            buf.append(in.getElectricEnergyDemand() != null ? "Tak" : "Nie");
            buf.append("</b></td></tr>");
            
            buf.append("<tr><td>Energia elektryczna do chłodzenia</td><td><b>");
            buf.append(in.getCoolingEnergyDemand() != null ? "Tak" : "Nie");
            buf.append("</b></td></tr>");
            
            buf.append("<tr><td colspan=\"2\">Żródło podstawowe</td><td><b>");
            // The primary source is shown by getName and the peak source by toString; a null
            // source prints "Brak".
            buf.append(in.getPrimaryElectricSource() != null ? in.getPrimaryElectricSource().getName() : "Brak");
            buf.append("</b></td></tr>");

            buf.append("<tr><td colspan=\"2\">Źródło szczytowe</td><td><b>");
            buf.append(in.getPeakElectricSource() != null ? in.getPeakElectricSource().toString() : "Brak");
            buf.append("</b></td></tr>");

            // A capacity of exactly 0 gives a single "Brak" row. Any other value gives a two-row
            // block, with rowspan 2, for capacity and days of supply.
            if (in.getElectricAccumulatorCapacityInkWh() == 0) {
                buf.append("<tr><td colspan=\"2\">Akumulator</td>");
                buf.append("<td><b>Brak</b></td></tr>");
            } else {
                buf.append("<tr><td rowspan=\"2\">Akumulator</td>");
                buf.append("<td>Pojemność</td><td><b>");
                buf.append(doubleToString(in.getElectricAccumulatorCapacityInkWh()));
                buf.append("</b> kWh</td></tr>");
                
                buf.append("<tr><td>Liczba dni pracy na akumulatorze</td><td><b> ");
                buf.append(integerToString(in.getDaysOfElectricAccumulatorSupply()));
                buf.append("</b></td></tr>");
            }

            buf.append("</table>");
            buf.append("</html>");
            label.setText(buf.toString());
        } else {
            // Text shown when the selection becomes empty, for example after removing the last
            // balance.
            label.setText("Parametry wybranego bilansu");
        }
    }

    /**
     * Export of the hourly surplus vector is left entirely to the presenter; with no selection,
     * nothing happens.
     */
    private void exportSurplusClicked(final ActionEvent evt) {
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
     * Chart display is delegated in the same way, only for a selected index.
     */
    private void showChartClicked(final ActionEvent evt) {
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
     * Receives the HTML description built by selectionChanged.
     */
    private final JLabel label = new JLabel();
    /**
     * Built with a DefaultListModel, which the casts in setList and the click handlers depend on.
     */
    private final JList list = new JList(new DefaultListModel());
    private final ElectricBalancePresenter presenter;
}
