/*
 * Swing panel that lists the building's solar collector selections on the left of a split pane and
 * shows an HTML summary of the selected one on the right. Toolbar buttons pass the selected list
 * index to the presenter and then make the same change in the view's own DefaultListModel. That
 * only works while the model and the building's list keep the same order. Each handler catches
 * exceptions and shows them in an error dialog, which is how the presenter's IllegalStateException
 * messages reach the user. Every change of selection rebuilds the summary text.
 */
package pl.calmero.oze.algorithm.selection.solar;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.util.Formatters;

public class SolarCollectorView extends JPanel {
	public SolarCollectorView(SolarCollectorPresenter presenter) {
		this.presenter = presenter;
		initComponents();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		// Components are local because only the label and list need to be reached after
		// construction.
		JToolBar mainToolbar = new JToolBar();
		JToolBar collectorToolbar = new JToolBar();
		JButton addButton = new JButton();
		JButton removeButton = new JButton();
		JButton editButton = new JButton();
		JToolBar.Separator jSeparator1 = new JToolBar.Separator();
		JToolBar heatToolbar = new JToolBar();
		JButton exportHeatEnergyButton = new JButton();
		JButton showChartButton = new JButton();
		JSplitPane splitPane = new JSplitPane();
		JScrollPane listScrol = new JScrollPane();
		JScrollPane labelScroll = new JScrollPane();

		setLayout(new BorderLayout());

		mainToolbar.setBorder(null);
		mainToolbar.setRollover(true);

		collectorToolbar.setBorder(BorderFactory
				.createTitledBorder("Kolektor"));
		collectorToolbar.setRollover(true);

		// Icons are loaded from the classpath, so the panel cannot be built if one of these
		// resources is missing.
		addButton.setIcon(new ImageIcon(getClass().getResource(
				"/pl/calmero/oze/add.png"))); // NOI18N
		addButton.setText("Nowy");
		addButton.setFocusable(false);
		addButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		addButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addClicked(evt);
			}
		});
		collectorToolbar.add(addButton);

		removeButton.setIcon(new ImageIcon(getClass().getResource(
				"/pl/calmero/oze/remove.png"))); // NOI18N
		removeButton.setText("Usuń");
		removeButton.setFocusable(false);
		removeButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		removeButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				removeClicked(evt);
			}
		});
		collectorToolbar.add(removeButton);

		editButton.setIcon(new ImageIcon(getClass().getResource(
				"/pl/calmero/oze/edit.png"))); // NOI18N
		editButton.setText("Edytuj...");
		editButton.setFocusable(false);
		editButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		editButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		editButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				editClicked(evt);
			}
		});
		collectorToolbar.add(editButton);

		mainToolbar.add(collectorToolbar);
		mainToolbar.add(jSeparator1);

		heatToolbar.setBorder(BorderFactory
				.createTitledBorder("Produkcja ciepła"));
		heatToolbar.setRollover(true);

		exportHeatEnergyButton.setIcon(new ImageIcon(getClass().getResource(
				"/pl/calmero/oze/export.png"))); // NOI18N
		exportHeatEnergyButton.setText("Eksportuj wektor godzinowy ...");
		exportHeatEnergyButton.setFocusable(false);
		exportHeatEnergyButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		exportHeatEnergyButton
				.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		exportHeatEnergyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exportHeatEnergyClicked(evt);
			}
		});
		heatToolbar.add(exportHeatEnergyButton);

		showChartButton.setIcon(new ImageIcon(getClass().getResource(
				"/pl/calmero/oze/chart.png"))); // NOI18N
		showChartButton.setText("Wykres...");
		showChartButton.setFocusable(false);
		showChartButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		showChartButton
				.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		showChartButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showChartClicked(evt);
			}
		});

		heatToolbar.add(showChartButton);

		mainToolbar.add(heatToolbar);

		add(mainToolbar, BorderLayout.PAGE_START);

		splitPane.setDividerLocation(300);

		// Single selection keeps every button acting on exactly one index.
		list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Fires for every change of selection, including the setSelectedIndex calls in setList,
		// addClicked and removeClicked, so the summary follows them.
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				selectionChanged(evt);
			}
		});
		listScrol.setViewportView(list);

		splitPane.setLeftComponent(listScrol);

		label.setText("opis wybranego doboru");
		label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		labelScroll.setViewportView(label);

		splitPane.setRightComponent(labelScroll);

		add(splitPane, BorderLayout.CENTER);
	}

	public void setList(List<?> list) {
		// Clearing the model drops the selection, so the previous index is read first and restored
		// afterwards; for example, index 1 stays selected after heatDemandModified reloads the
		// list.
		int lastSelected = this.list.getSelectedIndex();
		((DefaultListModel) this.list.getModel()).clear();
		for (Object o : list) {
			((DefaultListModel) this.list.getModel()).addElement(o);
		}
		// An empty list leaves nothing selected; with no earlier selection the first item is
		// chosen.
		if (!list.isEmpty()) {
			if (lastSelected > -1) {
				this.list.setSelectedIndex(lastSelected);
			} else {
				this.list.setSelectedIndex(0);
			}
		}
	}

	SolarCollectorSelection getSelectedItem() {
		return (SolarCollectorSelection) list.getSelectedValue();
	}

	private void addClicked(ActionEvent evt) {
		try {
			// createNew has already appended to the building's list, so appending here keeps both
			// lists aligned; selecting the new last item triggers its summary.
			Object s = presenter.createNew();
			if (s != null) {
				((DefaultListModel) list.getModel()).addElement(s);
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
				// The presenter runs first, so if it throws because the selection is in use, the
				// model is not touched and the lists stay aligned.
				presenter.remove(i);
				DefaultListModel m = ((DefaultListModel) list.getModel());
				m.removeElementAt(i);
				// Keeps the same position or moves to the new last item; with three items,
				// removing index 2 leaves two items and selects index 1. With none left the index
				// is -1 and nothing is selected.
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
				Object s = presenter.edit(i);
				if (s != null) {
					((DefaultListModel) list.getModel()).setElementAt(s, i);
					selectionChanged(null);
				}
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	/**
	 * Builds an HTML string, which JLabel renders because it starts with <html>. Rows for heating
	 * (CO) and water (CWU) appear only when that demand is set on the input. Total satisfaction,
	 * operating hours and collector count are always shown.
	 */
	private void selectionChanged(ListSelectionEvent evt) {
		try {
			SolarCollectorSelection s = (SolarCollectorSelection) list.getSelectedValue();
			if (s != null) {
				SolarCollectorInput in = s.getInput();
				CollectorParameters cp = in.colectorPerameters;
				StringBuilder buf = new StringBuilder();
				buf.append("<html>");
				buf.append("<h3>Wartości obliczone</h3>");
				buf.append("<table border=\"1\">");
				if (in.getHeatingEnergyDemand() != null) {
					buf.append("<tr><td>Roczna produkcja ciepła na potrzeby CO</td><td><b>");
					buf.append(Formatters.doubleToString(s.getHeatingEnergySupplyInkWh().getTotal()));
					buf.append("</b> kWh</td></tr>");
					buf.append("<tr><td>Średnia godzinowa produkcja ciepła na potrzeby CO</td><td><b>");
					buf.append(Formatters.doubleToString(s.getHeatingEnergySupplyInkWh().getAverage()));
					buf.append("</b> kWh</td></tr>");
					buf.append("<tr><td>Zaspokojenie zapotrzebowania na ciepło do celów CO</td><td><b>");
					buf.append(Formatters.percentToString(s.getHeatingDemandSatifactionPercent()));
					buf.append("</b> %</td></tr>");
				}
				if (in.getWaterEnergyDemand() != null) {
					buf.append("<tr><td>Roczna produkcja ciepła na potrzeby CWU</td><td><b>");
					buf.append(Formatters.doubleToString(s.getWaterEnergySupply().getTotal()));
					buf.append("</b> kWh</td></tr>");
					buf.append("<tr><td>Średnia godzinowa produkcja ciepła na potrzeby CWU</td><td><b>");
					buf.append(Formatters.doubleToString(s.getWaterEnergySupply().getAverage()));
					buf.append("</b> kWh</td></tr>");
					buf.append("<tr><td>Zaspokojenie zapotrzebowania na ciepło do celów podgrzewania CWU</td><td><b>");
					buf.append(Formatters.percentToString(s.getWaterDemandSatifactionPercent()));
					buf.append("</b> %</td></tr>");
				}
				buf.append("<tr><td>Zaspokojenie całkowitego zapotrzebowania na ciepło</td><td><b>");
				// The total divides combined supply by the sum of only those demands that are
				// present.
				buf.append(Formatters.percentToString(s.getTotalDemandSatisfactionPercent()));
				buf.append("</b> %</td></tr>");
				buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
				buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
				buf.append("</b> h (<b>");
				// The same hours as the row above, divided by 8760.
				buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
				buf.append("</b> % )</td></tr>");
				buf.append("<tr><td>Ilość kolektorów</td><td><b>");
				buf.append(Formatters.integerToString(s.getCollectorCount()));
				buf.append("</b></td></tr>");
				buf.append("</table>");
				buf.append("<h3>Parametry wejściowe</h3>");
				buf.append("<table border=\"1\">");
				buf.append("<tr><td>Kierunek</td><td><b>");
				buf.append(in.getDiretion());
				buf.append("</b></td></tr>");
				buf.append("<tr><td>Kąt</td><td><b>");
				buf.append(in.getAngle().value);
				buf.append("</b> °</td></tr>");
				buf.append("<tr><td>Długość</td><td><b>");
				buf.append(Formatters.doubleToString(cp.getLengthInm()));
				buf.append("</b> m</td></tr>");
				buf.append("<tr><td>Szerokość</td><td><b>");
				buf.append(Formatters.doubleToString(cp.getWidthInm()));
				buf.append("</b> m</td></tr>");
				buf.append("<tr><td>Powierzchnia absorbera</td><td><b>");
				buf.append(Formatters.doubleToString(cp.getEffectiveAreaInm2()));
				buf.append("</b> m<sup>2</sup></td></tr>");
				buf.append("<tr><td>Powierzchnia dachu lub ścian dostępna pod kolektory</td><td><b>");
				buf.append(Formatters.doubleToString(in.getAvailableAreaInm2()));
				buf.append("</b> m<sup>2</sup></td></tr>");
				buf.append("<tr><td>Sprawność</td><td><b>");
				buf.append(Formatters.percentToString(cp.getEfficiency()));
				buf.append("</b> %</td></tr>");
				buf.append("</table></html>");
				label.setText(buf.toString());
			} else {
				label.setText("Opis wybranego doboru");
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}

	}

	private void exportHeatEnergyClicked(ActionEvent evt) {
		try {
			int i = list.getSelectedIndex();
			if (i != -1) {
				// The index is used directly in the building's list, which relies on both lists
				// being aligned.
				presenter.exportHeatEnergy(i);
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	private void showChartClicked(ActionEvent evt) {
		try {
			// No index is checked here; the presenter reads the view's selection and does nothing
			// when none is selected.
			presenter.showSolarCollectorChart();
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	private final JLabel label = new JLabel();
	/**
	 * The casts to DefaultListModel elsewhere in this class depend on the list being built with
	 * this model.
	 */
	private final JList list = new JList(new DefaultListModel());
	private final SolarCollectorPresenter presenter;

}
