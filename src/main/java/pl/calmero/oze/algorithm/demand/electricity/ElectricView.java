/*
 * Swing panel that shows an electricity demand result as an HTML table inside a scrolling label,
 * under a toolbar of four buttons. setElectricEnergyDemand rebuilds the whole label text on each
 * call, first the yearly totals and then one block of rows per flat. Each button handler calls
 * exactly one presenter method and routes any exception into GUIUtils.showErrorDialog, so a
 * failure in the presenter ends up in a dialog instead of leaving the Swing event thread. The
 * presenter passed to the constructor is the only link back to the rest of the program.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.util.Formatters;

final class ElectricView extends JPanel {

    /**
     * Field initializers run before the constructor body, so label already exists when
     * initComponents places it. presenter is assigned before the buttons are wired, and their
     * handlers read it.
     */
    ElectricView(ElectricEnergyDemandPresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Replaces the previous label text completely. demand, its input and its energy object are
     * dereferenced without checks, so none of them may be null. Three totals come first, each
     * formatted through Formatters.doubleToString, followed by the per-flat parameters.
     */
    void setElectricEnergyDemand(ElectricEnergyDemand demand) {
        // 1000 is only an initial capacity; the builder grows for larger flat lists.
        StringBuilder buf = new StringBuilder(1000);
        ElectricInput in = demand.getInput();
        buf.append("<html>");
        buf.append("<h3>Wartości obliczone</h3>");
        buf.append(
                "<table border=\"1\">");
        buf.append(
                "<tr><td>Zapotrzebowanie roczne na energię elektryczną</td><td><b>");
        buf.append(Formatters.doubleToString(demand.getEnergy().getTotal()));
        buf.append("</b> kWh</td></tr>");
        buf.append(
                "<tr><td>Zapotrzebowanie na energię elektryczną średniogodzinowe w skali roku</td><td><b>");
        buf.append(Formatters.doubleToString(demand.getEnergy().getAverage()));
        buf.append("</b> kWh</td></tr>");
        buf.append(
                "<tr><td>Zapotrzebowanie na energię elektryczną maksymalne godzinowe w skali roku</td><td><b>");
        buf.append(Formatters.doubleToString(demand.getEnergy().getMax()));
        buf.append("</b> kWh</td></tr>");
        buf.append("</table>");
        buf.append("<h3>Parametry mieszkań</h3>");
        buf.append(
                "<table border=\"1\">");
        // Flats are numbered from 1 for display, so index 0 appears as "Mieszkanie 1". An empty
        // list leaves an empty second table.
        for (int i = 0; i < in.flats.size(); i++) {
            ElectricFlat flat = in.flats.get(i);
            // The rowspan on the first cell must equal the number of rows emitted for that flat.
            // With a car that is 6 (demand, class and four car rows); without one it is 2. Adding
            // or removing a row here means changing the matching rowspan, or the table columns
            // shift.
            if (flat.getCar() != null) {
                buf.append(
                        "<tr><td rowspan=\"6\">Mieszkanie ").append(Integer.toString(i + 1)).append("</td>");
                buf.append(
                        "<td>Zapotrzebowanie</td><td><b>");
                buf.append(Formatters.doubleToString(flat.getAnualDemndInkWh()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Klasa</td><td><b>");
                buf.append(flat.getUserClass());
                buf.append("</b></td></tr>");
                buf.append(
                        "<tr><td>Samochód elektryczny - Maksymalna moc instalacji</td><td><b>");
                buf.append(Formatters.doubleToString(flat.getCar().getMaxInstallationPawerInkW()));
                buf.append("</b> kW</td></tr>");
                buf.append(
                        "<tr><td>Samochód elektryczny - Pojemność akumulatora</td><td><b>");
                buf.append(Formatters.doubleToString(flat.getCar().getAccumulatorCapacityInAh()));
                buf.append("</b> Ah</td></tr>");
                buf.append(
                        "<tr><td>Samochód elektryczny - Napięcie akumulatora</td><td><b>");
                buf.append(Formatters.doubleToString(flat.getCar().getAccumulatorVoltageInV()));
                buf.append("</b> V</td></tr>");
                buf.append(
                        "<tr><td>Samochód elektryczny - Godzina podłączenia</td><td><b>");
                buf.append(Formatters.doubleToString(flat.getCar().getPlugInTimeInH()));
                buf.append("</b> h</td></tr>");
            } else {
                buf.append(
                        "<tr><td rowspan=\"2\">Mieszkanie ").append(Integer.toString(i + 1)).append("</td>");
                buf.append(
                        "<td>Zapotrzebowanie</td><td><b>");
                buf.append(Formatters.doubleToString(flat.getAnualDemndInkWh()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Klasa</td><td><b>");
                buf.append(flat.getUserClass());
                buf.append("</b></td></tr>");
            }
        }
        buf.append("</table></html>");
        // JLabel renders its text as HTML because the string starts with "<html>". That is why a
        // plain label can show tables here.
        label.setText(buf.toString());
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the layout. mainToolbar holds two titled sub-toolbars: one for editing and
        // removing the demand, one for exporting and charting it. The scroll pane holding label
        // fills the rest of the panel.
        JToolBar mainToolbar = new JToolBar();
        JToolBar demandToolbar = new JToolBar();
        JButton editButton = new JButton();
        JButton removeButton = new JButton();
        // Fixed 20-pixel horizontal gap after the remove button; the height may stretch up to
        // 32767.
        Box.Filler filler1 = new Box.Filler(new Dimension(20, 0), new Dimension(20, 0), new Dimension(20, 32767));
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar electricToolbar = new JToolBar();
        JButton exportElectricEnerguButton = new JButton();
        JButton showChartButton = new JButton();
        JScrollPane scrollPane = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        demandToolbar.setBorder(BorderFactory.createTitledBorder("Energia elektryczna"));
        demandToolbar.setRollover(true);

        // Icons are loaded from the classpath relative to the root. The button is not focusable,
        // so clicking it leaves keyboard focus where it was, and its text is placed below the
        // icon.
        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editClicked(evt);
            }
        });
        demandToolbar.add(editButton);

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
        demandToolbar.add(removeButton);
        demandToolbar.add(filler1);

        mainToolbar.add(demandToolbar);
        mainToolbar.add(jSeparator1);

        electricToolbar.setBorder(BorderFactory.createTitledBorder("Zapotrzebowanie na energię elektryczną"));
        electricToolbar.setRollover(true);

        exportElectricEnerguButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportElectricEnerguButton.setText("Eksportuj wektor godzinowy...");
        exportElectricEnerguButton.setFocusable(false);
        exportElectricEnerguButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportElectricEnerguButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportElectricEnerguButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exportClicked(evt);
            }
        });
        electricToolbar.add(exportElectricEnerguButton);

        showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showChartButtonshowChart(evt);
            }
        });
        electricToolbar.add(showChartButton);

        mainToolbar.add(electricToolbar);

        // Toolbar at the top edge; the scroll pane takes the centre, so it gets all remaining
        // space when the panel is resized.
        add(mainToolbar, BorderLayout.PAGE_START);

        // Placeholder text, shown until setElectricEnergyDemand is first called.
        label.setText("Zapotrzebowanie");
        // Top alignment keeps the table pinned to the top of the viewport instead of centred
        // vertically when it is shorter than the view.
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        scrollPane.setViewportView(label);

        add(scrollPane, BorderLayout.CENTER);
    }//GEN-END:initComponents

    /**
     * Every click handler follows the same pattern: any Exception from the presenter is caught
     * here and shown in a dialog. The event object itself is not used.
     */
    private void editClicked(final ActionEvent evt) {//GEN-FIRST:event_editClicked
        try {
            presenter.edit();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_editClicked

    private void removeClicked(final ActionEvent evt) {//GEN-FIRST:event_removeClicked
        try {
            presenter.remove();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_removeClicked

    private void exportClicked(final ActionEvent evt) {//GEN-FIRST:event_exportClicked
        try {
            presenter.exportEnergyToCSV();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_exportClicked

    private void showChartButtonshowChart(ActionEvent evt) {//GEN-FIRST:event_showChartButtonshowChart
        try {
            presenter.showElectricEnergyChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_showChartButtonshowChart

    /**
     * The single display surface. Its whole text is replaced by setElectricEnergyDemand.
     */
    private final JLabel label = new JLabel();
    private final ElectricEnergyDemandPresenter presenter;
}
