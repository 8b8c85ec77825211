/*
 * Swing panel that lists heat pump selections on the left of a split pane and shows an HTML
 * description of the chosen one on the right. A toolbar above forwards each button to a
 * HeatPumpPresenter. Add, edit and remove go through the presenter first, and only then is the
 * result copied into the list model. List positions are passed to the presenter as plain indexes,
 * so the list and the presenter's items are expected to stay in the same order. Every selection
 * change rebuilds the description. Each action handler catches any exception and shows it in an
 * error dialog instead of letting it leave the Swing event handler.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.util.Formatters;

public class HeatPumpView extends JPanel {
    public HeatPumpView(HeatPumpPresenter presenter) {
        // The presenter is stored before initComponents runs, so the listeners created there see
        // it. The list and label fields are already built at this point, because field
        // initializers run before the constructor body even though they are declared at the end of
        // the class.
        this.presenter = presenter;
        initComponents();
    }


    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Only the list, the label and the presenter are kept as fields. The toolbars, buttons and
        // scroll panes live only in the component tree and in the listeners attached to them.
        JToolBar mainToolbar = new JToolBar();
        JToolBar pumpToolbar = new JToolBar();
        JButton addHorisontalButton = new JButton();
        JButton addVertical = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JToolBar.Separator jSeparator3 = new JToolBar.Separator();
        JToolBar heatToolbar = new JToolBar();
        JButton exportHeatEnergyButton = new JButton();
        JButton showHeatChartButton = new JButton();
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar electricToolbar = new JToolBar();
        JButton exportElectricDemandButton = new JButton();
        JButton showElectricityChartButton = new JButton();
        JToolBar.Separator jSeparator2 = new JToolBar.Separator();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelScroll = new JScrollPane();
        // The toolbar goes to NORTH and the split pane to CENTER, so the split pane takes all
        // remaining space when the panel is resized.
        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        pumpToolbar.setBorder(BorderFactory.createTitledBorder("Pompa ciepła"));
        pumpToolbar.setRollover(true);

        // Icons are loaded from classpath resources when the panel is built. Each button puts its
        // text under the icon and is not focusable, so clicking it leaves keyboard focus where it
        // was.
        addHorisontalButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png")));
        addHorisontalButton.setText("poziomy GWC");
        addHorisontalButton.setFocusable(false);
        addHorisontalButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addHorisontalButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The anonymous listeners only delegate to private handlers, and no handler reads the
        // ActionEvent it receives.
        addHorisontalButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addHorisontalClicked(evt);
            }
        });
        pumpToolbar.add(addHorisontalButton);

        addVertical.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png")));
        addVertical.setText("pionowy GWC");
        addVertical.setFocusable(false);
        addVertical.setHorizontalTextPosition(SwingConstants.CENTER);
        addVertical.setVerticalTextPosition(SwingConstants.BOTTOM);
        addVertical.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addVerticalClicked(evt);
            }
        });
        pumpToolbar.add(addVertical);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removeClicked(evt);
            }
        });
        pumpToolbar.add(removeButton);

        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editClicked(evt);
            }
        });
        pumpToolbar.add(editButton);

        // Three titled sub-toolbars, each followed by a separator, are nested in the main toolbar:
        // pump list management, heat production and electricity demand.
        mainToolbar.add(pumpToolbar);

        mainToolbar.add(jSeparator3);

        heatToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja ciepła"));
        heatToolbar.setRollover(true);

        exportHeatEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportHeatEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportHeatEnergyButton.setFocusable(false);
        exportHeatEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportHeatEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportHeatEnergyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exportHeatEnergyClicked(evt);
            }
        });
        heatToolbar.add(exportHeatEnergyButton);

        showHeatChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")));
        showHeatChartButton.setText("Wykres...");
        showHeatChartButton.setFocusable(false);
        showHeatChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showHeatChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showHeatChartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showHeatChartClicked(evt);
            }
        });
        heatToolbar.add(showHeatChartButton);

        mainToolbar.add(heatToolbar);

        mainToolbar.add(jSeparator1);

        electricToolbar.setBorder(BorderFactory.createTitledBorder("Zapotrzebowanie na energię elektryczną"));
        electricToolbar.setRollover(true);

        exportElectricDemandButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportElectricDemandButton.setText("Eksportuj wektor godzinowy...");
        exportElectricDemandButton.setFocusable(false);
        exportElectricDemandButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportElectricDemandButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportElectricDemandButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exportElectricDemandClicked(evt);
            }
        });
        electricToolbar.add(exportElectricDemandButton);

        showElectricityChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")));
        showElectricityChartButton.setText("Wykres..");
        showElectricityChartButton.setFocusable(false);
        showElectricityChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showElectricityChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showElectricityChartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showElectricityChart(evt);
            }
        });
        electricToolbar.add(showElectricityChartButton);

        mainToolbar.add(electricToolbar);

        mainToolbar.add(jSeparator2);

        add(mainToolbar, BorderLayout.NORTH);

        // The divider starts 300 pixels from the left edge, which sets the initial width of the
        // list.
        splitPane.setDividerLocation(300);

        // Single selection lets every handler work on one index from getSelectedIndex, where -1
        // means nothing is selected.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // This fires on any selection change, including the ones caused by setList clearing and
        // refilling the model and by the add and remove handlers selecting an index. The
        // description therefore follows those changes without an explicit call.
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        label.setText("opis wybranego doboru");
        // Top alignment keeps the HTML tables at the top of the scrollable area instead of centred
        // vertically.
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER);
    }


    /**
     * Replaces the whole list content with the given items in their order and tries to keep the
     * previously selected position. For example, if index 2 was selected and five items arrive,
     * index 2 is selected again. If nothing was selected and the list is non-empty, index 0 is
     * chosen. The parameter shadows the field, so the JList is reached through this.list.
     */
    public void setList(List<?> list) {
        // The index is read before the model is cleared, because clearing drops the selection.
        int lastSelected = this.list.getSelectedIndex();
        ((DefaultListModel) this.list.getModel()).clear();
        for(Object i : list) {
            ((DefaultListModel) this.list.getModel()).addElement(i);
        }
        // For an empty input nothing is selected, and the selection listener fired by clear has
        // already put the placeholder text in the label.
        if(list.isEmpty() == false) {
            if(lastSelected > -1) {
                this.list.setSelectedIndex(lastSelected);
            } else {
                this.list.setSelectedIndex(0);
            }
        }
    }

    /**
     * Returns the selected element cast to HeatPumpSelection, or null when nothing is selected. It
     * is package-private, so only classes in this package can call it.
     */
    HeatPumpSelection getSelectedItem() {
        return (HeatPumpSelection)list.getSelectedValue();
    }

    /**
     * The presenter builds a new horizontal selection. A null result means nothing was created and
     * the list is left unchanged.
     */
    private void addHorisontalClicked(ActionEvent evt) {
        try {
            Object s = presenter.createNewHorisontal();
            if(s != null) {
                ((DefaultListModel) list.getModel()).addElement(s);
                // Selecting size minus one picks the element just appended, and the selection
                // listener then shows its description.
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void removeClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if(i != -1) {
                // The presenter removes the item first, so if it throws, the list still holds the
                // element and stays aligned with the presenter.
                presenter.remove(i);
                DefaultListModel m = (DefaultListModel) list.getModel();
                m.removeElementAt(i);
                // Keeps the same position, or steps back when the last element was removed. With
                // three items, removing index 2 leaves size 2; 2 < 2 is false, so index 1 is
                // selected. Removing index 0 selects the element that moved into index 0.
                list.setSelectedIndex(i < m.getSize() ? i : m.getSize() - 1);
            }
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void editClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if(i != -1) {
                // The presenter edits the item at this index. A null return leaves the list entry
                // untouched.
                Object s = presenter.edit(i);
                if(s != null) {
                    ((DefaultListModel) list.getModel()).setElementAt(s, i);
                    // An explicit refresh is needed here. Replacing the element at the same index
                    // does not change the selected index, so no selection event fires and the
                    // label would keep showing the old values. Passing null is fine because
                    // selectionChanged ignores its argument.
                    selectionChanged(null);
                }
            }
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Rebuilds the right-hand label as HTML; JLabel renders text that begins with html markup.
     * Horizontal selections get a table of computed values and a table of input parameters. Any
     * other element is treated as vertical, which adds borehole count and probe depth rows. With
     * no selection, a placeholder text is shown instead.
     */
    private void selectionChanged(ListSelectionEvent evt) {
        try {
            HeatPumpSelection s = (HeatPumpSelection) list.getSelectedValue();
            // 200 is only the initial capacity; the builder grows as the tables are appended.
            StringBuilder buf = new StringBuilder(200);
            if(s != null) {
                // The branch depends on the runtime type. Anything that is not horizontal is cast
                // to the vertical type, and a failed cast ends in the catch block as an error
                // dialog.
                if(s instanceof HorisontalHeatPumpSelection) {
                    HorisontalHeatPumpSelection hs = (HorisontalHeatPumpSelection) s;
                    HorisontalHeatPumpInput in = hs.getInput();
                    buf.append("<html>");
                    buf.append("<h3>Wartości obliczone</h3>");
                    buf.append("<table border=\"1\">");
                    buf.append("<tr><td>Roczna produkcja ciepła</td><td><b>");
                    // Energy values go through doubleToString, percentages through
                    // percentToString, and the hour count through integerToString. The formatted
                    // text sits inside bold cells with its unit after them.
                    buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getTotal()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Roczna produkcja ciepła na potrzeby CO</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Średnia godzinowa produkcja ciepła na potrzeby CO</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Roczna produkcja ciepła na potrzeby CWU</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHotWaterPowerSupply().getTotal()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Średnia godzinowa produkcja ciepła na potrzeby CWU</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHotWaterPowerSupply().getAverage()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Zaspokojenie zapotrzebowania na ciepło</td><td><b>");
                    buf.append(Formatters.percentToString(s.getSatisfactionPercent()));
                    buf.append("</b> %</td></tr>");
                    buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
                    buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
                    buf.append("</b> h (<b>");
                    buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
                    buf.append("</b> % )</td></tr>");
                    buf.append("<tr><td>Roczne zapotrzebowanie na energię elektryczną</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getAnualElectricityDemandInkWh()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Moc pompy</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getRequiredPumpPowerInkW()));
                    buf.append("</b> kW</td></tr>");
                    buf.append("<tr><td>Wymagana powierzchnia działki</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getRequiredAreaInm2()));
                    buf.append("</b> m<sup>2</sup></td></tr>");
                    buf.append("</table>");
                    buf.append("<h3>Parametry wejściowe</h3>");
                    buf.append("<table border=\"1\">");
                    buf.append("<tr><td>Dostępna powierzchnia działki</td><td><b>");
                    buf.append(Formatters.doubleToString(in.getAvailableAreaInm2()));
                    buf.append("</b> m<sup>2</sup></td></tr>");
                    buf.append("<tr><td>Rodzaj gruntu</td><td><b>");
                    // The ground type is appended in its text form. For an object this is its
                    // toString result, which for HorisontalGroundType is the display name.
                    buf.append(in.getGroundType());
                    buf.append("</b></td></tr>");
                    buf.append("<tr><td>Współczynnik efektywności energetycznej pompy (COP)</td><td><b>");
                    buf.append(Formatters.doubleToString(in.pumpParameters.getEfficiency()));
                    buf.append("</b></td></tr>");
                    buf.append("</table></html>");
                } else {
                    // The vertical branch repeats the same computed rows. It reads the required
                    // area from the vertical type and also adds the borehole count and probe
                    // depth.
                    VerticalHeatPumpSelection vs = (VerticalHeatPumpSelection) s;
                    VerticalHeatPumpInput in = vs.getInput();
                    buf.append("<html>");
                    buf.append("<h3>Wartości obliczone</h3>");
                    buf.append("<table border=\"1\">");
                    buf.append("<tr><td>Roczna produkcja ciepła</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getTotal()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Roczna produkcja ciepła na potrzeby CO</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Średnia godzinowa produkcja ciepła na potrzeby CO</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Roczna produkcja ciepła na potrzeby CWU</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHotWaterPowerSupply().getTotal()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Średnia godzinowa produkcja ciepła na potrzeby CWU</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getHotWaterPowerSupply().getAverage()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Zaspokojenie zapotrzebowania na ciepło</td><td><b>");
                    buf.append(Formatters.percentToString(s.getSatisfactionPercent()));
                    buf.append("</b> %</td></tr>");
                    buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
                    buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
                    buf.append("</b> h (<b>");
                    buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
                    buf.append("</b> % )</td></tr>");
                    buf.append("<tr><td>Roczne zapotrzebowanie na energię elektryczną</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getAnualElectricityDemandInkWh()));
                    buf.append("</b> kWh</td></tr>");
                    buf.append("<tr><td>Moc pompy</td><td><b>");
                    buf.append(Formatters.doubleToString(s.getRequiredPumpPowerInkW()));
                    buf.append("</b> kW</td></tr>");
                    buf.append("<tr><td>Wymagana powierzchnia działki (dla głębokości 100m)</td><td><b>");
                    buf.append(Formatters.doubleToString(vs.getRequiredAreaInm2()));
                    buf.append("</b> m<sup>2</sup></td></tr>");
                    buf.append("<tr><td>Liczba odwiertów</td><td><b>");
                    buf.append(Formatters.doubleToString(vs.getBoreholeCount()));
                    buf.append("</td></tr><tr><td>Głębokość sond</td><td><b>");
                    buf.append(Formatters.doubleToString(vs.getDepth())).append("</b> m</tr></td>");
                    buf.append("</table>");
                    buf.append("<h3>Parametry wejściowe</h3>");
                    buf.append("<table border=\"1\">");
                    buf.append("<tr><td>Dostępna powierzchnia działki</td><td><b>");
                    buf.append(Formatters.doubleToString(in.getAvailableAreaInm2()));
                    buf.append("</b> m<sup>2</sup></td></tr>");
                    buf.append("<tr><td>Rodzaj gruntu</td><td><b>");
                    buf.append(in.getGroundType());
                    buf.append("</b></td></tr>");
                    buf.append("<tr><td>Współczynnik efektywności energetycznej pompy (COP)</td><td><b>");
                    buf.append(Formatters.doubleToString(in.pumpParameters.getEfficiency()));
                    buf.append("</b></td></tr>");
                    buf.append("</table></html>");
                }
                label.setText(buf.toString());
            } else {
                // With no element selected, the HTML is replaced by the placeholder text.
                label.setText("Opis wybranego doboru");
            }
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void addVerticalClicked(ActionEvent evt) {
        try {
            // Mirrors the horizontal case: a null result adds nothing, otherwise the new element
            // is appended and selected.
            Object s = presenter.createNewVertical();
            if(s != null) {
                ((DefaultListModel)list.getModel()).addElement(s);
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Exports data for the selected item by index and does nothing when no item is selected.
     */
    private void exportHeatEnergyClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if(i != -1) {
                presenter.exportHeatEnergy(i);
            }
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Same pattern as the heat export: the selected index goes to the presenter, and the handler
     * is a no-op without a selection.
     */
    private void exportElectricDemandClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if(i != -1) {
                presenter.exportElectricDemand(i);
            }
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * The chart handlers pass no index, so they run with or without a selection. Which items are
     * charted is decided by the presenter.
     */
    private void showHeatChartClicked(ActionEvent evt) {
        try {
            presenter.showHeatSupplyChart();
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void showElectricityChart(ActionEvent evt) {
        try {
            presenter.showElectricDemandChart();
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }


    /**
     * Every DefaultListModel cast in the class relies on the list being created with the model
     * built here.
     */
    private final JLabel label = new JLabel();
    private final JList list = new JList(new DefaultListModel());
    private final HeatPumpPresenter presenter;
}
