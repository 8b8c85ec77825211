/*
 * Swing panel with two toolbars over a split pane that holds a single-selection list of selections
 * on the left and an HTML description of the selected one on the right. Each button delegates to
 * the presenter first and then updates the list model itself, so the model must stay aligned index
 * by index with the building's list. setList rebuilds the model from a list supplied by the
 * presenter. Any exception from a handler is shown in an error dialog instead of propagating into
 * Swing.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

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

/**
 *
 * Widok dla folii fotowoltaicznej
 */
public class PhotoVoltaicView extends JPanel {
   

    /**
	Creates new form PhotoVoltaicView
	 * @param presenter Presenter.
	 */
	public PhotoVoltaicView(PhotoVoltaicPresenter presenter) {
		this.presenter = presenter;
        initComponents();
    }

    private void initComponents() {

		// Components are local because no other method uses them; only the label and the list are
		// kept as fields.
		JToolBar mainToolbar = new JToolBar();
		JToolBar panelToolbar = new JToolBar();
		JButton addButton = new JButton();
		JButton removeButton = new JButton();
		JButton editButton = new JButton();
		JToolBar.Separator jSeparator1 = new JToolBar.Separator();
		JToolBar electricToolbar = new JToolBar();
		JButton exportElectricEnergyButton = new JButton();
		JButton showChartButton = new JButton();
		JSplitPane splitPane = new JSplitPane();
		JScrollPane listScrol = new JScrollPane();
		JScrollPane labelScroll = new JScrollPane();

		setLayout(new BorderLayout());

		mainToolbar.setBorder(null);
		mainToolbar.setRollover(true);

		panelToolbar.setBorder(BorderFactory.createTitledBorder("Panel"));
		panelToolbar.setRollover(true);

		addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
		addButton.setText("Nowy");
		addButton.setFocusable(false);
		// 0 and 3 are SwingConstants.CENTER and BOTTOM, placing the text centered under the icon;
		// every button here uses the same pair.
		addButton.setHorizontalTextPosition(0);
		addButton.setVerticalTextPosition(3);
		addButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
            	addClicked(evt);
            }
        });
		panelToolbar.add(addButton);

		removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
		removeButton.setText("Usuń");
		removeButton.setFocusable(false);
		removeButton.setHorizontalTextPosition(0);
		removeButton.setVerticalTextPosition(3);
		removeButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
            	removeClicked(evt);
            }
        }); 
		panelToolbar.add(removeButton);

		editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
		editButton.setText("Edytuj...");
		editButton.setFocusable(false);
		editButton.setHorizontalTextPosition(0);
		editButton.setVerticalTextPosition(3);
		editButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
            	editClicked(evt);
            }
        });
		panelToolbar.add(editButton);

		mainToolbar.add(panelToolbar);
		mainToolbar.add(jSeparator1);

		electricToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja energii elektrycznej"));
		electricToolbar.setRollover(true);

		exportElectricEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
		exportElectricEnergyButton.setText("Eksportuj wektorgodzinowy...");
		exportElectricEnergyButton.setActionCommand(""); // NOI18N
		exportElectricEnergyButton.setFocusable(false);
		exportElectricEnergyButton.setHorizontalTextPosition(0);
		exportElectricEnergyButton.setVerticalTextPosition(3);
		exportElectricEnergyButton.addActionListener(new ActionListener() {
			@Override

			public void actionPerformed(ActionEvent evt) {
				exportElectricEnergyClicked(evt);
			}
		});
		electricToolbar.add(exportElectricEnergyButton);
		exportElectricEnergyButton.getAccessibleContext().setAccessibleName("");

		showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
		showChartButton.setText("Wykres...");
		showChartButton.setFocusable(false);
		showChartButton.setHorizontalTextPosition(0);
		showChartButton.setVerticalTextPosition(3);
		showChartButton.addActionListener(new ActionListener() {
			@Override

			public void actionPerformed(ActionEvent evt) {
				showChartClicked(evt);
			}
		});
		electricToolbar.add(showChartButton);

		mainToolbar.add(electricToolbar);

		add(mainToolbar, BorderLayout.PAGE_START);

		// The divider starts 300 pixels from the left edge, giving that width to the list.
		splitPane.setDividerLocation(300);

		// Single selection makes getSelectedIndex identify the one item that remove, edit and
		// export act on.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ListSelectionListener() {
			@Override

			public void valueChanged(ListSelectionEvent evt) {
				// Every selection change regenerates the description label.
				selectionChanged(evt);
			}
		});
		listScrol.setViewportView(list);

		splitPane.setLeftComponent(listScrol);

		label.setText("opis wybranego doboru");
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		labelScroll.setViewportView(label);

		splitPane.setRightComponent(labelScroll);

		add(splitPane, BorderLayout.CENTER);
    }

	void setList(List<?> list) {
		// The selected index is remembered before clearing; after refilling, it is restored if
		// something was selected, otherwise the first item is chosen. For example, refilling a
		// three-item list with index 2 selected selects index 2 again.
		int lastSelected = this.list.getSelectedIndex();
		((DefaultListModel)this.list.getModel()).clear();
		for (Object o : list) ((DefaultListModel)this.list.getModel()).addElement(o);
		// An empty list leaves nothing selected.
		if (!list.isEmpty()) {
			if (lastSelected>-1) this.list.setSelectedIndex(lastSelected);
			else this.list.setSelectedIndex(0);
		}
	}

	PhotoVoltaicSelection getSelectedItem() {
		// Returns null when nothing is selected; the cast relies on the model holding only
		// selections.
		return (PhotoVoltaicSelection) list.getSelectedValue();
	}

	// wywoływane po naciśnięciu przycisku Dodaj
    private void addClicked(ActionEvent evt) {
		try {
			// dodaje nową selekcję
			Object s = presenter.createNew();
			// A null result means no new selection was created, so the model is left as it is.
			if (s!=null) {
				((DefaultListModel)list.getModel()).addElement(s);
				// The presenter appends to the end of the building's list, so the new row goes at
				// the end too and is then selected, which refreshes the description.
				list.setSelectedIndex(list.getModel().getSize()-1);
			}
		}
		catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }

    // wywoływane po naciśnięciu przycisku Usuń
    private void removeClicked(ActionEvent evt) {
		try {
			// -1 means nothing is selected, and then the click does nothing.
			int i = list.getSelectedIndex();
			if (i!=-1) {
				// The presenter runs first; if it throws because the selection is in use, the
				// model row stays and both lists remain aligned.
				presenter.remove(i);
				DefaultListModel m = (DefaultListModel) list.getModel();
				// The same index stays selected unless the last row was removed, in which case the
				// new last row is chosen. For example, removing index 2 of three leaves two rows
				// and selects index 1; emptying the list passes -1, which clears the selection.
				m.removeElementAt(i);
				// ustawia nowe zaznaczenie
				list.setSelectedIndex((i<m.getSize())?i:m.getSize()-1);
			}
        }
		catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }
    
    // wywoływane po naciśnięciu przycisku Edytuj
    private void editClicked(ActionEvent evt) {
		try {
			int i = list.getSelectedIndex();
			if (i!=-1) {
				// The presenter replaces the entry at the same index, so the model row at i is
				// swapped for the result.
				Object s = presenter.edit(i);
				if (s!=null) {
					((DefaultListModel) list.getModel()).setElementAt(s,i);
					// Replacing the element does not change the selected index, so the listener
					// does not fire; the description is refreshed directly, and null is fine
					// because the event is not read.
					selectionChanged(null);
				}
			}
		}
		catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }
    
	// wywoływane, gdy zmienia się selekcja na liście
    private void selectionChanged(ListSelectionEvent evt) {
		try {
			// No selection falls back to the placeholder text.
			PhotoVoltaicSelection s = (PhotoVoltaicSelection) list.getSelectedValue();
			if (s!=null) {
				// generuje opis dla selekcji
				PhotoVoltaicInput in = s.getInput();
				PanelParameters cp = in.panelPerameters;
				// JLabel renders text that begins with <html> as HTML, which builds the two tables
				// of computed values and input parameters.
				StringBuffer buf = new StringBuffer(500);
				buf.append("<html>");
				buf.append("<h3>Wartości obliczone</h3>");
				buf.append("<table border=\"1\">");
				buf.append("<tr><td>Roczna produkcja energii elektrycznej</td><td><b>");
				buf.append(Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getTotal()));
				buf.append("</b> kWh</td></tr>");
				buf.append("<tr><td>Średnia godzinowa produkcja energii elektrycznej</td><td><b>"); 
				buf.append(Formatters.doubleToString(s.getElectricEnergySupplyInkWh().getAverage()));
				buf.append("</b> kWh</td></tr>");
				buf.append("<tr><td>Zaspokojenie zapotrzebowania na energię elektryczną</td><td><b>"); 
				buf.append(Formatters.percentToString(s.getSatisfactionPercent()));
				buf.append("</b> %</td></tr>");
				buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>"); 
				buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
				buf.append("</b> h (<b>"); 
				buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
				buf.append("</b> % )</td></tr>");
				buf.append("<tr><td>Ilość paneli</td><td><b>");
				buf.append(Formatters.integerToString(s.getPanelCount()));
				buf.append("</b></td></tr>");
				buf.append("<tr><td>Sprawność panelu</td><td><b>");
				buf.append(Formatters.percentToString(s.getEfficiency()));
				buf.append("</b> %</td></tr>");
				buf.append("</table>");
				buf.append("<h3>Parametry wejściowe</h3>");
				buf.append("<table border=\"1\">");
				buf.append("<tr><td>Kierunek</td><td><b>");
				buf.append(in.getDiretion());
				buf.append("</b></td></tr>");
				buf.append("<tr><td>Kąt</td><td><b>");
				// The angle's raw value is appended without a formatter, unlike the numeric rows
				// around it.
				buf.append(in.getAngle().value);
				buf.append("</b> °</td></tr>");
				buf.append("<tr><td>Długość</td><td><b>");
				buf.append(Formatters.doubleToString(cp.getLengthInm()));
				buf.append("</b> m</td></tr>");
				buf.append("<tr><td>Szerokość</td><td><b>");
				buf.append(Formatters.doubleToString(cp.getWidthInm()));
				buf.append("</b> m</td></tr>");
				buf.append("<tr><td>Powierzchnia czynna</td><td><b>");
				buf.append(Formatters.doubleToString(cp.getAreaInm2()));
				buf.append("</b> m<sup>2</sup></td></tr>");	
				buf.append("<tr><td>Powierzchnia dachu lub ścian dostępna pod panele</td><td><b>");
				buf.append(Formatters.doubleToString(in.getAvailableAreaInm2()));
				buf.append("</b> m<sup>2</sup></td></tr>");				
				buf.append("<tr><td>Moc</td><td><b>");
				buf.append(Formatters.doubleToString(cp.getPowerInW()));
				buf.append("</b> W</td></tr>");				
				buf.append("</table></html>");
				label.setText(buf.toString());
			}
			else {
				label.setText("Opis wybranego doboru");
			}
		}
		catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }

    // wywoływane po naciśnięciu przycisku Eksportuj energię elektryczną
    private void exportElectricEnergyClicked(ActionEvent evt) {
		try {
			int i = list.getSelectedIndex();
			// With no selection nothing is exported.
			if (i!=-1) presenter.exportSupplyEnergy(i);
		}
		catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }

    // wywoływane po naciśnięciu przycisku Wykres
    private void showChartClicked(ActionEvent evt) {
		try {
			// The presenter reads the selected item itself, so no index check is needed here.
			presenter.showPhotoVoltaicChart();
		}
		catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }
    
    private final JLabel label = new JLabel();
    /**
     * The model is a DefaultListModel, and the casts in setList and the handlers depend on that.
     */
    private final JList list = new JList(new DefaultListModel());
    // presenter
    private final PhotoVoltaicPresenter presenter;
}
