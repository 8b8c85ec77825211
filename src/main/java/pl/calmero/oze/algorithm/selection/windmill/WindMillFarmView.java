/*
 * Shows a list of wind farm selections on the left and an HTML description of the selected one on
 * the right. Toolbar buttons forward add, remove, edit, export and chart actions to the presenter.
 * Each list-based action takes the selected row index and hands it to the presenter, so the list
 * model's order must stay in step with the presenter's own list of selections. After the presenter
 * succeeds, the view mirrors the change in its DefaultListModel and adjusts the selection, which
 * in turn refreshes the description through selectionChanged. Every handler catches any exception
 * and shows it in an error dialog.
 */
package pl.calmero.oze.algorithm.selection.windmill;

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

public class WindMillFarmView extends JPanel {
    /**
     * The presenter is stored before initComponents runs; the listeners built there only use it
     * later, when the user acts.
     */
    public WindMillFarmView(WindMillFarmPresenter presenter) {
        this.presenter = presenter;
        this.initComponents();
    }

    /**
     * Builds the whole layout once: a top toolbar made of two titled sub-toolbars, and a split
     * pane holding the list and a scrollable description label. Each button's listener only
     * delegates to a private handler, so behaviour lives in those handlers and not here.
     */
    private void initComponents() {
        JToolBar mainToolbar = new JToolBar();
        JToolBar windmillToolbar = new JToolBar();
        JButton addButton = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JToolBar.Separator separator = new JToolBar.Separator();
        JToolBar electricToolbar = new JToolBar();
        JButton exportElectricEnergyButton = new JButton();
        JButton showChartButton = new JButton();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelScroll = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        windmillToolbar.setBorder(BorderFactory.createTitledBorder("Farma"));
        windmillToolbar.setRollover(true);

        // Icons load by absolute classpath path, so the image files must sit in the resources
        // under that package folder.
        addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png")));
        addButton.setText("Nowa");
        // Non-focusable toolbar buttons leave keyboard focus where it was, so arrow keys keep
        // moving the list selection after a click.
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addClicked(evt);
            }
        });
        windmillToolbar.add(addButton);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png")));
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeClicked(evt);
            }
        });
        windmillToolbar.add(removeButton);

        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png")));
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editClicked(evt);
            }
        });
        windmillToolbar.add(editButton);

        mainToolbar.add(windmillToolbar);
        mainToolbar.add(separator);

        electricToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja energii elektrycznej"));
        electricToolbar.setRollover(true);

        exportElectricEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportElectricEnergyButton.setText("Eksportuj wektor godzinowej...");
        exportElectricEnergyButton.setFocusable(false);
        exportElectricEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportElectricEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportElectricEnergyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exportElectricEnergyClicked(evt);
            }
        });
        electricToolbar.add(exportElectricEnergyButton);

        showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")));
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 showChartClicked(evt);
             }
         });
        electricToolbar.add(showChartButton);
        mainToolbar.add(electricToolbar);

        add(mainToolbar, BorderLayout.PAGE_START);

        // The divider position is in pixels from the left, giving the list a 300-pixel-wide pane
        // at start.
        splitPane.setDividerLocation(300);

        // Single selection is required because every handler works on one index from
        // getSelectedIndex and the description shows exactly one item.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Any selection change, whether from the user or from the setSelectedIndex calls in the
        // handlers, rebuilds the description label.
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        // Placeholder until a selection exists; selectionChanged puts similar text back whenever
        // the selection becomes empty.
        label.setText("opis wybranego doboru");
        // Top alignment keeps the long HTML description starting at the top of the scroll pane
        // instead of centred vertically.
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Replaces all list contents with the given elements and tries to keep the previously selected
     * row position; for an empty list nothing is selected.
     */
    public void setList(List<?> list) {
        // Captured before clearing, since clear drops the selection and getSelectedIndex would
        // then return -1.
        int lastSelected = this.list.getSelectedIndex();
        ((DefaultListModel) this.list.getModel()).clear();
        for (Object element : list) {
            ((DefaultListModel) this.list.getModel()).addElement(element);
        }
        // Reselects by position, not by element: with row 1 selected before, a new list of 5 items
        // selects row 1 again; with no prior selection the first row is chosen.
        if (!list.isEmpty()) {
            if (lastSelected > -1) {
                this.list.setSelectedIndex(lastSelected);
            } else {
                this.list.setSelectedIndex(0);
            }
        }
    }

    /**
     * Asks the presenter to create a selection; a null result means nothing was created and the
     * list stays as it is.
     */
    private void addClicked(ActionEvent evt) {
        try {
            Object created = this.presenter.createNew();
            if (created != null) {
                ((DefaultListModel) this.list.getModel()).addElement(created);
                // Selecting the newly appended last row fires selectionChanged, so the new item's
                // description is shown at once.
                this.list.setSelectedIndex(this.list.getModel().getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Removes the selected item from the presenter first and from the list model only after that
     * succeeds, so a thrown exception leaves both sides aligned.
     */
    private void removeClicked(ActionEvent evt) {
        try {
            int i = this.list.getSelectedIndex();
            if (i != -1) {
                this.presenter.remove(i);
                DefaultListModel model = ((DefaultListModel) this.list.getModel());
                model.removeElementAt(i);
                // Keeps the selection on the same position or on the new last row: removing row 2
                // of 3 leaves 2 rows and selects row 1, removing row 0 selects the item that moved
                // up into row 0, and removing the only item passes -1.
                this.list.setSelectedIndex(i < model.getSize() ? i : model.getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void editClicked(ActionEvent evt) {
        try {
            int i = this.list.getSelectedIndex();
            if (i != -1) {
                // The presenter edits the item at the same index; a null result means no change is
                // applied to the list.
                Object edited = this.presenter.edit(i);
                if (edited != null) {
                    ((DefaultListModel) this.list.getModel()).setElementAt(edited, i);
                    // setElementAt fires a contents change but not a selection change, so the
                    // description is refreshed by calling the handler directly; its event argument
                    // is never read, which makes null acceptable.
                    this.selectionChanged(null);
                }
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Renders the selected WindMillFarmSelection as HTML text, which JLabel displays as formatted
     * content: a table of computed yearly values, then a table of input parameters with one block
     * per windmill. A list element of any other type raises a ClassCastException that ends in the
     * error dialog.
     */
    private void selectionChanged(ListSelectionEvent evt) {
        try {
            WindMillFarmSelection selection = (WindMillFarmSelection) this.list.getSelectedValue();
            if (selection != null) {
                WindMillFarmInput input = selection.getInput();
                StringBuilder buf = new StringBuilder(300);
                buf.append("<html>");

                buf.append("<h3>Wartości obliczone</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Roczna produkcja energii elektrycznej</td>"
                    + "<td><b>").append(Formatters.doubleToString(
                    selection.getElectricEnergySupplyInkWh().getTotal())).append("</b> kWh</td></tr>");
                buf.append("<tr><td>Średnia godzinowa produkcja energii elektrycznej</td>"
                    + "<td><b>").append(Formatters.doubleToString(
                    selection.getElectricEnergySupplyInkWh().getAverage())).append("</b> kWh</td></tr>");
                buf.append("<tr><td>Zaspokojenie zapotrzebowania na energię elektryczną</td>"
                    + "<td><b>").append(Formatters.percentToString(selection.getDemandSatifactionPercent())).append("</b> %</td></tr>");
                buf.append("<tr><td>Ilość godzin pracy (w roku)</td>"
                    + "<td><b>").append(Formatters.integerToString(selection.getOperatingTimeTimeInh())).append("</b> h (<b>").
                    append(Formatters.percentToString(selection.getOperatingTimePercent())).append("</b> % )</td></tr>");
                buf.append("<tr><td>Średnia prędkość wiatru</td>"
                    + "<td><b>").append(Formatters.doubleToString(selection.getAverageWindSpeed())).append("</b> m/s</td></tr></table>");

                buf.append("<h3>Parametry wejściowe</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td colspan=\"2\">Typ terenu</td>"
                    + "<td><b>").append(input.getTerainType()).append("</b></td></tr>");

                // windMills is read as a field of the input directly; an empty list leaves only
                // the terrain row in the second table.
                for (int i = 0; i < input.windMills.size(); i++) {
                    WindMillParameters windMill = input.windMills.get(i);
                    // rowspan 6 matches the six parameter rows appended below for each windmill,
                    // so the name cell spans exactly its own block; adding or removing a row means
                    // changing this count. The terrain row's colspan 2 lines it up with these
                    // three-column rows.
                    buf.append("<tr><td rowspan=\"6\">Wiatrak ");
                    buf.append(i + 1).append(": ").append(windMill.getType());
                    buf.append("</td>");
                    buf.append("<td>Wysokość wiatraka</td><td><b>").
                        append(Formatters.doubleToString(windMill.getHeightInm())).append("</b> m</td></tr>");
                    buf.append("<tr><td>Minimalna prędkość wiatru</td><td><b>").
                        append(Formatters.doubleToString(windMill.getMinWindSpeedInms())).append("</b> m/s</td></tr>");
                    buf.append("<tr><td>Nominalna prędkość wiatru</td><td><b>").
                        append(Formatters.doubleToString(windMill.getNominalWindSpeed())).append("</b> m/s</td></tr>");
                    buf.append("<tr><td>Maksymalna prędkość wiatru</td><td><b>").
                        append(Formatters.doubleToString(windMill.getMaxWindSpeedInms())).append("</b> m/s</td></tr>");
                    buf.append("<tr><td>Powierzchnia</td><td><b>").
                        append(Formatters.doubleToString(windMill.getSurfaceInm2())).append("</b> m<sup>2</sup></td></tr>");
                    buf.append("<tr><td>Moc</td><td><b>").
                        append(Formatters.doubleToString(windMill.getPowerInkW())).append("</b> kW</td></tr>");
                }
                buf.append("</table></html>");
                this.label.setText(buf.toString());
            } else {
                // Reached when nothing is selected, for example after the list has been cleared or
                // its last item removed.
                this.label.setText("Opis wybranego doboru");
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Package-private accessor returning the selected element cast to WindMillFarmSelection, or
     * null when nothing is selected.
     */
    WindMillFarmSelection getSelectedItem() {
        return (WindMillFarmSelection) this.list.getSelectedValue();
    }

    /**
     * Exports only for the selected row; without a selection the click does nothing.
     */
    private void exportElectricEnergyClicked(ActionEvent evt) {
        try {
            int i = this.list.getSelectedIndex();
            if (i != -1) {
                this.presenter.exportSupplyEnergy(i);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Unlike the other actions this passes no index, so the presenter decides on its own what the
     * chart shows.
     */
    private void showChartClicked(ActionEvent evt) {
        try {
            this.presenter.showWindMillEnergyChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private final JLabel label = new JLabel();
    /**
     * The handlers cast getModel() to DefaultListModel, so this model must not be replaced with
     * another model type.
     */
    private final JList list = new JList(new DefaultListModel());
    private final WindMillFarmPresenter presenter;
}
