/*
 * Swing panel for biomass furnace selections: a toolbar at the top, a list of selections on the
 * left and an HTML description of the selected item on the right. Button handlers call the
 * presenter first and then update the list model only when that call succeeds, so the model
 * matches the building's list by index. Any exception from the presenter or from building the
 * description is shown in an error dialog instead of propagating. Selecting a row rebuilds the
 * description from the selection's calculated values and its input.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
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

import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.util.Formatters;

public class BiomassFurnaceView extends JPanel {

    public BiomassFurnaceView(BiomassFurnacePresenter presenter) {
        this.presenter = presenter;
        // Components must exist before the presenter can call setList on this view.
        initComponents();
    }

    private void initComponents() {
        JToolBar mainToolbar = new JToolBar();
        JToolBar furnaceToolbar = new JToolBar();
        JButton addButton = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JToolBar.Separator separator = new JToolBar.Separator();
        JToolBar heatToolbar = new JToolBar();
        JButton exportHeatEnergyButton = new JButton();
        JButton showChartButton = new JButton();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelScroll = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        furnaceToolbar.setBorder(BorderFactory.createTitledBorder("Kocioł"));
        furnaceToolbar.setRollover(true);

        // Icons are loaded from the classpath, so a missing image makes getResource return null
        // here.
        addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
        addButton.setText("Nowy");
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each button forwards to a private handler that catches exceptions and reports them in a
        // dialog.
        addButton.addActionListener((ActionEvent evt) -> {
            addClicked(evt);
        });
        furnaceToolbar.add(addButton);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener((ActionEvent evt) -> {
            removeClicked(evt);
        });
        furnaceToolbar.add(removeButton);

        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener((ActionEvent evt) -> {
            editClicked(evt);
        });
        furnaceToolbar.add(editButton);

        mainToolbar.add(furnaceToolbar);
        // The separator divides the furnace actions from the heat output actions.
        mainToolbar.add(separator);

        heatToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja ciepła"));
        heatToolbar.setRollover(true);

        exportHeatEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportHeatEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportHeatEnergyButton.setFocusable(false);
        exportHeatEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportHeatEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportHeatEnergyButton.addActionListener((ActionEvent evt) -> {
            exportHeatEnergyClicked(evt);
        });
        heatToolbar.add(exportHeatEnergyButton);

        showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener((ActionEvent evt) -> {
            showChartButtonshowChart(evt);
        });
        heatToolbar.add(showChartButton);

        mainToolbar.add(heatToolbar);

        add(mainToolbar, BorderLayout.NORTH);

        // The list side starts 300 pixels wide.
        splitPane.setDividerLocation(300);

        // Single selection matches the handlers, which all act on one index.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Every selection change, including those made from code, rebuilds the description on the
        // right.
        list.addListSelectionListener((ListSelectionEvent evt) -> {
            selectionChanged(evt);
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        label.setText("opis wybranego doboru");
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Replaces the model contents with the given list and then tries to restore the previously
     * selected row index. For example, with row 2 selected before a demand refresh, row 2 is
     * selected again; with nothing selected before, the first row is selected. An empty list
     * leaves the selection empty.
     */
    public void setList(List<?> list) {
        // The index is read before clearing, because clearing the model removes the selection.
        int lastSelected = this.list.getSelectedIndex();

        ((DefaultListModel<Object>)this.list.getModel()).clear();

        for (Object o : list) {
            ((DefaultListModel<Object>)this.list.getModel()).addElement(o);
        }

        if (!list.isEmpty()) {
            if (lastSelected > -1) {
                this.list.setSelectedIndex(lastSelected);
            } else {
                this.list.setSelectedIndex(0);
            }
        }
    }

    BiomassFurnaceSelection getSelectedItem() {
        // The list holds only BiomassFurnaceSelection objects, and null is returned when no row is
        // selected.
        return (BiomassFurnaceSelection)list.getSelectedValue();
    }

    private void addClicked(ActionEvent evt) {
        try {
            // The presenter has already added the selection to the building, so only the list
            // model is extended here.
            Object selection = presenter.createNew();
            if (selection != null) {
                ((DefaultListModel<Object>)list.getModel()).addElement(selection);
                // Selecting the new last row triggers the listener, which shows its description.
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void removeClicked(ActionEvent evt) {
        try {
            int index = list.getSelectedIndex();
            if (index != -1) {
                // The presenter is called first so that an exception, for example when the item is
                // in use, leaves the model untouched.
                presenter.remove(index);

                DefaultListModel<Object> model = (DefaultListModel<Object>)list.getModel();
                model.removeElementAt(index);
                // Keeps the same position if a row moved into it, otherwise selects the new last
                // row. Removing row 2 of 3 leaves 2 rows, so row 1 is selected; removing the only
                // row selects -1.
                list.setSelectedIndex(index < model.getSize() ? index : model.getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void editClicked(ActionEvent evt) {
        try {
            int index = list.getSelectedIndex();
            if (index != -1) {
                // A null result means the edit produced no input, and the list stays as it is.
                Object selection = presenter.edit(index);
                if (selection != null) {
                    ((DefaultListModel<Object>)list.getModel()).setElementAt(selection, index);
                    // Replacing an element keeps the selected index, so the description is rebuilt
                    // directly rather than waiting for a selection event.
                    selectionChanged(null);
                }
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Ignores the event and reads the current selection, which is why editClicked can pass null.
     * The text starts with html so the label renders it as markup.
     */
    private void selectionChanged(ListSelectionEvent evt) {
        try {
            BiomassFurnaceSelection s = (BiomassFurnaceSelection)list.getSelectedValue();
            if (s != null) {
                BiomassFurnaceInput in = s.getInput();
                // 200 is only the starting capacity; the builder grows as rows are appended.
                StringBuilder buf = new StringBuilder(200);
                buf.append("<html>");

                buf.append("<h3>Wartości obliczone</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Roczna produkcja ciepła</td><td><b>");
                buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getTotal()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Średnia godzinowa produkcja ciepła</td><td><b>");
                buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getAverage()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Procent zaspokojenia potrzeb na ciepło</td><td><b>");
                // The satisfaction, operating time and efficiency values are formatted with
                // percentToString, while the water content is shown as a kg/kg fraction.
                buf.append(Formatters.percentToString(s.getDemandSatifactionPercent()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
                buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
                buf.append("</b> h");
                buf.append(" (<b>");
                buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
                buf.append("</b> % )</td></tr>");
                buf.append("<tr><td>Roczne zapotrzebowanie na paliwo</td><td><b>");
                buf.append(Formatters.doubleToString(s.getAnualBiomassDemandInkg()));
                buf.append("</b> kg</td></tr>");

                buf.append("</table>");

                buf.append("<h3>Parametry wejściowe</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Rodzaj biomasy</td><td><b>");
                // The biomass type is appended through its toString.
                buf.append(in.getBiomassType());
                buf.append("</b></td></tr>");
                buf.append("<tr><td>Zawartość wody w kilogramie paliwa</td><td><b>");
                buf.append(Formatters.doubleToString(in.getWaterPercentInkg()));
                buf.append("</b> kg/kg</td></tr>");
                buf.append("<tr><td>Moc kotła</td><td><b>");
                buf.append(Formatters.doubleToString(in.getFurnacePowerInkW()));
                buf.append("</b> kW</td></tr>");
                buf.append("<tr><td>Sprawność pieca</td><td><b>");
                buf.append(Formatters.percentToString(in.getFurnaceEfficiency()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Tylko sezon grzewczy</td><td><b>");
                buf.append(in.isStandardSeason() ? "Tak" : "Nie");
                buf.append("</b></td></tr>");
                buf.append("</table></html>");

                label.setText(buf.toString());
            } else {
                // Without a selection the label falls back to a placeholder text.
                label.setText("Opis wybranego doboru");
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void exportHeatEnergyClicked(ActionEvent evt) {
        try {
            int index = list.getSelectedIndex();
            if (index != -1) {
                // Export works by index, which matches the building's list because the model is
                // kept in step with it.
                presenter.exportHeatEnergy(index);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void showChartButtonshowChart(ActionEvent evt) {
        try {
            // The presenter reads the selected item itself, so no index is passed.
            presenter.showBiomassFurnaceChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /* POLA */
    private final JLabel label = new JLabel();
    /**
     * The list is created with a DefaultListModel, which the casts in this class rely on.
     */
    private final JList<Object> list = new JList<>(new DefaultListModel<>());
    private final BiomassFurnacePresenter presenter;
}
