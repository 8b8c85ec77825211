/*
 * Swing panel listing the current building's water turbine selections, with toolbar buttons for
 * add, remove, edit, hourly CSV export and chart. A label beside the list shows an HTML
 * description of the selected item. Button handlers pass the selected index to the presenter and
 * then mirror the change in the list model themselves, so the model and the building's list must
 * keep the same order. Every handler catches exceptions, including the presenter's validation
 * errors, and shows them through GUIUtils.showErrorDialog.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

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

public class WaterTurbineView extends JPanel {

    public WaterTurbineView(WaterTurbinePresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Builds the layout once. A top toolbar holds two titled groups, turbine actions and
     * electricity output, and a split pane shows the list on the left and the description label on
     * the right. Each button only forwards its event to a private handler.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {

        JToolBar mainToolbar = new JToolBar();
        JToolBar turbineToolbar = new JToolBar();
        JButton addButton = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JToolBar.Separator jSeparator1 = new JToolBar.Separator();
        JToolBar electricToolbar = new JToolBar();
        JButton exportElectricEnergyButton = new JButton();
        JButton showChartButton = new JButton();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelPanel = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        turbineToolbar.setBorder(BorderFactory.createTitledBorder("Turbina"));
        turbineToolbar.setRollover(true);

        addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
        addButton.setText("Nowa");
        // A non-focusable toolbar button does not take keyboard focus when clicked, and its text
        // sits under the icon.
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addClicked(evt);
            }
        });
        turbineToolbar.add(addButton);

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
        turbineToolbar.add(removeButton);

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
        turbineToolbar.add(editButton);

        mainToolbar.add(turbineToolbar);
        mainToolbar.add(jSeparator1);

        electricToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja energii elektrycznej"));
        electricToolbar.setRollover(true);

        exportElectricEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png"))); // NOI18N
        exportElectricEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportElectricEnergyButton.setFocusable(false);
        exportElectricEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportElectricEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportElectricEnergyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exportElectricEnergyClicked(evt);
            }
        });
        electricToolbar.add(exportElectricEnergyButton);

        showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showChartClicked(evt);
            }
        });
        electricToolbar.add(showChartButton);

        mainToolbar.add(electricToolbar);

        add(mainToolbar, BorderLayout.PAGE_START);

        // The left pane starts 300 pixels wide.
        splitPane.setDividerLocation(300);

        // Single selection matches the handlers, each of which acts on one getSelectedIndex value.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Every selection change re-renders the description, including the programmatic ones from
        // setList and addClicked.
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        // Placeholder shown until an item is selected.
        label.setText("opis wybranego doboru");
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        labelPanel.setViewportView(label);

        splitPane.setRightComponent(labelPanel);

        add(splitPane, BorderLayout.CENTER);
    }

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void setList(List<?> list) {
		// Read before clear(), which drops the selection along with the rows.
		int lastSelected = this.list.getSelectedIndex();
		((DefaultListModel) this.list.getModel()).clear();
        for (Object o : list) {
			((DefaultListModel) this.list.getModel()).addElement(o);
		}
		if(!list.isEmpty())
		{
			if(lastSelected > -1)
				this.list.setSelectedIndex(lastSelected);
			else
        		this.list.setSelectedIndex(0);
		}
	}
	
	/**
	 * The presenter has already added the object to the building list, so appending it here keeps
	 * both in the same order. Selecting the last row shows its description, and a null result
	 * means nothing was added.
	 */
	private void addClicked(ActionEvent evt) {
		try {
			Object s = presenter.createNew();
			if(s != null) {
				((DefaultListModel)list.getModel()).addElement(s);
				list.setSelectedIndex(list.getModel().getSize()-1);
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	/**
	 * The model row is removed only after presenter.remove succeeds, so a selection still in use
	 * keeps its row. The selection then stays at the same index or moves up by one; removing index
	 * 2 of 3 items leaves 2 items and selects index 1.
	 */
	private void removeClicked(ActionEvent evt) {
		try {
			int i = list.getSelectedIndex();
			if(i != -1) {
				presenter.remove(i);
				DefaultListModel m = (DefaultListModel) list.getModel();
				m.removeElementAt(i);
                list.setSelectedIndex(i < m.getSize() ? i : m.getSize()-1);
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	private void editClicked(ActionEvent evt) {
		try {
			int i = list.getSelectedIndex();
			if(i != -1) {
				Object s = presenter.edit(i);
				if(s != null) {
					((DefaultListModel)list.getModel()).setElementAt(s, i);
					// setElementAt leaves the selected index unchanged, so this redraws the
					// description for the replacement object directly.
					selectionChanged(null);
				}
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	/**
	 * Renders the selected item as HTML, which JLabel formats because the text starts with <html>.
	 * It lists computed values first (annual and average hourly output, demand satisfaction,
	 * operating hours with their share of the year, average flow) and then the input parameters.
	 * The event is never read, so editClicked can pass null.
	 */
	private void selectionChanged(ListSelectionEvent evt) {
		try {
			// The cast relies on the model holding only WaterTurbineSelection objects, as supplied
			// by the presenter.
			WaterTurbineSelection s = (WaterTurbineSelection) list.getSelectedValue();
			if(s != null) {
				WaterTurbineInput in = s.getInput();
				TurbineParameters tp = in.turbineParams;
				
				
				StringBuilder buf = new StringBuilder(500);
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
					buf.append(Formatters.percentToString(s.getDemandSatifactionPercent()));
					buf.append("</b> %</td></tr>");
					
					buf.append("<tr><td>Ilość godzin pracy (w roku)</td><td><b>");
					buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
					buf.append("</b> h (<b>");
					buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
					buf.append("</b> % )</td></tr>");
					
					buf.append("<tr><td>Średni przepływ dzienny</td><td><b>");
					buf.append(Formatters.doubleToStringDot3(in.getWaterFlow().getAverageFlowInm3s()));
					buf.append("</b> m<sup>3</sup>/s</td></tr>");
				buf.append("</table>");

				buf.append("<h3>Parametry wejściowe</h3>");
				buf.append("<table border=\"1\">");
					buf.append("<tr><td colspan=\"2\">Spad</td><td><b>");
					buf.append(Formatters.doubleToString(in.getLevelDiffereInm()));
					buf.append("</b> m</td></tr>");
					
					// rowspan 3 covers this row and the two efficiency rows that follow.
					buf.append("<tr><td rowspan=\"3\">Parametry turbiny</td>");						
						buf.append("<td>Typ</td><td><b>");
						buf.append(tp.getType());
						buf.append("</b></td></tr>");
						
						buf.append("<tr><td>Sprawność wewnętrzna</td><td><b>");
						buf.append(Formatters.percentToString(tp.getInternalEficiency()));
						buf.append("</b> % </td></tr>");
						
						buf.append("<tr><td>Sprawność elektromechaniczna</td><td><b>");
						buf.append(Formatters.percentToString(tp.getEletroMechanicalEfficiency()));
						buf.append("</b> % </td></tr>");
					
					// The flow section depends on the runtime type of the water flow, and each
					// branch's rowspan equals its own row count: 2 for PlacedVessel, 4 for
					// Poncelet, 2 for Thomson and 1 for Direct. Any other type adds no flow rows.
					if(in.getWaterFlow() instanceof PlacedVessel) {
						PlacedVessel flow = (PlacedVessel)in.getWaterFlow();
						buf.append("<tr><td rowspan=\"2\">Przepływy</td>");						
							buf.append("<td>Metoda</td><td><b>");
							buf.append("Metoda naczynia podstawionego</b></td></tr>");
						
							buf.append("<tr><td>Pojemność naczynia</td><td><b>");
							buf.append(Formatters.doubleToString(flow.getVolumeInm3()));
							buf.append("</b> m<sup>3</sup></td></tr>");
					} else
					if(in.getWaterFlow() instanceof Poncelet ) {
						Poncelet flow = (Poncelet )in.getWaterFlow();
						buf.append("<tr><td rowspan=\"4\">Przepływy</td>");						
							buf.append("<td>Metoda</td><td><b>");
							buf.append("Metoda przelwu Poncelet'a</b></td></tr>");
						
							buf.append("<tr><td>Powierzchnia zlewni/dorzecza</td><td><b>");
							buf.append(Formatters.doubleToString(flow.getBasinAreaInm2()));
							buf.append("</b> m<sup>2</sup></td></tr>");

							buf.append("<tr><td>Długość cieku wodnego</td><td><b>");
							buf.append(Formatters.doubleToString(flow.getRiverLenghtInm()));
							buf.append("</b> m</td></tr>");

							buf.append("<tr><td>Szerokość przelewu</td><td><b>");
							buf.append(Formatters.doubleToString(flow.getWidthInm()));
							buf.append("</b> m</td></tr>");
					} else
					if(in.getWaterFlow() instanceof Thomson ) {
						Thomson flow = (Thomson )in.getWaterFlow();
						buf.append("<tr><td rowspan=\"2\">Przepływy</td>");						
							buf.append("<td>Metoda</td><td>");
							buf.append("<b>Metoda Thomson'a</b></td></tr>");
						
							buf.append("<tr><td>Kąt przelewu</td><td><b>");
							buf.append(Formatters.doubleToString(flow.getAngleInDeg()));
							buf.append("</b> °</td></tr>");
					} else
					if(in.getWaterFlow() instanceof Direct) {
						buf.append("<tr><td>Przepływy</td>");						
							buf.append("<td>Metoda</td><td>");
							buf.append("<b>Metoda bezpośrednia</b></td></tr>");
					}
					
				buf.append("</table>");
				buf.append("</html>");
				label.setText(buf.toString());
			} else
				label.setText("Opis wybranego doboru");
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

    /**
     * Null when nothing is selected; the presenter checks for that before charting.
     */
    WaterTurbineSelection getSelectedItem() {
        return (WaterTurbineSelection) list.getSelectedValue();
    }

    /**
     * Does nothing without a selection; the presenter reads the selection at the same index from
     * the building list.
     */
    private void exportElectricEnergyClicked(ActionEvent evt) {
    	try {
			int i = list.getSelectedIndex();
			if(i != -1) {
				presenter.exportSupplyEnergy(i);
			}
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }

    /**
     * No index is read here; the presenter asks getSelectedItem itself.
     */
    private void showChartClicked(ActionEvent evt) {
    	try {
			presenter.showWaterTurbineEnergyChart();
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
    }
	
    private final JLabel label = new JLabel();
	/**
	 * Raw JList created with a DefaultListModel; setList and the click handlers cast the model to
	 * that class.
	 */
	private final JList list = new JList(new DefaultListModel());
	private final WaterTurbinePresenter presenter;
}
