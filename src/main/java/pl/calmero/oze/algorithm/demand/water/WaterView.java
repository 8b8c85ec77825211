/*
 * Swing panel that shows a computed hot-water demand as read-only HTML in a scrolling label, under
 * a toolbar with edit, remove, export and chart buttons. setWaterDemand rebuilds the whole HTML on
 * each call: a table of computed totals, then the input parameters of whichever input kind the
 * demand carries, then a table with one row per flat. Each button handler forwards to the
 * presenter and shows any exception in an error dialog, so failures such as removing a demand that
 * is in use reach the user instead of escaping the event dispatch thread.
 */
package pl.calmero.oze.algorithm.demand.water;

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

public class WaterView extends JPanel {

    /**
     * The presenter is stored before the components are built, but the listeners only read it
     * later, when a button is clicked.
     */
    public WaterView(WaterPresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Requires a non-null demand; when it has no single-flat input, its multi-flat input is
     * assumed present. buildingExists chooses which per-flat column is shown.
     */
    void setWaterDemand(WaterEnergyDemand demand, boolean buildingExists) {
        // 1000 is only a starting capacity; the builder grows as rows are added.
        StringBuilder buf = new StringBuilder(1000);
        buf.append("<html>");
        buf.append("<h3>Wartości obliczone</h3>");
        buf.append("<table border=\"1\">");
        buf.append("<tr><td>Roczne zapotrzebowanie na ciepło na potrzeby CWU do wytworzenia przez źródło</td><td><b>");
        // The total to be produced by the source comes first, then the usable heat, power and
        // daily water volume, all formatted as decimals.
        buf.append(Formatters.doubleToString(demand.getTotal()));
        buf.append("</b> kWh</td></tr>");
        buf.append("<tr><td>Roczne zapotrzebowanie na ciepło użytkowe na potrzeby CWU</td><td><b>");
        buf.append(Formatters.doubleToString(demand.getTotalUsable()));
        buf.append("</b> kWh</td></tr>");
        buf.append("<tr><td>Moc nominalna na potrzeby CWU</td><td><b>");
        buf.append(Formatters.doubleToString(demand.getMonimalPowerInkW()));
        buf.append("</b> kW</td></tr>");
        buf.append("<tr><td>Dobowe zużycie wody</td><td><b>");
        buf.append(Formatters.doubleToString(demand.getDayWaterDemandIndm3()));
        buf.append("</b> dm<sup>3</sup></td></tr></table>");
        // The single-flat and multi-flat branches build the same parameter table and differ only
        // in how the flat rows are produced.
        if (demand.getSingleFlatWaterInput() != null) {
            SingleFlatWaterInput input = demand.getSingleFlatWaterInput();
            buf.append("<h3>Parametry wejściowe</h3>");
            buf.append("<table border=\"1\">");
            buf.append("<tr><td>Temperatura zimnej wody</td><td><b>");
            // Temperatures go through the integer formatter, while efficiencies below use the
            // decimal one.
            buf.append(Formatters.integerToString(input.getColdWaterTempInC()));
            buf.append("</b> °C</td></tr>");
            buf.append("<tr><td>Temperatura ciepłej wody</td><td><b>");
            buf.append(Formatters.integerToString(input.getHotWaterTempInC()));
            buf.append("</b> °C</td></tr>");
            buf.append("<tr><td>Sprawność akumulacji</td><td><b>");
            buf.append(Formatters.doubleToString(input.efficiency.getAccumulation()));
            buf.append("</b></td></tr>");
            buf.append("<tr><td>Sprawność dystrybucji</td><td><b>");
            buf.append(Formatters.doubleToString(input.efficiency.getDistribution()));
            buf.append("</b></td></tr>");
            buf.append("<tr><td>System przygotowania wody</td><td><b>");
            // Appending the enum uses its toString, so the Polish label is shown rather than the
            // constant name.
            buf.append(input.getPreparationSystem());
            buf.append("</b></td></tr></table>");
            buf.append("</p><h4>Parametry mieszkań</h4>");
            // For an existing building the table shows occupants per flat, otherwise rooms per
            // flat.
            if (buildingExists) {
                buf.append("<table border=\"1\">");
                buf.append("<tr><th>Mieszkanie</th><th>Liczba mieszkanców</th></tr>");
                buf.append("<tr><td>1</td><td>");
                // Only the first flat is read, so the single-flat input must hold at least one
                // flat, or get(0) throws IndexOutOfBoundsException.
                buf.append(Formatters.doubleToString(input.flats.get(0).getNumberOfOccupants()));
                buf.append("</td></tr></table>");
            } else {
                buf.append("<table border=\"1\">");
                buf.append("<tr><th>Mieszkanie</th><th>Liczba pomieszczeń</th></tr>");
                buf.append("<tr><td>1</td><td>");
                buf.append(Formatters.doubleToString(input.flats.get(0).getNumberOfRooms()));
                buf.append("</td></tr></table>");
            }
        } else {
            MultiFlatWaterInput input = demand.getMultiFlatWaterInput();
            buf.append("<h3>Parametry wejściowe</h3>");
            buf.append("<table border=\"1\">");
            buf.append("<tr><td>Temperatura zimnej wody</td><td><b>");
            buf.append(Formatters.integerToString(input.getColdWaterTempInC()));
            buf.append("</b> °C</td></tr>");
            buf.append("<tr><td>Temperatura ciepłej wody</td><td><b>");
            buf.append(Formatters.integerToString(input.getHotWaterTempInC()));
            buf.append("</b> °C</td></tr>");
            buf.append("<tr><td>Sprawność akumulacji</td><td><b>");
            buf.append(Formatters.doubleToString(input.efficiency.getAccumulation()));
            buf.append("</b></td></tr>");
            buf.append("<tr><td>Sprawność dystrybucji</td><td><b>");
            buf.append(Formatters.doubleToString(input.efficiency.getDistribution()));
            buf.append("</b></td></tr>");
            buf.append("<tr><td>System przygotowania wody</td><td><b>");
            buf.append(input.getPreparationSystem());
            buf.append("</b></td></tr></table>");
            buf.append("</p><h4>Parametry mieszkań</h4>");
            if (buildingExists) {
                buf.append("<table border=\"1\">");
                buf.append("<tr><th>Mieszkanie</th><th>Liczba mieszkanców</th></tr>");
                // Flats are numbered from 1 in list order; three flats give rows 1, 2 and 3.
                int flatNo = 1;
                for (WaterFlat f : input.flats) {
                    buf.append("<tr><td>");
                    buf.append(flatNo);
                    buf.append("</td><td>");
                    buf.append(Formatters.doubleToString(f.getNumberOfOccupants()));
                    buf.append("</td></tr>");
                    flatNo++;
                }
                buf.append("</table>");
            } else {
                buf.append("<table border=\"1\">");
                buf.append("<tr><th>Mieszkanie</th><th>Liczba pomieszczeń</th></tr>");
                int flatNo = 1;
                for (WaterFlat f : input.flats) {
                    buf.append("<tr><td>");
                    buf.append(flatNo);
                    buf.append("</td><td>");
                    buf.append(Formatters.doubleToString(f.getNumberOfRooms()));
                    buf.append("</td></tr>");
                    flatNo++;
                }
                buf.append("</table>");
            }
        }
        buf.append("</html>");
        // The text starts with the html tag, so JLabel renders it as HTML; each call replaces the
        // previous contents.
        label.setText(buf.toString());
    }
    
    private void initComponents() {
        JToolBar mainToolbar = new JToolBar();
        JToolBar demandToolbar = new JToolBar();
        JButton editButton = new JButton();
        JButton removeButton = new JButton();
        // Fixed 20-pixel horizontal gap after the remove button; the maximum height of 32767 lets
        // it stretch vertically with the toolbar.
        Box.Filler filler1 = new Box.Filler(new Dimension(20, 0), new Dimension(20, 0), new Dimension(20, 32767));
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar heatToolbar = new JToolBar();
        JButton exportButton = new JButton();
        JButton showChartButton = new JButton();
        JScrollPane scrollPane = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        // The titled borders split the main toolbar into a demand group and a heat group.
        demandToolbar.setBorder(BorderFactory.createTitledBorder("CWU"));
        demandToolbar.setRollover(true);

        // The icon must be on the classpath, since getResource returns null for a missing resource
        // and ImageIcon cannot be built from a null URL.
        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        // Non-focusable toolbar buttons leave keyboard focus where it was when clicked.
        editButton.setFocusable(false);
        // Centred horizontal text with bottom vertical text puts the caption under the icon.
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editClicked(evt);
            }
        });
        demandToolbar.add(editButton);

        removeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeClicked(evt);
            }
        });
        demandToolbar.add(removeButton);
        demandToolbar.add(filler1);

        mainToolbar.add(demandToolbar);
        mainToolbar.add(jSeparator1);

        heatToolbar.setBorder(BorderFactory.createTitledBorder("Zapotrzebowanie na ciepło"));
        heatToolbar.setRollover(true);

        exportButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportButton.setText("Eksportuj wektor godzinowy...");
        exportButton.setFocusable(false);
        exportButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exportDemands(evt);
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
                chowChart(evt);
            }
        });
        heatToolbar.add(showChartButton);

        mainToolbar.add(heatToolbar);

        // The toolbar takes the top edge and the scroll pane fills the rest of the panel.
        add(mainToolbar, BorderLayout.PAGE_START);

        // Placeholder text, shown until setWaterDemand replaces it.
        label.setText("parametry wyliczenia tylko do odczytu");
        // Top alignment keeps short content at the top of the viewport instead of centred
        // vertically.
        label.setVerticalAlignment(SwingConstants.TOP);
        // The empty border adds a 5-pixel margin on each side of the text.
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        scrollPane.setViewportView(label);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Editing can fail, for example when there is no demand to edit, and the error is shown in a
     * dialog.
     */
    private void editClicked(ActionEvent evt) {
        try {
            presenter.edit();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * When the manager reports the demand as used, the presenter's IllegalStateException ends up
     * in this dialog.
     */
    private void removeClicked(ActionEvent evt) {
        try {
            presenter.remove();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Export failures, including a missing demand or a write error, are shown rather than thrown.
     */
    private void exportDemands(ActionEvent evt) {
        try {
            presenter.exportEnergyToCSV();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Opens the chart of the demand's energy vector; any exception is shown as an error dialog.
     */
    private void chowChart(ActionEvent evt) {
        try {
            presenter.showWaterEnergyChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Field initializers run before the constructor body, so the label already exists when
     * initComponents configures it.
     */
    private final JLabel label = new JLabel();
    private final WaterPresenter presenter;
}
