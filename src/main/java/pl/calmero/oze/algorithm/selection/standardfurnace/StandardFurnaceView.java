/*
 * Swing panel that lists boiler selections on the left and shows an HTML description of the
 * selected one on the right. Toolbar buttons call the presenter and then mirror the change in the
 * list model. Each handler catches every exception and shows it in an error dialog. The presenter
 * is addressed by the list position, so the list model's order has to match the presenter's order
 * of selections. The presenter is always called before the model is changed, so a call that throws
 * leaves the list as it was.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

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
 * Widok formularza doboru kotła konwencjonalnego
 *
 */
public class StandardFurnaceView extends JPanel {

    public StandardFurnaceView(StandardFurnacePresenter presenter) {
        // The presenter is stored before the components are built, though the listeners use it
        // only when a button is clicked.
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Metoda inicjalizująca elementy GUI.
     */
    private void initComponents() {
        JToolBar mainToolbar = new JToolBar();
        JToolBar furnaceToolbar = new JToolBar();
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

        // The toolbar goes in PAGE_START and the split pane takes the CENTER region, so the list
        // and description fill the remaining space.
        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        // kocioł
        furnaceToolbar.setBorder(BorderFactory.createTitledBorder("Kocio\u0142"));
        furnaceToolbar.setRollover(true);

        // Icons are loaded from the classpath by absolute path, relative to the classpath root.
        addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
        addButton.setText("Nowy");
        // Non-focusable buttons leave keyboard focus on the list when clicked.
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each anonymous listener only forwards to a private handler, which does its own exception
        // handling.
        addButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                addClicked(evt);
            }
        });
        furnaceToolbar.add(addButton);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png"))); // NOI18N
        removeButton.setText("Usu\u0144");
        removeButton.setFocusable(false);
        removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
        removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        removeButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                removeClicked(evt);
            }
        });
        furnaceToolbar.add(removeButton);

        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                editClicked(evt);
            }
        });
        furnaceToolbar.add(editButton);

        mainToolbar.add(furnaceToolbar);
        mainToolbar.add(jSeparator1);

        // produkcja
        heatToolbar.setBorder(BorderFactory.createTitledBorder("Produkcja ciep\u0142a"));
        heatToolbar.setRollover(true);


        exportHeatEnergyButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/export.png")));
        exportHeatEnergyButton.setText("Eksportuj wektor godzinowy...");
        exportHeatEnergyButton.setFocusable(false);
        exportHeatEnergyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        exportHeatEnergyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        exportHeatEnergyButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                exportHeatEnergyClicked(evt);
            }
        });
        heatToolbar.add(exportHeatEnergyButton);

        showChartButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/chart.png"))); // NOI18N
        showChartButton.setText("Wykres...");
        showChartButton.setFocusable(false);
        showChartButton.setHorizontalTextPosition(SwingConstants.CENTER);
        showChartButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        showChartButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                showChartClicked(evt);
            }
        });
        heatToolbar.add(showChartButton);
        mainToolbar.add(heatToolbar);
        add(mainToolbar, BorderLayout.PAGE_START);

        // The divider at 300 pixels sets the starting width of the list pane.
        splitPane.setDividerLocation(300);
        // Single selection lets every handler work with one index from getSelectedIndex.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The description is rebuilt on every selection change. This includes the setSelectedIndex
        // calls made by setList, add and remove, not only clicks.
        list.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });
        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        // This is placeholder text, which selectionChanged replaces as soon as something is
        // selected.
        label.setText("opis wybranego doboru");
        // Top alignment keeps a short HTML description at the top of the scroll area instead of
        // centred.
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Ustawia listę istniejących parametrów doboru.
     *
     * @param list - lista dostępnych doborów do wyboru przez użytkownika.
     */
    public void setList(List<?> list) {
        // The index is read before clear(), because clearing the model empties the selection.
        int lastSelected = this.list.getSelectedIndex();

        ((DefaultListModel) this.list.getModel()).clear();

        for (Object o : list) {
            ((DefaultListModel) this.list.getModel()).addElement(o);
        }

        // An empty list leaves nothing selected. Otherwise the previous position is selected
        // again, and if nothing was selected the first item is.
        if (!list.isEmpty()) {
            if (lastSelected > -1) {
                this.list.setSelectedIndex(lastSelected);
            } else {
                this.list.setSelectedIndex(0);
            }
        }
    }

    /**
     * The cast assumes the model holds only StandardFurnaceSelection objects. It returns null when
     * nothing is selected.
     */
    StandardFurnaceSelection getSelectedItem() {
        return (StandardFurnaceSelection)list.getSelectedValue();
    }

    /**
     * Obsługa zdarzenia kliknięcia przycisku dodaj.
     */
    private void addClicked(ActionEvent evt) {
        try {

            // A null result from the presenter means nothing was created, and the list stays
            // unchanged.
            Object s = presenter.createNew();
            if (s != null) {
                ((DefaultListModel) list.getModel()).addElement(s);
                // Selecting the new last element moves the selection there and triggers a
                // description refresh through the selection listener.
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Obsługa zdarzenia kliknięcia przycisku usuń.
     */
    private void removeClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                // The presenter removes its entry first, so if it throws, the model keeps the
                // element and indices stay aligned.
                presenter.remove(i);
                DefaultListModel m = (DefaultListModel) list.getModel();
                m.removeElementAt(i);
                // The selection stays at the same position or moves back to the new last item.
                // With three items, removing index 2 leaves two items and selects 1. Removing the
                // only item leaves size 0 and passes -1, so nothing is selected.
                list.setSelectedIndex((i < m.getSize()) ? i : m.getSize() - 1);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Obsługa zdarzenia kliknięcia przycisku edytuj.
     */
    private void editClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                // The presenter returns the replacement object, or null when there is nothing to
                // store.
                Object s = presenter.edit(i);
                if (s != null) {
                    ((DefaultListModel) list.getModel()).setElementAt(s, i);
                    // Replacing the element at the same index does not change the selection, so no
                    // selection event fires. The description is refreshed by calling the handler
                    // directly, which ignores its event argument.
                    selectionChanged(null);
                }
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Wybór innego obiektu z listy doborów.
     */
    private void selectionChanged(ListSelectionEvent evt) {
        try {
            // A null selection is handled below by showing placeholder text instead of a
            // description.
            StandardFurnaceSelection s = (StandardFurnaceSelection)list.getSelectedValue();
            if (s != null) {
                StandardFurnaceInput in = s.getInput();
                StringBuilder buf = new StringBuilder(100);

                // JLabel renders text that starts with <html> as HTML, which gives two bordered
                // tables: computed values, then input parameters.
                buf.append("<html>");

                buf.append("<h3>Warto\u015bci obliczone</h3>");
                buf.append("<table border=\"1\">");

                buf.append("<tr><td>Roczna produkcja ciep\u0142a</td><td><b>");
                // The annual total and the hourly average both come from the same hourly supply
                // vector.
                buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getTotal()));
                buf.append("</b> kWh</td></tr>");

                buf.append("<tr><td>\u015arednia godzinowa produkcja ciep\u0142a</td><td><b>");
                buf.append(Formatters.doubleToString(s.getHeatEnergySupplyInkWh().getAverage()));
                buf.append("</b> kWh</td></tr>");
                
                buf.append("<tr><td>Zaspokojenie zapotrzebowania na ciep\u0142o</td><td><b>");
                buf.append(Formatters.percentToString(s.getDemandSatifactionPercent()));
                buf.append("</b> %</td></tr>");

                buf.append("<tr><td>Ilo\u015b\u0107 godzin pracy (w roku)</td><td><b>");
                buf.append(Formatters.integerToString(s.getOperatingTimeTimeInh()));
                buf.append("</b> h (<b>");
                // getOperatingTimePercent returns a fraction of 8760 hours, and that fraction is
                // passed straight to percentToString.
                buf.append(Formatters.percentToString(s.getOperatingTimePercent()));
                buf.append("</b> % )</td></tr>");

                buf.append("<tr><td>Roczne zapotrzebowanie na paliwo</td><td><b>");
                buf.append(Formatters.doubleToString(s.getFuelDemandInkg()));
                buf.append("</b> ");
                // The fuel amount is labelled with the fuel type's own unit field.
                buf.append(s.getInput().getFuelType().unit);
                buf.append("</td></tr>");
                
                buf.append("</table>");

                buf.append("<h3>Parametry wej\u015bciowe</h3>");
                buf.append("<table border=\"1\">");

                buf.append("<tr><td>Rodzaj paliwa</td><td><b>");
                // The fuel type is written through its string conversion.
                buf.append(in.getFuelType());
                buf.append("</b></td></tr>");

                buf.append("<tr><td>Moc kot\u0142a</td><td><b>");
                buf.append(Formatters.doubleToString(in.getFurnacePowerInkW()));
                buf.append("</b> kW</td></tr>");

                buf.append("<tr><td>Sprawno\u015b\u0107 kot\u0142a</td><td><b>");
                buf.append(Formatters.percentToString(in.getFurnaceEfficiency()));
                buf.append("</b> %</td></tr>");

                buf.append("<tr><td>Tylko sezon grzewczy</td><td><b>");
                // The season flag is shown as Tak or Nie.
                buf.append(in.isStandardSeason() ? "Tak" : "Nie");
                buf.append("</b></td></tr>");

                buf.append("</table></html>");

                label.setText(buf.toString());
            } else {
                // With no selection, placeholder text replaces the previous description.
                label.setText("Opis wybranego doboru");
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Obsługa zdarzenia eksportu wygenerowanego wektora energii (ciepła).
     */
    private void exportHeatEnergyClicked(ActionEvent evt) {
        try {
            // Export runs only when an item is selected, and it passes that item's list position
            // to the presenter.
            int i = list.getSelectedIndex();
            if (i != -1) {
                presenter.exportHeatEnergy(i);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Obsługa zdarzenia kliknięcia przycisku wykres.
     */
    private void showChartClicked(ActionEvent evt) {
        try {            
            // The chart request carries no index and is sent even when nothing is selected.
            presenter.showStandardFurnaceEnergyChart();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * The label shows the HTML description, and the list's DefaultListModel holds the selection
     * objects that the handlers cast.
     */
    private final JLabel label = new JLabel();
    private final JList list = new JList(new DefaultListModel());
    
    private final StandardFurnacePresenter presenter;        
}
