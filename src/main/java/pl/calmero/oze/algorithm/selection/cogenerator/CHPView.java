/*
 * Swing panel that lists cogenerator selections on the left and shows an HTML summary of the
 * selected one on the right, under a toolbar whose buttons delegate to CHPPresenter. Each handler
 * reads the list's selected index, asks the presenter to act on that index, and then copies the
 * result into the DefaultListModel, so list positions must stay in the same order as the
 * presenter's own items. Any change of selection rebuilds the summary label. Every handler catches
 * any exception and reports it through GUIUtils.showErrorDialog instead of letting it reach the
 * event thread.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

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

public class CHPView extends JPanel {

    /** Creates new form CHPView */
    public CHPView(CHPPresenter presenter) {
        // The label and list fields are already built by their initializers before this body runs,
        // so initComponents can configure them; the presenter is only used later, by the button
        // handlers.
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Builds the toolbars, list and label in one pass; only the list, label and presenter are kept
     * as fields, while every other widget stays local once it has been added to a container.
     */
    private void initComponents() {
        JToolBar mainToolbar = new JToolBar();
        JToolBar cogeneratorToolbar = new JToolBar();
        JButton addButton = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar heatToolbar = new JToolBar();
        JButton exportHeatEnergyButton = new JButton();
        JButton showHeatChartButton = new JButton();
        JToolBar.Separator jSeparator2 = new JToolBar.Separator();
        JToolBar electricToolbar = new JToolBar();
        JButton exportElectricEnergyButton = new JButton();
        JButton showElectricChartButton = new JButton();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelScroll = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        cogeneratorToolbar.setBorder(BorderFactory.createTitledBorder("Kogenerator"));
        cogeneratorToolbar.setRollover(true);

        // Icons are loaded as classpath resources under /pl/calmero/oze, and the same export and
        // chart images are reused for the heat and electric toolbars.
        addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
        addButton.setText("Nowy");
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each button lambda only forwards to a private handler, and the handlers ignore the
        // ActionEvent they receive.
        addButton.addActionListener(
                e -> addClicked(e));
        cogeneratorToolbar.add(addButton);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(
                e -> removeClicked(e));
        cogeneratorToolbar.add(removeButton);

        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(
                e -> editClicked(e));
        cogeneratorToolbar.add(editButton);

        mainToolbar.add(cogeneratorToolbar);
        mainToolbar.add(jSeparator1);

        heatToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja ciepła"));
        heatToolbar.setRollover(true);

        exportHeatEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportHeatEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportHeatEnergyButton.setFocusable(false);
        exportHeatEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportHeatEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportHeatEnergyButton.addActionListener(
                e -> exportHeatEnergyClicked(e));
        heatToolbar.add(exportHeatEnergyButton);

        showHeatChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showHeatChartButton.setText("Wykres...");
        showHeatChartButton.setFocusable(false);
        showHeatChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showHeatChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showHeatChartButton.addActionListener(
                e -> showHeatChartClicked(e));
        heatToolbar.add(showHeatChartButton);

        mainToolbar.add(heatToolbar);
        mainToolbar.add(jSeparator2);

        electricToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja energii elektrycznej"));
        electricToolbar.setRollover(true);

        exportElectricEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportElectricEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportElectricEnergyButton.setFocusable(false);
        exportElectricEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportElectricEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportElectricEnergyButton.addActionListener(
                e -> exportElectricEnergyClicked(e));
        electricToolbar.add(exportElectricEnergyButton);

        showElectricChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showElectricChartButton.setText("Wykres...");
        showElectricChartButton.setFocusable(false);
        showElectricChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showElectricChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showElectricChartButton.addActionListener(
                e -> showElectricChartClicked(e));
        electricToolbar.add(showElectricChartButton);

        mainToolbar.add(electricToolbar);

        add(mainToolbar, BorderLayout.PAGE_START);

        // Places the divider 300 pixels from the left edge, which sets the starting width of the
        // list column.
        splitPane.setDividerLocation(300);

        // Single selection makes getSelectedIndex name exactly one item, and every handler passes
        // that index to the presenter.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The listener ignores the event details and rebuilds the label from the current
        // selection, so repeated events during one mouse gesture only re-render the same text.
        list.addListSelectionListener(
                e -> selectionChanged(e));
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        // Placeholder shown until the first selection; selectionChanged replaces it, or resets it
        // to its own placeholder text when nothing is selected.
        label.setText("opis wybranego doboru");
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Replaces the whole model with the given items and tries to keep the same selected position,
     * so a refresh does not send the user back to the top.
     */
    @SuppressWarnings("unchecked")
    public void setList(List<?> list) {
        // The index is read before clear(), because emptying the model drops the selection.
        int lastSelected = this.list.getSelectedIndex();

        ((DefaultListModel) this.list.getModel()).clear();
        for (Object o : list) {
            ((DefaultListModel) this.list.getModel()).addElement(o);
        }
        // With an empty list nothing is selected, and the listener shows the placeholder text.
        if (!list.isEmpty()) {
            // If the old index is past the end of the new list, JList.setSelectedIndex ignores it;
            // for example, index 4 with a new list of 3 items leaves nothing selected.
            if (lastSelected > -1) {
                this.list.setSelectedIndex(lastSelected);
            } else {
                this.list.setSelectedIndex(0);
            }
        }
    }

    @SuppressWarnings("unchecked")
    CHPSelection getSelectedItem() {
        // Returns null when nothing is selected; the cast assumes the model holds CHPSelection
        // objects.
        return (CHPSelection) list.getSelectedValue();
    }

    private void addClicked(ActionEvent evt) {
        try {
            // A null result means nothing was created, and the list is left as it was.
            Object s = presenter.createNew();
            if (s != null) {
                ((DefaultListModel) list.getModel()).addElement(s);
                // Selecting the new last item fires the selection listener, so its summary is
                // shown at once.
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void removeClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                // The presenter removes its item first; if that throws, the model keeps the
                // element, and the view and presenter stay in step.
                presenter.remove(i);
                DefaultListModel m = (DefaultListModel) list.getModel();
                m.removeElementAt(i);
                // Keeps the same position selected, or its predecessor at the end: removing index
                // 2 of 3 leaves 2 items, so index 1 is selected; removing the only item gives -1,
                // which clears the selection.
                list.setSelectedIndex(i < m.getSize() ? i : m.getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void editClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                // The presenter returns the replacement object, or null when there is nothing to
                // replace.
                Object s = presenter.edit(i);
                if (s != null) {
                    ((DefaultListModel) list.getModel()).setElementAt(s, i);
                    // Passing null is fine because selectionChanged never reads its event
                    // argument.
                    selectionChanged(null);
                }
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void selectionChanged(ListSelectionEvent evt) {
        try {
            // Model elements added through setList can be of any type; a non-CHPSelection element
            // throws a ClassCastException here, which is caught below and shown in a dialog.
            CHPSelection s = (CHPSelection) (list.getSelectedValue());
            if (s != null) {
                CHPInput in = s.getInput();
                GeneratorParameters gp = in.getGeneratorParameters();
                // JLabel renders text that starts with <html> as HTML, so the summary is built as
                // two bordered tables of calculated values and generator parameters.
                StringBuffer buf = new StringBuffer(500);
                buf.append("<html>");
                buf.append("<h3>Wartości obliczone</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Roczna produkcja energii elektrycznej</td><td><b>");
                // The same supply object gives both the yearly total and the hourly average shown
                // in the next row.
                buf.append(Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getTotal()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Średnia godzinowa produkcja energii elektrycznej</td><td><b>");
                buf.append(Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getAverage()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Zaspokojenie zapotrzebowania na energię elektryczną</td><td><b>");
                // Satisfaction values go through percentToString, and the row appends the % sign
                // itself.
                buf.append(Formatters.percentToString(s.getElectricSatisfaction()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Roczna produkcja ciepła</td><td><b>");
                buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getTotal()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Średnia godzinowa produkcja ciepła</td><td><b>");
                buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getAverage()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Zaspokojenie zapotrzebowania na ciepło</td><td><b>");
                buf.append(Formatters.percentToString(s.getHeatSatisfaction()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
                // Operating time is shown both as an hour count and, in brackets, as a percentage.
                buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
                buf.append("</b> h (<b>");
                buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
                buf.append("</b> % )</td></tr>");
                buf.append("<tr><td>Roczne zapotrzebowanie na paliwo</td><td><b>");
                buf.append(Formatters.doubleToString(s.getAnualFuelDemandInkg()));
                buf.append("</b> ");
                // The unit comes from the fuel type, so the row reads kg for oil and cubic metres
                // for the gas fuels.
                buf.append(in.getFuelType().unit);
                buf.append("</td></tr></table>");

                buf.append("<h3>Parametry generatora</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Sposób sterowania</td><td><b>");
                buf.append(in.getControlType());
                buf.append("</b></td></tr>");
                buf.append("<tr><td>Rodzaj paliwa</td><td><b>");
                buf.append(in.getFuelType());
                buf.append("</b></td></tr>");
                // The biogas heating value is read from the input, because FuelType.biogas carries
                // zero heating and CO2 constants.
                if (in.getFuelType().isBiogas()) {
                    buf.append("<tr><td>Wartość opałowa biogazu</td><td><b>");
                    buf.append(Formatters.doubleToString(in.getBiogasHeatingValueInkWhm3()));
                    buf.append("</b> kWh/m<sup>3</sup></td></tr>");
                }
                buf.append("<tr><td>Moc elektryczna</td><td><b>");
                buf.append(Formatters.doubleToString(gp.getElectricPowerInkW()));
                buf.append("</b> kW</td></tr>");
                buf.append("<tr><td>Moc cieplna</td><td><b>");
                buf.append(Formatters.doubleToString(gp.getHeatPowerInkW()));
                buf.append("</b> kW</td></tr>");
                buf.append("<tr><td><t>Minimum techniczne</td><td><b>");
                buf.append(Formatters.percentToString(gp.getTechnicalMinimumInPCT()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Sprawność elektryczna</td><td><b>");
                buf.append(Formatters.percentToString(gp.getElectricEfficiency()));
                buf.append("</b> %</td></tr>");
                buf.append("</table></html>");

                label.setText(buf.toString());
            } else {
                // Nothing is selected, for example after the last item is removed.
                label.setText("Opis wybranego doboru");
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void exportElectricEnergyClicked(ActionEvent evt) {
        try {
            // With no selection both export buttons do nothing; otherwise the presenter exports
            // the item at that index.
            int i = list.getSelectedIndex();
            if (i != -1) {
                presenter.exportElectricEnergy(i);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void exportHeatEnergyClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                presenter.exportHeatEnergy(i);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void showHeatChartClicked(ActionEvent evt) {
        try {
            // The chart buttons pass no index, so the presenter alone decides what goes into the
            // chart, and having no selection does not block them.
            presenter.showHeatChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void showElectricChartClicked(ActionEvent evt) {
        try {
            presenter.showElectricChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    /**
     * Right-hand summary; its text is replaced whole on every selection change.
     */
    private final JLabel label = new JLabel();
    /**
     * Its model is always a DefaultListModel, which the casts in the handlers rely on.
     */
    private final JList list = new JList<>(new DefaultListModel<>());
    private final CHPPresenter presenter;

}
