/*
 * Swing panel that shows one computed heating demand as an HTML report in a scrollable JLabel,
 * under a toolbar whose buttons forward to the presenter for edit, remove, hourly-vector export
 * and chart. setDemand rebuilds the whole report on each call: first the computed totals, then the
 * input parameters, branching on EKco versus annual-demand input, then a table of rooms. The edit,
 * remove and chart handlers catch exceptions and show them in an error dialog; the export handler
 * relies on the presenter to catch its own.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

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

final class HeatingView extends JPanel {
	/**
	 * The presenter creates this view in a field initializer while the presenter itself is still
	 * under construction, so this constructor only stores the reference and must not call
	 * presenter methods.
	 */
	HeatingView (pl.calmero.oze.algorithm.demand.heating.HeatingPresenter presenter) {
		this.presenter = presenter;
		initComponents();
	}

	/**
	 * Needs a non-null demand with a non-null input; the label's previous text is replaced
	 * entirely.
	 */
	void setDemand (HeatingEnergyDemand demand) {
		final HeatingInput in = demand.getInput();
		// 1000 is only an initial capacity; the builder grows for long room lists.
		final StringBuilder buf = new StringBuilder(1000);
		buf.append("<html>");
		buf.append("<h3>Wartości obliczone</h3>");
		buf.append("<table border=\"1\">");
		buf.append("<tr><td>Roczna ilość ciepła wymagana do wytworzenia przez źródło</td><td><b>");
		buf.append(Formatters.doubleToString(demand.getEnergy().getTotal()));
		buf.append("</b> kWh</td></tr>");
		buf.append("<tr><td>Średnie godzinowe zapotrzebowanie na energię za źródłem w sezonie grzewczym</td><td><b>");
		buf.append(Formatters.doubleToString(demand.getEnergy().getAveragePositive()));
		buf.append("</b> kWh</td></tr></table>");

		//heat demand parameters
		buf.append("<h3>Parametry wejściowe</h3>");
		buf.append("<table border=\"1\">");
		buf.append("<tr><td colspan=\"2\">Tylko sezon grzewczy</td><td><b>");
		buf.append(in.isStandardSeason() ? "Tak" : "Nie");
		buf.append("</b></td></tr>");
		// The boundary temperature row appears only when the season is not the standard one.
		if(!in.isStandardSeason()){
			buf.append("<tr><td colspan=\"2\">Temperatura graniczna</td><td><b>");
			buf.append(Formatters.integerToString(in.getBoundaryTemperatureInC()));
			buf.append("</b></td></tr>");
		}
		buf.append("<tr><td colspan=\"2\">Nominalne obciążenie cieplne</td><td><b>");
		buf.append(Formatters.doubleToString(in.getMaxDemandInkW()));
		buf.append("</b> kW</td></tr>");
		buf.append("<tr><td colspan=\"2\">Zapotrzebowanie roczne wg</td><td><b>");
		// The same EKco flag picks both this label and the parameter block below; each branch
		// closes the table itself.
		if(in.isEkcoInput())
			buf.append("wskaźnika EKco</b></td></tr>");
		else
			buf.append("normy PN-EN ISO 13790</b></td></tr>");

		if(in.isEkcoInput()){
			final EKcoInput ekco = in.getEkcoInput();
			// rowspan 5 matches the five rows of this branch: build year, cubature, external
			// surface, heated surface and insulation state.
			buf.append("<tr><td rowspan=\"5\">Parametry budynku</td>");
			buf.append("<td>Rok budowy</td><td><b>");
			buf.append(ekco.getBuildYear());
			buf.append("</b></td></tr>");
			buf.append("<tr><td>Kubatura zewnętrzna</td><td><b>");
			buf.append(Formatters.doubleToString(ekco.getBuidingExternalCubatureInm3()));
			buf.append("</b> m<sup>3</sup></td></tr>");
			buf.append("<tr><td>Powierzchnia zewnętrzna</td><td><b>");
			buf.append(Formatters.doubleToString(ekco.getBuildingExternalSurfaceInm2()));
			buf.append("</b> m<sup>2</sup></td></tr>");
			buf.append("<tr><td>Powierzchnia ogrzewana</td><td><b>");
			buf.append(Formatters.doubleToString(ekco.getHeatedSurfaceInm2()));
			buf.append("</b> m<sup>2</sup></td></tr>");
			buf.append("<tr><td>Stan izolacji</td><td><b>");
			buf.append(ekco.getInsulationState());
			buf.append("</b></td></tr></table>");
		}
		else{
			final AnualDemand d = in.getAnualEnergyDemand();
			// rowspan 4 matches the annual demand row plus the three efficiency rows.
			buf.append("<tr><td rowspan=\"4\">Parametery budynku</td>");
			buf.append("<td>Roczne zapotrzebowanie na energię użytkową</td><td><b>");
			buf.append(d.getDemandInkWh());
			buf.append("</b> kWh</td></tr>");
			buf.append("<tr><td>Sprawność akumulacji instalacji grzewczej</td><td><b>");
			buf.append(Formatters.doubleToString(d.efficiency.getAccumulation()));
			buf.append("</b></td></tr>");
			buf.append("<tr><td>Sprawność dystrybucji instalacji grzewczej</td><td><b>");
			buf.append(Formatters.doubleToString(d.efficiency.getDistribution()));
			buf.append("</b></td></tr>");
			buf.append("<tr><td>Sprawność regulacji instalacji grzewczej</td><td><b>");
			buf.append(Formatters.doubleToString(d.efficiency.getRegulation()));
			buf.append("</b></td></tr></table>");
		}

		//heated rooms
		buf.append("</p><h4>Parametry pomieszczeń</h4>");
		final List<HeatedRoom> rooms = in.rooms;
		// With an empty room list only the heading is written and no table follows.
		if(rooms.size() > 0){
			buf.append("<table border=\"1\"><tr><td>Pomieszczenie</td><td>Kubatura</td><td>Powierzchnia</td><td>Wymagana temp.</td><td>Typ pomieszczenia</td></tr>");
			// Rooms are numbered from 1 in list order; the post-increment prints 1 on the first
			// row, then 2, and so on.
			int i = 1;
			for(HeatedRoom room : rooms)
				buf.append("<tr><td><b>").append(i++).append("</td><td><b>").
						append(Formatters.doubleToString(room.getCubatureInm3())).
						append("</b> m<sup>3</sup></td><td><b>").
						append(Formatters.doubleToString(room.getSurfaceInm2())).
						append("</b> m<sup>2</sup></td><td><b>").
						append(Formatters.doubleToString(room.getDesiredTemperatureInC())).
						append("</b> \u00b0C</td><td><b>").
						append(room.getType()).append("</td></b></tr>");
			buf.append("</table>");
		}
		buf.append("</html>");
		// Swing's JLabel renders text that begins with <html> as HTML, which makes the tables and
		// bold values display.
		label.setText(buf.toString());
	}

	/**
	 * Lays out two titled toolbars inside a borderless main toolbar at the top, and the report
	 * label inside a scroll pane in the centre.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        JToolBar mainToolbar = new JToolBar();
        JToolBar demandToolbar = new JToolBar();
        JButton editButton = new JButton();
        JButton removeButton = new JButton();
        // Fixed 20-pixel-wide spacer after the remove button that can stretch only vertically.
        Box.Filler filler1 = new Box.Filler(new Dimension(20, 0), new Dimension(20, 0), new Dimension(20, 32767));
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar heatToolbar = new JToolBar();
        JButton exportEnergyButton = new JButton();
        JButton showChartButton = new JButton();
        JScrollPane jScrollPane1 = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        demandToolbar.setBorder(BorderFactory.createTitledBorder("Ogrzewanie"));
        demandToolbar.setRollover(true);

        // getResource returns null when the image is absent from the classpath, so the icon files
        // must ship with the application.
        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        // Non-focusable toolbar buttons keep keyboard focus away from the toolbar when clicked.
        editButton.setFocusable(false);
        // Centre and bottom text positions place each caption under its icon.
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

        heatToolbar.setBorder(BorderFactory.createTitledBorder("Zapotrzebowanie na ciepło"));
        heatToolbar.setRollover(true);

        exportEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportEnergyButton.setFocusable(false);
        exportEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportEnergyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exportEnergyClicked(evt);
            }
        });
        heatToolbar.add(exportEnergyButton);

        showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showChart(evt);
            }
        });
        heatToolbar.add(showChartButton);

        mainToolbar.add(heatToolbar);

        add(mainToolbar, BorderLayout.PAGE_START);

        // Placeholder text, shown until setDemand first replaces it.
        label.setText("parametry wyliczeniatylkodo odczytu");
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setAutoscrolls(true);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The label is the scroll pane's viewport, so long reports scroll rather than being cut
        // off.
        jScrollPane1.setViewportView(label);

        add(jScrollPane1, BorderLayout.CENTER);
    }//GEN-END:initComponents

	/**
	 * The presenter throws IllegalStateException when the demand is in use; it reaches the user
	 * through the error dialog.
	 */
	private void removeClicked(ActionEvent evt) {//GEN-FIRST:event_removeClicked
		try{
			presenter.remove();
		}
		catch(Exception e){
			GUIUtils.showErrorDialog(e);
		}
	}//GEN-LAST:event_removeClicked

	private void editClicked(ActionEvent evt) {//GEN-FIRST:event_editClicked
		try{
			presenter.edit();
		}
		catch(Exception e){
			GUIUtils.showErrorDialog(e);
		}
	}//GEN-LAST:event_editClicked

	/**
	 * No try block here, because exportEhatingEnergyToCSV catches and reports its own exceptions.
	 */
	private void exportEnergyClicked(ActionEvent evt) {//GEN-FIRST:event_exportEnergyClicked
		presenter.exportEhatingEnergyToCSV();
	}//GEN-LAST:event_exportEnergyClicked

	/**
	 * A failure in the presenter, for example when no demand is stored, is shown as an error
	 * dialog instead of escaping the event thread.
	 */
	private void showChart(ActionEvent evt) {//GEN-FIRST:event_showChart
		try{
			presenter.showHeatingEnergyChart();
		}
		catch(Exception e){
			GUIUtils.showErrorDialog(e);
		}
	}//GEN-LAST:event_showChart

	/**
	 * The single display surface; setDemand writes the whole report into it.
	 */
	private final JLabel label = new JLabel();
	private final HeatingPresenter presenter;
}
