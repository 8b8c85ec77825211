/*
 * Shows a list of combined heat and electricity balances in a Swing panel, and renders the
 * selected balance as an HTML report of its computed results and its inputs. A presenter owns the
 * balances. It fills the list through setList, and each toolbar action passes the selected list
 * index back to it to create, remove, edit, export or chart a balance. Only indexes cross that
 * boundary, so the list's row order must match the presenter's order. For that reason add, remove
 * and edit change the list model only after the presenter call returns without an exception. Every
 * selection change rebuilds the report in the right-hand label.
 */
package pl.calmero.oze.algorithm.balance;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.util.Formatters;

/**
 * Package-private panel whose list holds the balance objects themselves. The default JList
 * renderer shows each row as the object's toString text.
 */
final class ElectricAndHeatBalanceView extends JPanel {

    /**
     * The field initializers for label and list run before this constructor body, so
     * initComponents can configure both components even though they are declared at the end of the
     * class.
     */
    ElectricAndHeatBalanceView(ElectricAndHeatBalancePresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Only the list and the label are fields, because no later method reads the other
        // components. The layout is a top bar of three titled toolbars (balance actions, heat
        // surplus, electric surplus) above a split pane with the list on the left and the report
        // on the right.
        JToolBar mainToolbar = new javax.swing.JToolBar();
        JToolBar balanceToolbar = new javax.swing.JToolBar();
        JButton addButton = new javax.swing.JButton();
        JButton removeButton = new javax.swing.JButton();
        JButton editButton = new javax.swing.JButton();
        JToolBar.Separator jSeparator1 = new javax.swing.JToolBar.Separator();
        JToolBar heatToolbar = new javax.swing.JToolBar();
        JButton exportHeatButton = new javax.swing.JButton();
        JButton showHeatChartButton = new javax.swing.JButton();
        JToolBar.Separator jSeparator2 = new javax.swing.JToolBar.Separator();
        JToolBar electricToolbar = new javax.swing.JToolBar();
        JButton exportElectricityButton = new javax.swing.JButton();
        JButton showElectricChartButton = new javax.swing.JButton();
        JSplitPane splitPane = new javax.swing.JSplitPane();
        JScrollPane listScrol = new javax.swing.JScrollPane();
        JScrollPane labelScroll = new javax.swing.JScrollPane();

        // BorderLayout lets the toolbar take PAGE_START while the split pane fills CENTER and
        // absorbs resizing.
        setLayout(new java.awt.BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        balanceToolbar.setBorder(javax.swing.BorderFactory.createTitledBorder("Bilans"));
        balanceToolbar.setRollover(true);

        // Each button loads its icon from the classpath and places its text under the icon. Its
        // listener only forwards the event to the matching private handler, which does the work.
        addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/add.png")));
        addButton.setText("Nowy");
        addButton.setToolTipText("");
        // Non-focusable toolbar buttons do not take keyboard focus when clicked, so focus and
        // keyboard navigation stay on the list.
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        addButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        addButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                addClicked(evt);
            }
        });
        balanceToolbar.add(addButton);

        removeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png")));
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeClicked(evt);
            }
        });
        balanceToolbar.add(removeButton);

        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png")));
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        editButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        editButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                editClicked(evt);
            }
        });
        balanceToolbar.add(editButton);

        // The titled groups are nested toolbars added to mainToolbar, with a separator between
        // consecutive groups.
        mainToolbar.add(balanceToolbar);
        mainToolbar.add(jSeparator1);

        heatToolbar.setBorder(javax.swing.BorderFactory.createTitledBorder("Nadwyżki/niedobory ciepła"));
        heatToolbar.setRollover(true);

        exportHeatButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportHeatButton.setText("Eksportuj wektor godzinowy...");
        exportHeatButton.setFocusable(false);
        exportHeatButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        exportHeatButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        exportHeatButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportHeatSurplusClicked(evt);
            }
        });
        heatToolbar.add(exportHeatButton);

        showHeatChartButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")));
        showHeatChartButton.setText("Wykres...");
        showHeatChartButton.setFocusable(false);
        showHeatChartButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        showHeatChartButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        showHeatChartButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                showHeatChartClicked(evt);
            }
        });
        heatToolbar.add(showHeatChartButton);

        mainToolbar.add(heatToolbar);
        mainToolbar.add(jSeparator2);

        electricToolbar.setBorder(javax.swing.BorderFactory.createTitledBorder("Nadwyżki/niedobory energii elektrycznej"));
        electricToolbar.setRollover(true);

        exportElectricityButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportElectricityButton.setText("Eksportuj wektor godzinowy...");
        exportElectricityButton.setFocusable(false);
        exportElectricityButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        exportElectricityButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        exportElectricityButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportElectricSurplusClicked(evt);
            }
        });
        electricToolbar.add(exportElectricityButton);

        showElectricChartButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")));
        showElectricChartButton.setText("Wykres...");
        showElectricChartButton.setFocusable(false);
        showElectricChartButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        showElectricChartButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        showElectricChartButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                showElectricChartClicked(evt);
            }
        });
        electricToolbar.add(showElectricChartButton);

        mainToolbar.add(electricToolbar);

        // The combined toolbar goes at the top edge, above the split pane added at the end of this
        // method.
        add(mainToolbar, java.awt.BorderLayout.PAGE_START);

        // The divider starts 300 pixels from the left, which sets the initial width of the list
        // pane.
        splitPane.setDividerLocation(300);

        // Single selection matters because every handler reads one index with getSelectedIndex and
        // acts on exactly one balance.
        list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Fires on every selection change, including the clearing done inside setList, so the
        // report always follows the current selection.
        list.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        // Placeholder text until a selection replaces it with HTML. Top alignment keeps a long
        // report starting at the top of its scroll pane instead of being centred vertically.
        label.setText("opis wybranego bilansu");
        label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        label.setAutoscrolls(true);
        label.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, java.awt.BorderLayout.CENTER);		
	}

    /**
     * Replaces the list content with list1 while trying to keep the previously selected row. Every
     * element must be an ElectricAndHeatEnergyBalance, because selectionChanged casts the selected
     * value to that type.
     */
    @SuppressWarnings("unchecked")
	void setList(List<?> list1) {
        // The index is read before clearing, because clear drops the selection and, through the
        // selection listener, resets the report to its placeholder. Setting the index afterwards
        // fires selectionChanged again, which redraws the report from the new objects. Example:
        // row 2 was selected and five new balances arrive, so row 2 is selected again. With no
        // earlier selection the first row is chosen. An empty list1 leaves nothing selected and
        // the placeholder showing.
        final int lastSelected = list.getSelectedIndex();
        ((DefaultListModel)list.getModel()).clear();
        for (Object o : list1) ((DefaultListModel)list.getModel()).addElement(o);
        if (! list1.isEmpty()) {
            if (lastSelected > -1) {
                list.setSelectedIndex(lastSelected);
            } else {
                list.setSelectedIndex(0);
            }
        }
    }
    
    /**
     * Asks the presenter for a new balance. A null result leaves the list untouched. A non-null
     * result is appended and selected, which triggers the report for it. Any exception, from the
     * presenter or from the list, is shown in an error dialog.
     */
    private void addClicked(java.awt.event.ActionEvent evt) {
        try {
            final Object b = presenter.createNew();
            if (b != null) {
                ((DefaultListModel)list.getModel()).addElement(b);
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch (Exception e) {
            pl.calmero.oze.GUIUtils.showErrorDialog(e);
        }

}

    /**
     * Removes the selected balance. Does nothing when no row is selected.
     */
    private void removeClicked(java.awt.event.ActionEvent evt) {
        try {
            final int selected = list.getSelectedIndex();
            if (selected != -1) {
                // The presenter removes first. If it throws, the jump to the catch block skips
                // removeElementAt, so the list keeps the row and still lines up with the
                // presenter.
                presenter.remove(selected);
                final DefaultListModel model = (DefaultListModel)list.getModel();
                model.removeElementAt(selected);
                // Keeps the selection at the same position, which now holds the following item, or
                // moves it to the new last row when the last row was removed. Example: three rows,
                // remove index 2, size becomes 2, and 2 < 2 is false, so index 1 is selected.
                // Removing index 0 of three selects index 0, the former second row.
                list.setSelectedIndex(selected < model.getSize() ? selected : model.getSize() - 1);
            }
        } catch (Exception e) {
            pl.calmero.oze.GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Asks the presenter to edit the selected balance. A null result means no replacement, and the
     * list and report stay as they are.
     */
    private void editClicked(java.awt.event.ActionEvent evt) {
        try {
            final int selected = list.getSelectedIndex();
            if (selected != -1) {
                final Object b = presenter.edit(selected);
                if (b != null) {
                    ((DefaultListModel)list.getModel()).setElementAt(b, selected);
                    // The selected index does not change, so no selection event fires. Calling the
                    // handler directly redraws the report from the edited object, and passing null
                    // is fine because the event argument is never read.
                    selectionChanged(null);
                }
            }
        } catch (Exception e) {
            pl.calmero.oze.GUIUtils.showErrorDialog(e);
        }

    }

    /**
     * Builds the report for the selected balance, or restores the placeholder when nothing is
     * selected. The event is not used, which lets editClicked call this with null.
     */
    private void selectionChanged(javax.swing.event.ListSelectionEvent evt) {
        final ElectricAndHeatEnergyBalance balance = (ElectricAndHeatEnergyBalance)list.getSelectedValue();
        if (balance != null) {
            final ElectricAndHeatBalanceInput input = balance.getInput();
            final StringBuilder buf = new StringBuilder(500);
            // The HTML has three parts: a computed-results table with a heat column and an
            // electricity column, then an input table for heat and one for electricity.
            buf.append("<html>");
            buf.append("<h3>Wartości obliczone</h3>");
            buf.append("<table border=\"1\">");
                buf.append("<tr><td colspan=\"2\"></td><td>");
                buf.append("<h4><b>Ciepło</b></td><td><b>Energia elektryczna</b></td></h4></tr>");
                buf.append("<tr><td colspan=\"2\">Stopień zaspokojenia potrzeb energetycznych</td>");
                    // Percentages go through Formatters.percentToString, and the percent sign is
                    // written after the closing bold tag.
                    buf.append("<td><b>").append(Formatters.percentToString(balance.getHeatDemandSatisfactionPercent())).append("</b> %");
                    buf.append("</td><td><b>").append(Formatters.percentToString(balance.getElectricDemandSatisfactionPercent())).append("</b> %</td></tr>");
                buf.append("<tr><td colspan=\"2\">Suma niewykorzystanych nadwyżek ciepła/energii elektrycznej</td>");
                    // getTotalPositive of each surplus series gives the summed unused surplus for
                    // heat and for electricity.
                    buf.append("<td><b>").append(Formatters.doubleToString(balance.getHeatEnergySurplus().getTotalPositive())).append("</b> kWh");
                    buf.append("</td><td><b>").append(Formatters.doubleToString(balance.getElectricEnergySurplus().getTotalPositive())).append("</b> kWh</td></tr>");
                buf.append("<tr><td colspan=\"2\">Suma niedoborów ciepła/energii elektrycznej</td>");
                    // The sign of getTotalNegative is flipped so shortfalls read as positive
                    // amounts. Example: a total of -1200 is displayed as 1200 kWh.
                    buf.append("<td><b>").append(Formatters.doubleToString(-balance.getHeatEnergySurplus().getTotalNegative())).append("</b> kWh");
                    buf.append("</td><td><b>").append(Formatters.doubleToString(-balance.getElectricEnergySurplus().getTotalNegative())).append("</b> kWh</td></tr>");
                // rowspan 4 covers the four rows of this group: power usage, annual production,
                // demand satisfaction and operating hours. Adding or removing a row in the group
                // needs a matching rowspan change.
                buf.append("<tr><td rowspan=\"4\">Źródło podstawowe</td>");
                    buf.append("<td>Średnioroczny stopień wykorzystania mocy</td><td>");
                    buf.append("<b>").append(Formatters.percentToString(balance.getPrimaryHeatProducerUsage())).append("</b> %");
                    buf.append("</td><td><b>").append(Formatters.percentToString(balance.getPrimaryElectricSourceUsage()));
                    // When the primary heat source is a CHPSelection, the electric cell adds a
                    // bracket with that source's name and its heat-producer usage. Otherwise the
                    // cell is simply closed. The closing bold tag is written inside both branches.
                    if (balance.getInput().getPrimaryHeatSource() instanceof CHPSelection) {
                        buf.append("</b> % [<b>").append(balance.getInput().getPrimaryHeatSource().getName()).append("</b>");
                        buf.append(" - <b>").append(Formatters.percentToString(balance.getPrimaryHeatProducerUsage())).append("</b> %]</td></tr>");
                    } else {
                        buf.append("</b> %</td></tr>");
                    }
                buf.append("<tr><td>Roczna produkcja</td><td>");
                    buf.append("<b>").append(Formatters.doubleToString(balance.getPrimaryHeatSourceAnualSupplyInkWh())).append("</b> kWh");
                    buf.append("</td><td><b>").append(Formatters.doubleToString(balance.getPrimaryElectricSourceAnualSupplyInkWh()));
                    // Same CHPSelection test. Here the bracket shows that source's annual electric
                    // supply, next to the electric primary source's production.
                    if (balance.getInput().getPrimaryHeatSource() instanceof CHPSelection) {
                        buf.append("</b> kWh [<b>").append(balance.getInput().getPrimaryHeatSource().getName()).append("</b>");
                        buf.append(" - <b>").append(Formatters.doubleToString(balance.getPrimaryHeatSourceAnualEkectricSuppplyInkWh())).append("</b> kWh]</td></tr>");
                    } else {
                        buf.append("</b> kWh</td></tr>");
                    }
                buf.append("<tr><td>Stopień zaspokojenia potrzeb</td><td>");
                    buf.append("<b>").append(Formatters.percentToString(balance.getPrimaryHeatSourceDemandSatisfaction())).append("</b> %");
                    buf.append("</td><td><b>");
                    // The suffix naming the CHPSelection source is added only when an electric
                    // primary source also exists. With just one of the two, the plain percentage
                    // is shown.
                    if (balance.getInput().getPrimaryElectricSource() != null && balance.getInput().getPrimaryHeatSource() instanceof CHPSelection) {
                        buf.append(Formatters.percentToString(balance.getPrimaryElectricSourceDemandSatisfaction()));
                        buf.append("</b> % (razem z <b>").append(balance.getInput().getPrimaryHeatSource().getName()).append("</b>)</td></tr>");
                    } else {
                        buf.append(Formatters.percentToString(balance.getPrimaryElectricSourceDemandSatisfaction())).append("</b> %</td></tr>");
                    }
                buf.append("<tr><td>Ilość godzin pracy (w roku)</td>");
                    buf.append("<td><b>");
                    // Hours and time share are read only when annual production exceeds 0.01 kWh.
                    // Below that, literal zeros are written. Example: a supply of 0.005 kWh shows
                    // "0 h (0 %)".
                    if (balance.getPrimaryHeatSourceAnualSupplyInkWh() > 0.01) {
                        buf.append(Formatters.integerToString(balance.getPrimaryHeatSourceOperatingTimeInh())).append("</b> h (<b>");
                        buf.append(Formatters.percentToString(balance.getPrimaryHeatSourceOperatingTimePercent()));
                    } else {
                        buf.append("0").append("</b> h (<b>0");
                    }
                    buf.append(" </b>%)</td>");
                    buf.append("<td><b>");
                    // Same 0.01 kWh threshold for the electric primary source. In this branch the
                    // CHPSelection bracket adds that source's heat operating hours and time share.
                    if (balance.getPrimaryElectricSourceAnualSupplyInkWh() > 0.01) {
                        buf.append(Formatters.integerToString(balance.getPrimaryElectricSourceOperatingTimeInh())).append("</b> h (<b>");
                        buf.append(Formatters.percentToString(balance.getPrimaryElectricSourceOperatingTimePercent()));
                        if (balance.getInput().getPrimaryHeatSource() instanceof CHPSelection) {
                            buf.append("</b> %) [<b>").append(balance.getInput().getPrimaryHeatSource().getName()).append("</b>");
                            buf.append(" - <b>").append(Formatters.integerToString(balance.getPrimaryHeatSourceOperatingTimeInh())).append("</b> h (<b>");
                            buf.append(Formatters.percentToString(balance.getPrimaryHeatSourceOperatingTimePercent())).append("</b> %)]</td></tr>");
                        } else {
                            buf.append("</b> %)</td></tr>");
                        }
                    } else {
                        // With no meaningful electric production, the row closes with zeros and
                        // has no CHPSelection bracket, even when such a source is set.
                        buf.append("0").append("</b> h (<b>0 </b>%)</td></tr>");
                    }
                // The peak-source group uses the same four rows and rowspan as the primary group,
                // but with no CHPSelection variants.
                buf.append("<tr><td rowspan=\"4\">Źródło szczytowe</td>");
                    buf.append("<td>Średnioroczny stopień wykorzystania mocy</td><td>");
                    buf.append("<b>").append(Formatters.percentToString(balance.getPeakHeatProducerUsage())).append("</b> %");
                    buf.append("</td><td><b>").append(Formatters.percentToString(balance.getPeakElectricSourceUsage())).append("</b> %</td></tr>");
                buf.append("<tr><td>Roczna produkcja</td><td>");
                    buf.append("<b>").append(Formatters.doubleToString(balance.getPeakHeatSourceAnualSupplyInkWh())).append("</b> kWh");
                    buf.append("</td><td><b>").append(Formatters.doubleToString(balance.getPeakElectricSourceAnualSupplyInkWh())).append("</b> kWh</td></tr>");
                buf.append("<tr><td>Stopień zaspokojenia potrzeb</td><td>");
                    buf.append("<b>").append(Formatters.percentToString(balance.getPeakHeatSourceDemandSatisfaction())).append("</b> %");
                    buf.append("</td><td><b>").append(Formatters.percentToString(balance.getPeakElectricSourceDemandSatisfaction())).append("</b> %</td></tr>");
                buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td>");
                    buf.append("<b>");
                    // The same 0.01 kWh guard applies to the peak heat source and, below, to the
                    // peak electric source.
                    if ( balance.getPeakHeatSourceAnualSupplyInkWh() > 0.01) {
                        buf.append(Formatters.integerToString(balance.getPeakHeatSourceOperatingTimeInh())).append("</b> h (<b>");
                        buf.append(Formatters.percentToString(balance.getPeakHeatSourceOperatingTimePercent()));
                    } else {
                        buf.append("0").append("</b> h (<b>0");
                    }
                    buf.append("</b> %)</td>");
                buf.append("<td><b>");
                    if ( balance.getPeakElectricSourceAnualSupplyInkWh() > 0.01) {
                        buf.append(Formatters.integerToString(balance.getPeakElectricSourceOperatingTimeInh())).append("</b> h (<b>");
                        buf.append(Formatters.percentToString(balance.getPeakElectricSourceOperatingTimePercent()));
                    } else {
                        buf.append("0").append("</b> h (<b>0");
                    }
                    buf.append(" </b>%)</td></tr>");
                // Required storage appears in different units per column: heat accumulator volume
                // in dm³ and electric accumulator capacity in kWh.
                buf.append("<tr><td colspan=\"2\">Wymagana pojemność zasobnika/akumulatora</td>");
                    buf.append("<td><b>").append(Formatters.doubleToString(balance.getHeatAccumulatorCapacityIndm3())).append("</b> dm<sup>3</sup>");
                    buf.append("</td><td><b>").append(Formatters.doubleToString(balance.getElectricAccumulatorCapacityInkWh())).append("</b> kWh</td></tr>");
                // Renewable share and CO2 emission are single values for the whole balance, so
                // their cells span both energy columns.
                buf.append("<tr><td colspan=\"2\">Udział OZE</td><td colspan=\"2\">");
                    buf.append("<b>").append(Formatters.percentToString(balance.getOZEShare())).append("</b> %</td></tr>");
                buf.append("<tr><td colspan=\"2\">Emisja CO2</td><td colspan=\"2\">");
                    buf.append("<b>").append(Formatters.doubleToString(balance.getAnualCO2Emmision())).append("</b> kg</td></tr>");
            buf.append("</table>");
            buf.append("<h3>Dane wejściowe - ciepło</h3>");
            buf.append("<table border=\"1\">");
                buf.append("<tr><td rowspan=\"2\">Pokryj zapotrzebowanie</td>");
                    // A demand is reported as covered when its data on the input is non-null.
                    buf.append("<td>CO</td><td><b>").append(input.getHeatingEnergyDemand() != null ? "Tak" : "Nie");
                    buf.append("</b></td></tr>");
                buf.append("<tr><td>CWU</td><td><b>").append(input.getWaterEnergyDemand() != null ? "Tak" : "Nie");
                    buf.append("</b></td></tr>");
                buf.append("<tr><td colspan=\"2\">Żródło podstawowe</td><td><b>").append(input.getPrimaryHeatSource() != null ?
                                input.getPrimaryHeatSource().getName() : "Brak");
                    buf.append("</b></td></tr>");
                // The peak heat source is appended as an object, so its toString text appears,
                // whereas the primary source uses getName.
                buf.append("<tr><td colspan=\"2\">Źródło szczytowe</td><td><b>").append(input.getPeakHeatSource() != null ?
                        input.getPeakHeatSource() : "Brak");
                    buf.append("</b></td></tr>");
                buf.append("<tr><td rowspan=\"4\">Zasobnik ciepła</td>");
                    // The heat accumulator parameters are read with no null check, so the input
                    // must carry them or building the report throws.
                    HeatAccumulatorParameters accumulator = input.getHeatAccumulatorParameters();
                    buf.append("<td>Pojemność</td><td><b>").append(Formatters.doubleToString(accumulator.getCapacityIndm3()));
                    buf.append("</b> dm<sup>3</sup></td></tr>");
                buf.append("<tr><td>Różnica temperatur</td><td><b> ");
                    buf.append(Formatters.integerToString(accumulator.getWaterTeperatureDifferenceInC())).append("</b> °C</td></tr>");
                buf.append("<tr><td>Średnica rury dolotowej</td><td><b> ");
                    buf.append(Formatters.integerToString(accumulator.getPipeDiameterInmm())).append("</b> mm</td></tr>");
                buf.append("<tr><td>Maksymalna temperatura zasobnika</td><td><b> ");
                    buf.append(Formatters.integerToString(accumulator.getMaxTemperatureInC())).append("</b> °C</td></tr>");
            buf.append("</table>");
            buf.append("<h3>Dane wejściowe - energia elektryczna</h3>");
            buf.append("<table border=\"1\">");
                buf.append("<tr><td rowspan=\"2\">Pokryj zapotrzebowanie</td>");
                    buf.append("<td>Energia elektryczna</td><td><b>").append(input.getElectricEnergyDemand() != null ? "Tak" : "Nie");
                    buf.append("</b></td></tr>");
                buf.append("<tr><td>Energia elektryczna do chłodzenia</td><td><b>").append(input.getCoolingEnergyDemand() != null ? "Tak" : "Nie");
                    buf.append("</b></td></tr>");
                buf.append("<tr><td colspan=\"2\">Żródło podstawowe</td><td><b>");
                // Four cases decide the electric primary source text: electric source plus
                // CHPSelection gives "name + name", electric source alone gives its name,
                // CHPSelection alone gives that source's name, and neither gives the "none" text.
                if (input.getPrimaryElectricSource() != null) {
                    if (input.getPrimaryHeatSource() instanceof CHPSelection) {
                        buf.append(input.getPrimaryElectricSource().getName()).append(" + ").append(input.getPrimaryHeatSource().getName());
                    } else {
                        buf.append(input.getPrimaryElectricSource().getName());
                    }
                } else if (input.getPrimaryHeatSource() instanceof CHPSelection) {
                    buf.append(input.getPrimaryHeatSource().getName());
                }else {
                    buf.append("Brak");
                }
                buf.append("</b></td></tr>");
                buf.append("<tr><td colspan=\"2\">Źródło szczytowe</td><td><b>").append(input.getPeakElectricSource() != null ?
                                input.getPeakElectricSource().toString() : "Brak");
                    buf.append("</b></td></tr>");
                // Only a capacity of exactly 0 counts as no accumulator, shown in one row. Any
                // other value produces two rows, capacity and supply days, under a rowspan of 2.
                if (input.getElectricAccumulatorCapacityInkWh() == 0) {
                    buf.append("<tr><td colspan=\"2\">Akumulator</td>");
                    buf.append("<td><b>Brak</b></td></tr>");
                } else {
                    buf.append("<tr><td rowspan=\"2\">Akumulator</td>");
                    buf.append("<td>Pojemność</td><td><b>").append(Formatters.doubleToString(input.getElectricAccumulatorCapacityInkWh()));
                        buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Liczba dni pracy na akumulatorze</td><td><b> ");
                    buf.append(Formatters.integerToString(input.getDaysOfElectricAccumulatorSupply())).append("</b></td></tr>");
                }
                // The heater row shows its power only when isHeaterPresent is true. Otherwise it
                // spans two columns with the "none" text.
                if (input.isHeaterPresent()) {
                    buf.append("<tr><td>Grzałka w zasobniku ciepła</td>");
                    buf.append("<td>Moc</td><td><b>").append(Formatters.doubleToString(input.getHeaterPowerInkW())).append("</b> kW</td></tr>");
                } else {
                    buf.append("<tr><td colspan=\"2\">Grzałka w zasobniku ciepła</td><td><b>");
                    buf.append("Brak</b></td></tr>");
                }
            buf.append("</table>");
            buf.append("</html>");
            // JLabel renders the text as HTML because it starts with the html tag.
            label.setText(buf.toString());
        } else {
            label.setText("Parametry wybranego bilansu");
        }

    }

    /**
     * Asks the presenter to export the selected balance's heat surplus series. Does nothing
     * without a selection, and any exception is shown in an error dialog.
     */
    private void exportHeatSurplusClicked(java.awt.event.ActionEvent evt) {
        try {
            final int selected = list.getSelectedIndex();
            if (selected != -1) {
                presenter.exportHeatSurplus(selected);
            }
        } catch (Exception e) {
            pl.calmero.oze.GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Electric counterpart of the heat export, with the same index handling and error dialog.
     */
    private void exportElectricSurplusClicked(java.awt.event.ActionEvent evt) {
        try {
            final int selected = list.getSelectedIndex();
            if (selected != -1) {
                presenter.exportElectricSurplus(selected);
            }
        } catch (Exception e) {
            pl.calmero.oze.GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Asks the presenter to chart the selected balance's heat surplus. Nothing happens without a
     * selection, and failures are shown in an error dialog.
     */
    private void showHeatChartClicked(java.awt.event.ActionEvent evt) {
        try {
            final int selected = list.getSelectedIndex();
            if (selected != -1) {
                presenter.showHeatEnergySurplusChart(selected);
            }
        } catch (Exception e) {
            pl.calmero.oze.GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Electric counterpart of the heat chart handler, with the same guard and error handling.
     */
    private void showElectricChartClicked(java.awt.event.ActionEvent evt) {
        try {
            final int selected = list.getSelectedIndex();
            if (selected != -1) {
                presenter.showElectricEnergySurplusChart(selected);
            }
        } catch (Exception e) {
            pl.calmero.oze.GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Right-hand report area. Its text is replaced on every selection change.
     */
    private final JLabel label = new JLabel();
    /**
     * Raw JList backed by a DefaultListModel. The handlers cast getModel() to DefaultListModel, so
     * the model must not be replaced with another type.
     */
    @SuppressWarnings("unchecked")
	private final JList list = new JList(new DefaultListModel());
    /**
     * Receives every action as a list index and supplies the balances shown in the list.
     */
    private final ElectricAndHeatBalancePresenter presenter;

}
