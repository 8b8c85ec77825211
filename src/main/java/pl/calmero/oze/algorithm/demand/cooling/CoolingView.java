/*
 * Swing panel for one cooling demand. It shows the computed results, the input parameters and the
 * cooled rooms as a single HTML table text in a scrollable label. A top toolbar groups edit,
 * remove, CSV export and chart buttons. Each button forwards to a CoolingPresenter method, and any
 * exception from that method is shown with GUIUtils.showErrorDialog instead of reaching Swing. The
 * presenter pushes data in through setCoolingDemand, which rebuilds the whole text on each call.
 */
package pl.calmero.oze.algorithm.demand.cooling;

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

@SuppressWarnings("serial")
final class CoolingView extends JPanel {
    /**
     * The label is a field initializer and already exists when initComponents runs. The listeners
     * only read presenter when clicked, so the order of these two lines is not critical.
     */
    public CoolingView(CoolingPresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    /**
     * The demand, its input, its efficiency and its room list must be non-null, because each is
     * dereferenced without a check. The 1000 passed to StringBuilder is only an initial capacity
     * and grows as needed.
     */
    void setCoolingDemand(CoolingEnergyDemand demand) {
        StringBuilder buf = new StringBuilder(1000);
        buf.append("<html>");
        buf.append("<h3>Wartości obliczone</h3>");
        buf.append("<table border=\"1\">");
        buf.append("<tr><td>Zapotrzebowanie roczne energii elektrycznej do chłodzenia</td><td><b>");
        // Numbers go through Formatters, so they share the number format used by the rest of the
        // application.
        buf.append(Formatters.doubleToString(demand.getElectricEnergy().getTotal()));
        buf.append("</b> kWh</td></tr>");
        buf.append("<tr><td>Zapotrzebowanie mocy chłodzenia</td><td><b>");
        buf.append(Formatters.doubleToString(demand.getCoolerPowerInkW()));
        buf.append("</b> kW</td></tr></table>");

        buf.append("<h3>Parametry wejściowe</h3>");
        buf.append("<table border=\"1\">");
        CoolingInput in = demand.getInput();
        buf.append("<tr><td>Zapotrzebowanie energii chłodu</td><td><b>");
        buf.append(Formatters.doubleToString(in.getAnualEnergyDemandInkWh()));
        buf.append("</b> kWh</td></tr>");
        // The boundary temperature row is added only for a non-standard season. With the standard
        // season, the table goes straight from cooling energy to the efficiency rows.
        if (!in.isStandardSeason()) {
            buf.append("<tr><td>Temperatura graniczna</td><td><b>");
            buf.append(Formatters.integerToString(in.getBoundaryTemperatureInC()));
            buf.append("</b> °C</td></tr>");
        }
        buf.append("<tr><td>Sprawność akumulacji</td><td><b>");
        buf.append(Formatters.doubleToString(in.getEfficiency().getAccumulation()));
        buf.append("</b></td></tr>");
        buf.append("<tr><td>Sprawność dystrybucji</td><td><b>");
        buf.append(Formatters.doubleToString(in.getEfficiency().getDistribution()));
        buf.append("</b></td></tr>");
        buf.append("<tr><td>Sprawność regulacji</td><td><b>");
        buf.append(Formatters.doubleToString(in.getEfficiency().getRegulation()));
        buf.append("</b></td></tr>");
        buf.append("<tr><td>Współczynnik ESEER</td><td><b>");
        buf.append(Formatters.doubleToString(in.getEseer()));
        buf.append("</b></td></tr></table>");

        buf.append("<p><p><b>Pomieszczenia: </b>");
        buf.append("<table border=\"1\"><tr><td>Pomieszczenie</td><td>Kubatura</td><td>Powierzchnia</td><td>Temperatura wymagana</td></tr>");
        // Rooms are numbered from 1 in the list's iteration order, so three rooms give rows 1, 2
        // and 3. An empty list leaves only the header row.
        int roomNo = 1;
        for (CooledRoom r : in.getCooledRooms()) {
            buf.append("<tr><td><b>").append(roomNo).append("</b></td><td><b>");
            buf.append(Formatters.doubleToString(r.getCubatureInm3())).append("</b> m<sup>3</sup></td><td><b>");
            buf.append(Formatters.doubleToString(r.getSurfaceInm2())).append("</b> m<sup>2</sup></td><td><b>");
            buf.append(Formatters.integerToString(r.getDesiredTemperatureInC())).append("</b> °C</td></tr>");
            roomNo++;
        }
        buf.append("</table></html>");
        // JLabel renders the text as HTML because it begins with "<html>". Each call replaces the
        // previous content completely.
        label.setText(buf.toString());
    }

    /**
     * A main toolbar holding three titled sub-toolbars goes at the top (PAGE_START). The
     * sub-toolbars are demand, cooling energy and electric energy, split by separators, and the
     * scrollable label fills the center.
     */
    private void initComponents() {
        JToolBar mainToolbar = new JToolBar();
        JToolBar demandToolbar = new JToolBar();
        JButton editButton = new JButton();
        JButton removeButton = new JButton();
        // The filler has a fixed 20-pixel width and can stretch vertically up to 32767. It keeps a
        // gap after the remove button inside the demand toolbar.
        Box.Filler filler1 = new Box.Filler(new Dimension(20, 0), new Dimension(20, 0), new Dimension(20, 32767));
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar coolToolbar = new JToolBar();
        JButton exportEnergyButton = new JButton();
        JButton showCoolingChartButton = new JButton();
        JToolBar.Separator jSeparator2 = new JToolBar.Separator();
        JToolBar electricToolbar = new JToolBar();
        JButton exportElectricEnergyButton = new JButton();
        JButton showElecticityChartButton = new JButton();
        JScrollPane scrollPane = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        demandToolbar.setBorder(BorderFactory.createTitledBorder("Chłodzenie"));
        demandToolbar.setRollover(true);

        // Icons are loaded from the classpath with getResource, so each named image must be
        // present on it.
        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png")));
        editButton.setText("Edytuj...");
        // Making the buttons non-focusable keeps a click from taking keyboard focus. The text sits
        // centered below the icon, and every button repeats this pattern.
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each anonymous listener only delegates to a private handler below, which wraps the
        // presenter call in error handling.
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editClicked(evt);
            }
        });
        demandToolbar.add(editButton);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png")));
        removeButton.setText("Usuń");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonClicked(evt);
            }
        });
        demandToolbar.add(removeButton);
        demandToolbar.add(filler1);

        mainToolbar.add(demandToolbar);
        mainToolbar.add(jSeparator1);

        coolToolbar.setBorder(BorderFactory.createTitledBorder("Zapotrzebowanie na chłód"));
        coolToolbar.setRollover(true);

        exportEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportEnergyButton.setFocusable(false);
        exportEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportEnergyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportEnergyClicked(evt);
            }
        });
        coolToolbar.add(exportEnergyButton);

        showCoolingChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")));
        showCoolingChartButton.setText("Wykres...");
        showCoolingChartButton.setFocusable(false);
        showCoolingChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showCoolingChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showCoolingChartButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showCoolingChartClicked(evt);
            }
        });
        coolToolbar.add(showCoolingChartButton);

        mainToolbar.add(coolToolbar);
        mainToolbar.add(jSeparator2);

        electricToolbar.setBorder(BorderFactory.createTitledBorder("Zapotrzebowanie na energię elektryczną"));
        electricToolbar.setRollover(true);

        // Both export buttons use the same icon and caption; only the titled toolbar around them
        // tells cooling energy from electric energy apart.
        exportElectricEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportElectricEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportElectricEnergyButton.setFocusable(false);
        exportElectricEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportElectricEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportElectricEnergyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportElectricEnergyClicked(evt);
            }
        });
        electricToolbar.add(exportElectricEnergyButton);

        showElecticityChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png")));
        showElecticityChartButton.setText("Wykres...");
        showElecticityChartButton.setFocusable(false);
        showElecticityChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showElecticityChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showElecticityChartButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showElecticityChartClicked(evt);
            }
        });
        electricToolbar.add(showElecticityChartButton);


        mainToolbar.add(electricToolbar);

        add(mainToolbar, BorderLayout.PAGE_START);

        // The placeholder text is visible only until the presenter first calls setCoolingDemand.
        label.setText("parametry wyliczenia tylko do odczytu");
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The label sits in a scroll pane so that a long room table can be scrolled instead of
        // being cut off.
        scrollPane.setViewportView(label);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * If remove throws, for example its IllegalStateException when the demand is in use, the
     * dialog shows the message. The panel stays as it was, since remove changes nothing before
     * throwing.
     */
    private void removeButtonClicked(java.awt.event.ActionEvent evt) {
        try {
            presenter.remove();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Errors from edit, such as failures in the edit dialog or in the calculation, show up as an
     * error dialog rather than escaping the event thread.
     */
    private void editClicked(java.awt.event.ActionEvent evt) {
        try {
            presenter.edit();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Exports the hourly cooling energy vector as CSV via the presenter. Failures while writing
     * are reported in the error dialog.
     */
    private void exportEnergyClicked(java.awt.event.ActionEvent evt) {
        try {
            presenter.exportCoolingEnergyToCSV();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Does the same for the electric energy vector, which the presenter takes from
     * getElectricEnergy instead of getEnergy.
     */
    private void exportElectricEnergyClicked(java.awt.event.ActionEvent evt) {
        try {
            presenter.exportElectricEnergyToCSV();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Opens the chart dialog for cooling energy. The try block keeps a failing chart from
     * propagating into Swing.
     */
    private void showCoolingChartClicked(java.awt.event.ActionEvent evt) {
        try {
            presenter.showCoolingEnergyChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Opens the chart dialog for electric energy, with the same error handling as the other
     * handlers.
     */
    private void showElecticityChartClicked(java.awt.event.ActionEvent evt) {
        try {
            presenter.showElectricEnergyChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * This single label carries all the displayed data; setCoolingDemand rewrites only its text.
     */
    private final JLabel label = new JLabel();
    private final CoolingPresenter presenter;
}
