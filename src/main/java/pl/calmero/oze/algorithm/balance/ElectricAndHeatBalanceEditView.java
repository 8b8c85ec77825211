/*
 * Builds a modal two-tab editor for a combined heat and electricity balance and holds its entries
 * only as widget state, with no copy kept elsewhere. The presenter loads data by calling the
 * setters; each setter for a checkbox, radio pair or combo box then runs the matching sync
 * handler, so the enabled state of dependent fields follows the loaded value. The presenter reads
 * entries back through the getters: text fields come back as trimmed strings and lists as their
 * selected Selection. OK hands control to the presenter's editionComplete and closes only if it
 * returns without throwing. Cancel, Escape and the title-bar close dispose the dialog without
 * calling the presenter.
 */
package pl.calmero.oze.algorithm.balance;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.algorithm.selection.HeatSourceType;
import pl.calmero.oze.algorithm.selection.Selection;

/**
 * Modal dialog for editing an electric-and-heat balance input: the heat part of HeatBalanceEditView
 * and the electric part of ElectricBalanceEditView on two tabs, plus an electric heater in the
 * heat store.
 */
final class ElectricAndHeatBalanceEditView extends EscapeJDialog {

    /**
     * The combo box is built from values(), so automatic is the default.
     */
    enum HeatAccuChoice {

        automatic("Dobierz automatycznie"), manual("Wprowadź");
        private final String name;

        HeatAccuChoice(String name) {
            this.name = name;
        }

        /**
         * The combo boxes render each constant through toString, so the Polish label is what the
         * user sees. The handlers and getters still compare the constants themselves.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Only manual enables the capacity and days fields, and automatic also resets them.
     */
    enum ElectricAccuChoice {

        /**
         * Declaration order is the combo box order, and a DefaultComboBoxModel built from an array
         * selects its first item. So none is what a fresh electric accumulator combo shows.
         */
        none("Brak"), automatic("Dobierz automatycznie"), manual("Wprowadź");
        private final String name;

        ElectricAccuChoice(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    ElectricAndHeatBalanceEditView(ElectricAndHeatBalanceEditPresenter presenter) {
        // With a null owner the dialog has no parent frame. Being modal, setVisible(true) blocks
        // the caller until close or a window-closing event hides it.
        super((JFrame) null, true);
        this.presenter = presenter;
        initComponents();
    }

    private void initComponents() {
        JTabbedPane tabbedPane = new JTabbedPane();
        ButtonGroup heatButtonGroup = new ButtonGroup();
        JPanel heatGridPanel = new JPanel(new GridBagLayout());
        JPanel accumulatorPanel = new JPanel(new GridBagLayout());
        JPanel electricPanel = new JPanel(new GridBagLayout());
        JPanel electricGridPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel accuPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();
        // One padding of 3 pixels on every side is shared by all constraints on both tabs.
        Insets insets = new Insets(3, 3, 3, 3);
        // Short local aliases keep the long GridBagConstraints constructor calls readable; the
        // arguments are gridx, gridy, width, height, weightx, weighty, anchor, fill, insets and
        // padding.
        final int west = GridBagConstraints.WEST;
        final int east = GridBagConstraints.EAST;
        final int none = GridBagConstraints.NONE;
        final int horizontal = GridBagConstraints.HORIZONTAL;
        final int both = GridBagConstraints.BOTH;

        // Escape from EscapeJDialog and the title-bar button both end here as a dispose, which
        // skips the presenter just like Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Bilans energii całkowitej");

        // Ciepło: the layout of HeatBalanceEditView.
        heatPanel.setLayout(new GridBagLayout());
        primaryHeatSourceActive.setText("Źródło podstawowe");
        primaryHeatSourceActive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                primaryHeatSourceActiveClicked(evt);
            }
        });
        heatPanel.add(primaryHeatSourceActive, new GridBagConstraints(0, 0, 1, 1, 0, 0, west, none, insets, 0, 0));
        peakHeatSourceActive.setText("Źródło szczytowe");
        peakHeatSourceActive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                peakHeatSourceActiveClicked(evt);
            }
        });
        heatPanel.add(peakHeatSourceActive, new GridBagConstraints(1, 0, 1, 1, 0, 0, west, none, insets, 0, 0));
        heatSourcesLabel.setText("Źródła:");
        heatSourcesLabel.setEnabled(false);
        // The label sits at row 1 under the primary checkbox, and the peak-source panel takes the
        // cell to its right.
        heatPanel.add(heatSourcesLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, none, insets, 0, 0));

        // The two radio buttons are mutually exclusive and start disabled with the peak checkbox.
        heatButtonGroup.add(ozeHeatPeakSource);
        heatButtonGroup.add(heatPowerGridPeakSource);
        ozeHeatPeakSource.setSelected(true);
        ozeHeatPeakSource.setText("Źródła OZE lub konwencjonalne");
        heatPowerGridPeakSource.setText("Sieć ciepłownicza sezonowa - moc przyłączeniowa:");
        // Switching between the OZE and network options changes which of the network fields and
        // the peak list may be used. Both radio buttons therefore rerun the peak checkbox handler
        // rather than a handler of their own.
        ActionListener heatPeakSourceListener = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                peakHeatSourceActiveClicked(evt);
            }
        };
        ozeHeatPeakSource.addActionListener(heatPeakSourceListener);
        heatPowerGridPeakSource.addActionListener(heatPeakSourceListener);
        // Minimum and preferred size are both 86 by 20 pixels, so GridBagLayout does not shrink
        // the field when the tab is narrow.
        heatPowerGridMaxPower.setMinimumSize(new Dimension(86, 20));
        heatPowerGridMaxPower.setPreferredSize(new Dimension(86, 20));
        kW.setText("kW");
        heatSourceTypeLabel.setText("Producent");
        heatGridPanel.add(ozeHeatPeakSource, new GridBagConstraints(0, 0, 2, 1, 0, 0, west, none, insets, 0, 0));
        heatGridPanel.add(heatPowerGridPeakSource, new GridBagConstraints(0, 1, 1, 1, 0, 0, west, none, insets, 0, 0));
        heatGridPanel.add(heatPowerGridMaxPower, new GridBagConstraints(1, 1, 1, 1, 0, 0, west, none, insets, 0, 0));
        heatGridPanel.add(kW, new GridBagConstraints(2, 1, 1, 1, 0, 0, west, none, insets, 0, 0));
        heatGridPanel.add(heatSourceTypeLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0, east, none, insets, 0, 0));
        // The producent combo spans columns 1 and 2, under both the power field and its kW label.
        // Its weightx of 0.1 lets it take spare width.
        heatGridPanel.add(heatSourceType, new GridBagConstraints(1, 2, 2, 1, 0.1, 0, west, horizontal, insets, 0, 0));
        heatPanel.add(heatGridPanel, new GridBagConstraints(1, 1, 1, 1, 0, 0, west, horizontal, insets, 0, 0));

        heatPrimarySourcesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        heatPeakSourcesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Both lists get weight in x and y, so row 2 absorbs most of the extra space when the
        // dialog is resized.
        heatPanel.add(new JScrollPane(heatPrimarySourcesList), new GridBagConstraints(0, 2, 1, 1, 0.1, 0.1, west, both, insets, 0, 0));
        heatPanel.add(new JScrollPane(heatPeakSourcesList), new GridBagConstraints(1, 2, 1, 1, 0.1, 0.1, west, both, insets, 0, 0));

        accumulatorPanel.setBorder(BorderFactory.createTitledBorder("Zasobnik ciepła"));
        heatAccuChoice.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                heatAccuChoiceChanged(evt);
            }
        });
        accumulatorPanel.add(heatAccuChoice, new GridBagConstraints(0, 0, 2, 1, 0, 0, west, horizontal, insets, 0, 0));
        // The combo box takes row 0, so the four accumulator rows fill rows 1 to 4. The heater row
        // is placed at 5 to follow them.
        addRows(accumulatorPanel, 1,
                new String[]{"Pojemność zasobnika", "Różnica temperatur zasobnika", "Średnica rury dolotowej do zasobnika", "Maksymalna temperatura zasobnika"},
                new JTextField[]{heatAcumulatorCapacity, acumulatorWaterTempDifference, pipeDiameter, accumulatorMaxTemperature},
                new String[]{"<html>dm<sup>3</sup></html>", "°C", "mm", "°C"});
        heaterPresent.setText("Grzałka elektryczna - moc:");
        heaterPresent.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                heaterPresentClicked(evt);
            }
        });
        // The heater checkbox acts as the row label and its own switch. heaterPresentClicked
        // enables the power field beside it.
        accumulatorPanel.add(heaterPresent, new GridBagConstraints(0, 5, 1, 1, 0, 0, east, none, insets, 0, 0));
        accumulatorPanel.add(heaterPower, new GridBagConstraints(1, 5, 1, 1, 0.1, 0, west, horizontal, insets, 0, 0));
        accumulatorPanel.add(new JLabel("kW"), new GridBagConstraints(2, 5, 1, 1, 0, 0, west, none, insets, 0, 0));
        heatPanel.add(accumulatorPanel, new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.NORTH, both, insets, 0, 0));

        // heatInstallationPanel is a field rather than a local so that
        // setHeatingInstallationPanelVisible can later remove it from heatPanel.
        heatInstallationPanel.setBorder(BorderFactory.createTitledBorder("Instalacja grzewcza"));
        heatInstallationPanel.setLayout(new GridBagLayout());
        // Default supply and return temperatures; the presenter can overwrite them.
        nominalInputTemperature.setText("90");
        nominalOutputTemperature.setText("70");
        addRows(heatInstallationPanel, 0,
                new String[]{"Moc nominalna dla ogrzewania", "Nominalna temperatura zasilania", "Nominalna temperatura powrotu"},
                new JTextField[]{heatingInstallationPower, nominalInputTemperature, nominalOutputTemperature},
                new String[]{"kW", "°C", "°C"});
        // Column 0 of row 3 puts the installation panel under the primary list, beside the
        // accumulator panel in column 1.
        heatPanel.add(heatInstallationPanel, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.NORTH, horizontal, insets, 0, 0));
        tabbedPane.addTab("Ciepło", heatPanel);

        // Energia elektryczna: the layout of ElectricBalanceEditView.
        primaryElectricSourceActive.setText("Źródło podstawowe");
        primaryElectricSourceActive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                primaryElectricSourceActiveClicked(evt);
            }
        });
        electricPanel.add(primaryElectricSourceActive, new GridBagConstraints(0, 0, 1, 1, 0, 0, west, none, insets, 0, 0));
        peakElectricSourceActive.setText("Źródło szczytowe");
        peakElectricSourceActive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                peakElectricSourceActiveClicked(evt);
            }
        });
        electricPanel.add(peakElectricSourceActive, new GridBagConstraints(1, 0, 1, 1, 0, 0, west, none, insets, 0, 0));
        electricSourcesLabel.setText("Źródła:");
        electricPanel.add(electricSourcesLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, west, none, insets, 0, 0));
        electricPoweGridLabel.setText("Sieć elektryczna - moc:");
        // This field is sized by a column count of 6, unlike the heat-tab fields, which get fixed
        // pixel sizes.
        electricPowerGridMaxPower.setColumns(6);
        electricGridkWLabel.setText("kW");
        electricGridPanel.add(electricPoweGridLabel);
        electricGridPanel.add(electricPowerGridMaxPower);
        electricGridPanel.add(electricGridkWLabel);
        // The network panel sits under the peak checkbox, because on this tab the peak source is
        // the power grid itself.
        electricPanel.add(electricGridPanel, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, none, insets, 0, 0));
        electricPrimarySourcesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        electricPanel.add(new JScrollPane(electricPrimarySourcesList), new GridBagConstraints(0, 2, 1, 1, 0.1, 0.1, west, both, insets, 0, 0));

        accuPanel.setBorder(BorderFactory.createTitledBorder("Akumulator"));
        electricAccumulatorChoice.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                electricAccuChoiceChanged(evt);
            }
        });
        accuPanel.add(electricAccumulatorChoice, new GridBagConstraints(0, 0, 2, 1, 0, 0, west, horizontal, insets, 0, 0));
        // One day matches the default in ElectricAndHeatBalanceInput.
        daysOfAccumulatorSupply.setText("1");
        // The day count has no unit, so its unit label is the empty string.
        addRows(accuPanel, 1,
                new String[]{"Energia akumulatora:", "Liczba dni pracy na akumulatorze:"},
                new JTextField[]{electricAccumulatorCapacity, daysOfAccumulatorSupply},
                new String[]{"kWh", ""});
        // The accumulator panel spans both columns below the primary list.
        electricPanel.add(accuPanel, new GridBagConstraints(0, 3, 2, 1, 0, 0, west, none, insets, 0, 0));
        tabbedPane.addTab("Energia elektryczna", electricPanel);

        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                okClicked(evt);
            }
        });
        buttonPanel.add(okButton);
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Cancel only closes the dialog, so any edits made in the widgets are dropped with
                // it.
                close();
            }
        });
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Every dependent control starts in step with its cleared checkbox or default choice.
        primaryHeatSourceActiveClicked(null);
        peakHeatSourceActiveClicked(null);
        heatAccuChoiceChanged(null);
        heaterPresentClicked(null);
        primaryElectricSourceActiveClicked(null);
        peakElectricSourceActiveClicked(null);
        electricAccuChoiceChanged(null);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 960 by 580 window. On a 1920 by 1080 screen that gives x = (1920 - 960) / 2 =
        // 480 and y = (1080 - 580) / 2 = 250. On a screen smaller than the dialog, the origin goes
        // negative.
        setBounds((screenSize.width - 960) / 2, (screenSize.height - 580) / 2, 960, 580);
    }

    /**
     * Adds one row per field, from firstRow down: the label, the field and its unit.
     */
    private static void addRows(JPanel panel, int firstRow, String[] labels, JTextField[] fields, String[] units) {
        // The loop is driven by the length of fields, so labels and units must be at least as
        // long, or indexing throws. With firstRow 1 and four fields, the rows used are 1 to 4.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setMinimumSize(new Dimension(70, 20));
            fields[i].setPreferredSize(new Dimension(70, 20));
            GUIUtils.addRow(panel, firstRow + i, labels[i], fields[i], units[i]);
        }
    }

    /**
     * The dialog closes only if the presenter accepts the input; otherwise the error is shown and
     * the entries stay.
     */
    private void okClicked(ActionEvent evt) {
        try {
            // If editionComplete throws, close is skipped, the dialog stays open and the entries
            // remain for correction.
            presenter.editionComplete();
            close();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    void close() {
        // Hiding ends the modal wait of the code that showed the dialog; dispose then releases the
        // window.
        setVisible(false);
        dispose();
    }

    private void primaryHeatSourceActiveClicked(ActionEvent evt) {
        heatSourcesLabel.setEnabled(primaryHeatSourceActive.isSelected());
        heatPrimarySourcesList.setEnabled(primaryHeatSourceActive.isSelected());
    }

    /**
     * The network controls need the peak checkbox and the network option; the peak list needs the
     * peak checkbox and the OZE option. The radio buttons route here too.
     */
    private void peakHeatSourceActiveClicked(ActionEvent evt) {
        // With the peak box checked and the network option chosen, the power field, its kW label
        // and the producent controls are enabled and the peak list is disabled. With the box
        // unchecked, everything here is disabled whichever option is set.
        boolean active = peakHeatSourceActive.isSelected();
        ozeHeatPeakSource.setEnabled(active);
        heatPowerGridPeakSource.setEnabled(active);
        // The non-short-circuit & gives the same result as && here, since both operands are plain
        // reads.
        boolean gridSelected = active & heatPowerGridPeakSource.isSelected();
        heatPowerGridMaxPower.setEnabled(gridSelected);
        kW.setEnabled(gridSelected);
        heatSourceTypeLabel.setEnabled(gridSelected);
        heatSourceType.setEnabled(gridSelected);
        heatPeakSourcesList.setEnabled(active & ozeHeatPeakSource.isSelected());
    }

    private void heatAccuChoiceChanged(ActionEvent evt) {
        // Only manual enables the four accumulator fields. Automatic leaves them disabled with
        // whatever text they hold.
        boolean enabled = heatAccuChoice.getSelectedItem() == HeatAccuChoice.manual;
        heatAcumulatorCapacity.setEnabled(enabled);
        accumulatorMaxTemperature.setEnabled(enabled);
        acumulatorWaterTempDifference.setEnabled(enabled);
        pipeDiameter.setEnabled(enabled);
    }

    private void heaterPresentClicked(ActionEvent evt) {
        heaterPower.setEnabled(heaterPresent.isSelected());
    }

    private void primaryElectricSourceActiveClicked(ActionEvent evt) {
        electricSourcesLabel.setEnabled(primaryElectricSourceActive.isSelected());
        electricPrimarySourcesList.setEnabled(primaryElectricSourceActive.isSelected());
    }

    private void peakElectricSourceActiveClicked(ActionEvent evt) {
        // The electric tab has no peak list, so the peak checkbox switches only the network power
        // field and its two labels.
        boolean gridActive = peakElectricSourceActive.isSelected();
        electricPowerGridMaxPower.setEnabled(gridActive);
        electricPoweGridLabel.setEnabled(gridActive);
        electricGridkWLabel.setEnabled(gridActive);
    }

    /**
     * With none the fields are disabled but keep their text; with automatic the capacity is
     * cleared and days go back to one.
     */
    private void electricAccuChoiceChanged(ActionEvent evt) {
        // The cast holds because this combo model is built only from ElectricAccuChoice values.
        ElectricAccuChoice choice = (ElectricAccuChoice) electricAccumulatorChoice.getSelectedItem();
        electricAccumulatorCapacity.setEnabled(choice == ElectricAccuChoice.manual);
        daysOfAccumulatorSupply.setEnabled(choice == ElectricAccuChoice.manual);
        // For example, going from manual with capacity 12.5 and 3 days to automatic leaves an
        // empty capacity and 1 day. Going to none keeps 12.5 and 3, greyed out.
        if (choice == ElectricAccuChoice.automatic) {
            electricAccumulatorCapacity.setText("");
            daysOfAccumulatorSupply.setText("1");
        }
    }

    /**
     * Entries are appended to the model, and the first one is selected when the list is not
     * empty.
     */
    private static void fill(JList jList, List<?> list) {
        // The cast needs each list to be built on a DefaultListModel, as the three source lists
        // below are. Entries are appended without clearing, so a second call for the same list
        // duplicates them.
        for (Object o : list) {
            ((DefaultListModel) jList.getModel()).addElement(o);
        }
        if (!list.isEmpty()) {
            // Selecting the first entry means a filled list always has a source chosen.
            // isHeatSourceSelected and isElectricSourceSelected then depend only on the checkboxes
            // until a setter changes the selection.
            jList.setSelectedIndex(0);
        }
    }

    void setHeatPrimarySourcesList(List<?> list) {
        fill(heatPrimarySourcesList, list);
    }

    void setHeatPeakSourcesList(List<?> list) {
        fill(heatPeakSourcesList, list);
    }

    void setElectricPrimarySourcesList(List<?> list) {
        fill(electricPrimarySourcesList, list);
    }

    Selection getSelectedHeatPrimarySource() {
        // Returns null when nothing is selected. The cast assumes the list was filled with
        // Selection objects, although fill accepts any list.
        return (Selection) heatPrimarySourcesList.getSelectedValue();
    }

    void setSelectedHeatPrimarySource(Selection value) {
        // The value is matched by equals against the list entries, and true scrolls the matching
        // entry into view.
        heatPrimarySourcesList.setSelectedValue(value, true);
    }

    Selection getSelectedHeatPeakSource() {
        return (Selection) heatPeakSourcesList.getSelectedValue();
    }

    void setSelectedHeatPeakSource(Selection value) {
        heatPeakSourcesList.setSelectedValue(value, true);
    }

    Selection getSelectedElectricPrimarySource() {
        return (Selection) electricPrimarySourcesList.getSelectedValue();
    }

    void setSelectedElectricPrimarySource(Selection value) {
        electricPrimarySourcesList.setSelectedValue(value, true);
    }

    boolean isPrimaryHeatSourceActive() {
        return primaryHeatSourceActive.isSelected();
    }

    void setPrimaryHeatSourceActive(boolean value) {
        // Unlike a mouse click, setSelected fires no action event, so the handler is called here
        // to update the dependent list and label.
        primaryHeatSourceActive.setSelected(value);
        primaryHeatSourceActiveClicked(null);
    }

    boolean isPeakHeatSourceActive() {
        return peakHeatSourceActive.isSelected();
    }

    void setPeakHeatSourceActive(boolean value) {
        peakHeatSourceActive.setSelected(value);
        peakHeatSourceActiveClicked(null);
    }

    boolean isOZEHeatPeakSourceActive() {
        return ozeHeatPeakSource.isSelected();
    }

    void setOZEHeatPeakSourceActive(boolean value) {
        // Inside a ButtonGroup a call that deselects is ignored and only a call that selects
        // changes the pair. For value false, the first call leaves OZE selected and the second
        // moves the selection to the network option.
        ozeHeatPeakSource.setSelected(value);
        heatPowerGridPeakSource.setSelected(!value);
        peakHeatSourceActiveClicked(null);
    }

    void setHeatPowerGridPeakSourceActive(boolean value) {
        // The two options are exclusive, so choosing the network as the peak source means turning
        // OZE off.
        setOZEHeatPeakSourceActive(!value);
    }

    boolean isPrimaryElectricSourceActive() {
        return primaryElectricSourceActive.isSelected();
    }

    void setPrimaryElectricSourceActive(boolean value) {
        primaryElectricSourceActive.setSelected(value);
        primaryElectricSourceActiveClicked(null);
    }

    boolean isPeakElectricSourceActive() {
        return peakElectricSourceActive.isSelected();
    }

    void setPeakElectricSourceActive(boolean value) {
        peakElectricSourceActive.setSelected(value);
        peakElectricSourceActiveClicked(null);
    }

    boolean isHeaterPresent() {
        return heaterPresent.isSelected();
    }

    void setHeaterPresent(boolean value) {
        heaterPresent.setSelected(value);
        heaterPresentClicked(null);
    }

    HeatAccuChoice getHeatAccumulatoChoice() {
        // The cast holds because this combo model holds only HeatAccuChoice values.
        return (HeatAccuChoice) heatAccuChoice.getSelectedItem();
    }

    void setHeatAccumulatorChoice(HeatAccuChoice c) {
        // The explicit handler call keeps the accumulator fields in step whether or not the combo
        // box fires an event for this change.
        heatAccuChoice.setSelectedItem(c);
        heatAccuChoiceChanged(null);
    }

    ElectricAccuChoice getElectricAccumulatoChoice() {
        return (ElectricAccuChoice) electricAccumulatorChoice.getSelectedItem();
    }

    void setElectricAccumulatorChoice(ElectricAccuChoice c) {
        electricAccumulatorChoice.setSelectedItem(c);
        electricAccuChoiceChanged(null);
    }

    HeatSourceType getHeatSourceType() {
        return (HeatSourceType) heatSourceType.getSelectedItem();
    }

    void setHeatSourceType(HeatSourceType type) {
        // No handler follows, because the producent combo's enabled state depends only on the peak
        // checkbox and the network option.
        heatSourceType.setSelectedItem(type);
    }

    /**
     * The text getters trim surrounding whitespace; parsing is left to the presenter.
     */
    String getHeatPowerGridMaxPower() {
        return heatPowerGridMaxPower.getText().trim();
    }

    void setHeatPowerGridMaxPower(String value) {
        // Setters put the text in as given. Only the getters trim it.
        heatPowerGridMaxPower.setText(value);
    }

    String getHeatAccumulatorCapacity() {
        return heatAcumulatorCapacity.getText().trim();
    }

    void setHeatAccumulatorCapacity(String value) {
        heatAcumulatorCapacity.setText(value);
    }

    String getAccumulatorWaterTempDifference() {
        return acumulatorWaterTempDifference.getText().trim();
    }

    void setAccumulatorWaterTempDifference(String value) {
        acumulatorWaterTempDifference.setText(value);
    }

    String getPipeDiameter() {
        return pipeDiameter.getText().trim();
    }

    void setPipeDiameter(String value) {
        pipeDiameter.setText(value);
    }

    String getAccumulatorMaxTemperature() {
        return accumulatorMaxTemperature.getText().trim();
    }

    void setAccumulatorMaxTemperature(String value) {
        accumulatorMaxTemperature.setText(value);
    }

    String getNominalInputTemperature() {
        return nominalInputTemperature.getText().trim();
    }

    void setNominalInputTemperature(String value) {
        nominalInputTemperature.setText(value);
    }

    String getNominalOutputTemperature() {
        return nominalOutputTemperature.getText().trim();
    }

    void setNominalOutputTemperature(String value) {
        nominalOutputTemperature.setText(value);
    }

    String getHeatingInstalationPower() {
        return heatingInstallationPower.getText().trim();
    }

    void setHeatingInstalationPower(String value) {
        heatingInstallationPower.setText(value);
    }

    String getElectricPowerGridMaxPower() {
        return electricPowerGridMaxPower.getText().trim();
    }

    void setEelectricPowerGridMaxPower(String value) {
        electricPowerGridMaxPower.setText(value);
    }

    String getElectricAccumulatorCapacity() {
        return electricAccumulatorCapacity.getText().trim();
    }

    void setElectricAccumulatorCapacity(String value) {
        electricAccumulatorCapacity.setText(value);
    }

    String getDaysOfAccumulatorSupply() {
        return daysOfAccumulatorSupply.getText().trim();
    }

    void setDaysOfAccumulatorSupply(String value) {
        daysOfAccumulatorSupply.setText(value);
    }

    String getHeaterPower() {
        return heaterPower.getText().trim();
    }

    void setHeaterPower(String value) {
        heaterPower.setText(value);
    }

    /**
     * Hiding removes the panel from the heat tab; it is never added back.
     */
    void setHeatingInstallationPanelVisible(boolean visible) {
        // Passing true does nothing, and the fields of a removed panel keep their text, so their
        // getters still return it.
        if (!visible) {
            heatPanel.remove(heatInstallationPanel);
        }
    }

    /**
     * An enabled primary source with a selected entry, an enabled peak source with a selected list
     * entry, or an enabled peak source with the heating network option.
     */
    boolean isHeatSourceSelected() {
        // & binds tighter than |, and != tighter than &, so each line is one whole term. For
        // example, with primary checked but nothing selected, and peak checked with the network
        // option, the first term is false and the third is true, so the result is true.
        return primaryHeatSourceActive.isSelected() & heatPrimarySourcesList.getSelectedValue() != null |
                peakHeatSourceActive.isSelected() & heatPeakSourcesList.getSelectedValue() != null |
                peakHeatSourceActive.isSelected() & heatPowerGridPeakSource.isSelected();
    }

    /**
     * The peak source is the power grid, so checking it is enough.
     */
    boolean isElectricSourceSelected() {
        // The parentheses group the primary term. An unchecked primary box or an empty selection
        // is then offset by a checked grid box.
        return (primaryElectricSourceActive.isSelected() & electricPrimarySourcesList.getSelectedValue() != null) | peakElectricSourceActive.isSelected();
    }

    private final ElectricAndHeatBalanceEditPresenter presenter;
    // Variables declaration
    private final JPanel heatPanel = new JPanel();
    private final JCheckBox primaryHeatSourceActive = new JCheckBox();
    private final JCheckBox peakHeatSourceActive = new JCheckBox();
    private final JLabel heatSourcesLabel = new JLabel();
    /**
     * The source lists are created on a DefaultListModel because fill casts their model to that
     * type when it appends.
     */
    private final JList heatPrimarySourcesList = new JList(new DefaultListModel());
    private final JList heatPeakSourcesList = new JList(new DefaultListModel());
    private final JRadioButton ozeHeatPeakSource = new JRadioButton();
    private final JRadioButton heatPowerGridPeakSource = new JRadioButton();
    private final JTextField heatPowerGridMaxPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JLabel kW = new JLabel();
    private final JLabel heatSourceTypeLabel = new JLabel();
    /**
     * Offers every HeatSourceType constant, and the first one starts selected.
     */
    private final JComboBox heatSourceType = new JComboBox(new DefaultComboBoxModel(HeatSourceType.values()));
    private final JComboBox heatAccuChoice = new JComboBox(new DefaultComboBoxModel(HeatAccuChoice.values()));
    private final JTextField heatAcumulatorCapacity = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField acumulatorWaterTempDifference = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField pipeDiameter = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField accumulatorMaxTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JCheckBox heaterPresent = new JCheckBox();
    private final JTextField heaterPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JPanel heatInstallationPanel = new JPanel();
    private final JTextField heatingInstallationPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField nominalInputTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField nominalOutputTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JCheckBox primaryElectricSourceActive = new JCheckBox();
    private final JCheckBox peakElectricSourceActive = new JCheckBox();
    private final JLabel electricSourcesLabel = new JLabel();
    private final JList electricPrimarySourcesList = new JList(new DefaultListModel());
    private final JLabel electricPoweGridLabel = new JLabel();
    private final JTextField electricPowerGridMaxPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JLabel electricGridkWLabel = new JLabel();
    private final JComboBox electricAccumulatorChoice = new JComboBox(new DefaultComboBoxModel(ElectricAccuChoice.values()));
    private final JTextField electricAccumulatorCapacity = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField daysOfAccumulatorSupply = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    // End of variables declaration
}
