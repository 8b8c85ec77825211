/*
 * Builds a modal dialog for editing heat-balance inputs. Its inputs are whether a primary and a
 * peak heat source are used, which listed source is picked for each, a heating-grid alternative
 * for the peak role with its connection power and source type, heating-installation power and
 * temperatures, and heat-accumulator parameters that are either chosen automatically or typed in.
 * A presenter fills the dialog through the package-private setters and reads it through the
 * matching getters, which return trimmed strings or the selected list and combo items. Private
 * handlers derive which dependent controls are enabled from the checkboxes, the peak radio buttons
 * and the accumulator combo box. Several setters call those handlers directly, because selecting a
 * control from code does not fire an action event. OK closes the dialog only after the presenter's
 * editionComplete returns without throwing.
 */
package pl.calmero.oze.algorithm.balance;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.algorithm.selection.HeatSourceType;
import pl.calmero.oze.algorithm.selection.Selection;

public class HeatBalanceEditView extends EscapeJDialog {

    /**
     * Instance field initializers run before this body, so every widget field already exists when
     * initComponents wires it up. The presenter is assigned first so that handlers reaching it
     * find it set.
     */
    HeatBalanceEditView(HeatBalanceEditPresenter presenter) {
        // The dialog has no owner frame and is modal, so a caller that shows it is blocked until
        // close() hides and disposes it.
        super((JFrame) null, true);
        this.presenter = presenter;
        initComponents();
    }

    boolean isOZEHeatPeakSourceActive() {
        return ozeHeatPeakSource.isSelected();
    }

    /**
     * The two peak radio buttons share one ButtonGroup. Inside a group the call that passes true
     * decides the selection, while setSelected(false) on the selected member leaves it selected.
     * The branch then switches between the grid-only controls and the peak list. It does not look
     * at the peak checkbox or the kW label, so calling setPeakHeatSourceActive afterwards
     * re-derives every enable state from both the checkbox and the radios.
     */
    void setOZEHeatPeakSourceActive(boolean value) {
        ozeHeatPeakSource.setSelected(value);
        heatPowerGridPeakSource.setSelected(!value);

        if (ozeHeatPeakSource.isSelected()) {
            heatPowerGridPeakSource.setSelected(false);
            heatPowerGridMaxPower.setEnabled(false);
            heatSourceTypeLabel.setEnabled(false);
            heatSourceType.setEnabled(false);
            heatPeakSourcesList.setEnabled(true);
        } else {
            heatPowerGridPeakSource.setSelected(true);
            heatPowerGridMaxPower.setEnabled(true);
            heatSourceTypeLabel.setEnabled(true);
            heatSourceType.setEnabled(true);
            heatPeakSourcesList.setEnabled(false);
        }
    }

    boolean isHeatPowerGridPeakSourceActive() {
        return heatPowerGridPeakSource.isSelected();
    }

    /**
     * Mirror of setOZEHeatPeakSourceActive: passing true selects the grid radio and enables the
     * grid's power field, source-type label and combo box, while disabling the peak source list.
     */
    void setHeatPowerGridPeakSourceActive(boolean active) {
        ozeHeatPeakSource.setSelected(!active);
        heatPowerGridPeakSource.setSelected(active);

        if (heatPowerGridPeakSource.isSelected()) {
            ozeHeatPeakSource.setSelected(false);
            heatPowerGridMaxPower.setEnabled(true);
            heatSourceTypeLabel.setEnabled(true);
            heatSourceType.setEnabled(true);
            heatPeakSourcesList.setEnabled(false);
        } else {
            ozeHeatPeakSource.setSelected(true);
            heatPowerGridMaxPower.setEnabled(false);
            heatSourceTypeLabel.setEnabled(false);
            heatSourceType.setEnabled(false);
            heatPeakSourcesList.setEnabled(true);
        }
    }

    boolean isPrimaryHeatSourceActive() {
        return primaryHeatSourceActive.isSelected();
    }

    /**
     * setSelected on a checkbox fires no ActionEvent, so the click handler is invoked by hand with
     * a null event, which it never reads. Without this call the label and the primary list would
     * keep their old enabled state.
     */
    void setPrimaryHeatSourceActive(boolean value) {
        primaryHeatSourceActive.setSelected(value);
        primaryHeatSourceActiveClicked(null);
    }

    boolean isPeakHeatSourceActive() {
        return peakHeatSourceActive.isSelected();
    }

    /**
     * As with the primary checkbox, the handler is called directly so the radios, grid fields and
     * peak list follow the new checkbox state.
     */
    void setPeakHeatSourceActive(boolean value) {
        peakHeatSourceActive.setSelected(value);
        peakHeatSourceActiveClicked(null);
    }

    /**
     * Choices offered by the accumulator combo box. toString supplies the visible label.
     * Declaration order puts automatic first, so the combo starts on it, which matches the
     * accumulator fields starting disabled.
     */
    enum HeatAccuChoice {

        automatic("Dobierz automatycznie"), manual("Wprowadź");
        private final String name;

        HeatAccuChoice(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Lays out centralPanel as a grid. Row 0 holds the primary and peak checkboxes, row 1 the
     * sources label and the grid-power panel, row 2 the primary and peak source lists, and row 3
     * the accumulator panel (left) and the heating-installation panel (right). The OK and Cancel
     * buttons sit below in a right-aligned strip.
     */
    private void initComponents() {

        // Keeps the two peak radio buttons mutually exclusive; it is referenced only while
        // building the layout.
        ButtonGroup buttonGroup1 = new ButtonGroup();
        JPanel powerGridPanel = new JPanel();
        JLabel inputTempLabel = new JLabel();
        JLabel unit5 = new JLabel();
        JLabel unit6 = new JLabel();
        JLabel outputTempLabel = new JLabel();
        JLabel heatingPowerLabel = new JLabel();
        JLabel jLabel2 = new JLabel();
        JScrollPane primarySourceScroll = new JScrollPane();
        JScrollPane peakSourceScroll = new JScrollPane();
        JPanel accumulatorPanel = new JPanel();
        JLabel waterTempDifferenceLabel = new JLabel();
        JLabel accumulatorCapacityLabel = new JLabel();
        JLabel pipeDiemeterLabel = new JLabel();
        JLabel maxTemperatureLebal = new JLabel();
        JLabel unit1 = new JLabel();
        JLabel unit2 = new JLabel();
        JLabel unit3 = new JLabel();
        JLabel unit4 = new JLabel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        // Closing the window disposes it without calling the presenter, just as Cancel does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Bilans ciepła");

        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new GridBagLayout());

        heatSourcesLabel.setText("Źródła:");
        // Starts disabled together with the primary list, and only primaryHeatSourceActiveClicked
        // switches it on.
        heatSourcesLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(heatSourcesLabel, gridBagConstraints);

        // The peak checkbox heads the right-hand column at (1,0), above the grid panel and the
        // peak list.
        peakHeatSourceActive.setText("Źródło szczytowe");
        peakHeatSourceActive.setActionCommand("");
        peakHeatSourceActive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                peakHeatSourceActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(peakHeatSourceActive, gridBagConstraints);

        primaryHeatSourceActive.setText("Źródło podstawowe");
        primaryHeatSourceActive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                primaryHeatSourceActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(primaryHeatSourceActive, gridBagConstraints);

        powerGridPanel.setLayout(new GridBagLayout());

        buttonGroup1.add(ozeHeatPeakSource);
        // Preselecting the peak-source radio gives the group a selection from the start. Both
        // radios stay disabled until the peak checkbox is checked.
        ozeHeatPeakSource.setSelected(true);
        ozeHeatPeakSource.setText("Źródła OZE lub konwencjonalne");
        ozeHeatPeakSource.setActionCommand("");
        ozeHeatPeakSource.setEnabled(false);
        ozeHeatPeakSource.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                heatPeakSourceClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        powerGridPanel.add(ozeHeatPeakSource, gridBagConstraints);

        // Row 1 of the grid panel places this radio, the connection-power field at column 1 and
        // the kW unit at column 2 side by side.
        buttonGroup1.add(heatPowerGridPeakSource);
        heatPowerGridPeakSource.setText("Sieć ciepłownicza sezonowa - moc przyłączeniowa:");
        heatPowerGridPeakSource.setEnabled(false);
        heatPowerGridPeakSource.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                heatPeakSourceClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        powerGridPanel.add(heatPowerGridPeakSource, gridBagConstraints);

        heatSourceTypeLabel.setText("Producent");
        heatSourceTypeLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        powerGridPanel.add(heatSourceTypeLabel, gridBagConstraints);

        // The source-type combo box starts disabled and is enabled only while the peak checkbox is
        // checked and the grid radio is selected.
        heatSourceType.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        powerGridPanel.add(heatSourceType, gridBagConstraints);

        heatPowerGridMaxPower.setEnabled(false);
        heatPowerGridMaxPower.setMinimumSize(new Dimension(126, 20));
        heatPowerGridMaxPower.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        powerGridPanel.add(heatPowerGridMaxPower, gridBagConstraints);

        kW.setText("kW");
        kW.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        powerGridPanel.add(kW, gridBagConstraints);

        // The grid panel fills cell (1,1) between the peak checkbox and the peak source list.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(powerGridPanel, gridBagConstraints);

        // This is the panel that setHeatingInstallationPanelVisible(false) removes from
        // centralPanel.
        heatInstallationPanel.setBorder(BorderFactory.createTitledBorder("Instalacja grzewcza"));
        heatInstallationPanel.setLayout(new GridBagLayout());

        inputTempLabel.setText("Nominalna temperatura zasilania");
        inputTempLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(inputTempLabel, gridBagConstraints);

        // The supply and return temperatures start at 90 and 70. The presenter's setters may
        // overwrite them.
        nominalInputTemperature.setText("90");
        nominalInputTemperature.setMinimumSize(new Dimension(126, 20));
        nominalInputTemperature.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(nominalInputTemperature, gridBagConstraints);

        unit5.setText("°C");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(unit5, gridBagConstraints);

        unit6.setText("°C");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(unit6, gridBagConstraints);

        nominalOutputTemperature.setText("70");
        nominalOutputTemperature.setMinimumSize(new Dimension(126, 20));
        nominalOutputTemperature.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(nominalOutputTemperature, gridBagConstraints);

        outputTempLabel.setText("Nominalna temperatura powrotu");
        outputTempLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(outputTempLabel, gridBagConstraints);

        heatingPowerLabel.setText("Moc nominalna dla ogrzewania");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(heatingPowerLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(heatingInstallationPower, gridBagConstraints);

        jLabel2.setText("kW");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatInstallationPanel.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(heatInstallationPanel, gridBagConstraints);

        // This replaces the model created at field initialization with another DefaultListModel.
        // The list setters cast the model to DefaultListModel, so any model installed here must
        // stay of that type.
        heatPrimarySourcesList.setModel(new DefaultListModel());
        heatPrimarySourcesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Enabled only through the primary checkbox handler.
        heatPrimarySourcesList.setEnabled(false);
        primarySourceScroll.setViewportView(heatPrimarySourcesList);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(primarySourceScroll, gridBagConstraints);

        heatPeakSourcesList.setModel(new DefaultListModel());
        heatPeakSourcesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        heatPeakSourcesList.setEnabled(false);
        // The peak list gets the same replacement model as the primary list; its maximum size is
        // capped here.
        heatPeakSourcesList.setMaximumSize(new Dimension(80, 1200));
        peakSourceScroll.setViewportView(heatPeakSourcesList);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(peakSourceScroll, gridBagConstraints);

        // The accumulator panel puts the choice combo box in row 0 across two columns. Rows 1 to 4
        // pair a label, a field and a unit.
        accumulatorPanel.setBorder(BorderFactory.createTitledBorder("Zasobnik ciepła"));
        accumulatorPanel.setLayout(new GridBagLayout());

        waterTempDifferenceLabel.setText("Różnica temperatur zasobnika");
        waterTempDifferenceLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(waterTempDifferenceLabel, gridBagConstraints);

        accumulatorCapacityLabel.setText("Pojemność zasobnika");
        accumulatorCapacityLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(accumulatorCapacityLabel, gridBagConstraints);

        pipeDiemeterLabel.setText("Średnica rury dolotowej do zasobnika");
        pipeDiemeterLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(pipeDiemeterLabel, gridBagConstraints);

        maxTemperatureLebal.setText("Maksymalna temperatura zasobnika");
        maxTemperatureLebal.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(maxTemperatureLebal, gridBagConstraints);

        // The accumulator fields all start disabled to agree with the initial automatic choice;
        // accuChoiceChanged enables them for the manual choice.
        accumulatorMaxTemperature.setEnabled(false);
        accumulatorMaxTemperature.setMinimumSize(new Dimension(126, 20));
        accumulatorMaxTemperature.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(accumulatorMaxTemperature, gridBagConstraints);

        pipeDiameter.setEnabled(false);
        pipeDiameter.setMinimumSize(new Dimension(126, 20));
        pipeDiameter.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(pipeDiameter, gridBagConstraints);

        acumulatorWaterTempDifference.setEnabled(false);
        acumulatorWaterTempDifference.setMinimumSize(new Dimension(126, 20));
        acumulatorWaterTempDifference.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(acumulatorWaterTempDifference, gridBagConstraints);

        heatAcumulatorCapacity.setEnabled(false);
        heatAcumulatorCapacity.setMinimumSize(new Dimension(126, 20));
        heatAcumulatorCapacity.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(heatAcumulatorCapacity, gridBagConstraints);

        unit1.setText("<html>dm<sup>3</sup></html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(unit1, gridBagConstraints);

        unit2.setText("°C");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(unit2, gridBagConstraints);

        unit3.setText("mm");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(unit3, gridBagConstraints);

        unit4.setText("°C");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(unit4, gridBagConstraints);

        // Any selection made by the user in the combo box re-runs accuChoiceChanged.
        heatAccuChoice.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                accuChoiceChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        accumulatorPanel.add(heatAccuChoice, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(accumulatorPanel, gridBagConstraints);

        getContentPane().add(centralPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The icon images are loaded as classpath resources, so they must be packaged at these
        // paths.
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
                cancelClicked(evt);
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        GUIUtils.packCentred(this, 793, 580);
    }

    /**
     * If editionComplete throws, for example on input the presenter rejects, the error is shown
     * and close() is skipped, so the dialog stays open with the user's entries intact.
     */
    private void okClicked(ActionEvent evt) {
       try {
           presenter.editionComplete();
           close();
       } catch (Exception e) {
           GUIUtils.showErrorDialog(e);
       }
    }

    /**
     * Closes the dialog without notifying the presenter, so nothing entered is handed on.
     */
    private void cancelClicked(ActionEvent evt) {
        close();
    }

    /**
     * Ties the sources label and the primary list to the primary checkbox.
     */
    private void primaryHeatSourceActiveClicked(ActionEvent evt) {
        heatSourcesLabel.setEnabled(primaryHeatSourceActive.isSelected());
        heatPrimarySourcesList.setEnabled(primaryHeatSourceActive.isSelected());
    }

    /**
     * Recomputes every peak-related enable state from the checkbox and the current radio
     * selection. Example: checked with the grid radio selected gives active=true and
     * gridSelected=true, so the power field, kW, the type label and the type combo are enabled and
     * the peak list is disabled. Unchecked gives active=false, which disables all of them
     * whichever radio is selected.
     */
    private void peakHeatSourceActiveClicked(ActionEvent evt) {
        boolean active = peakHeatSourceActive.isSelected();
        ozeHeatPeakSource.setEnabled(active);
        heatPowerGridPeakSource.setEnabled(active);
        boolean gridSelected = heatPowerGridPeakSource.isSelected();
        // The non-short-circuit & evaluates both operands, which gives the same result as && here
        // because the reads have no side effects.
        heatPowerGridMaxPower.setEnabled(active & gridSelected);
        kW.setEnabled(active & gridSelected);
        heatSourceTypeLabel.setEnabled(active & gridSelected);
        heatSourceType.setEnabled(active & gridSelected);
        heatPeakSourcesList.setEnabled(active & ozeHeatPeakSource.isSelected());
    }

    /**
     * Appends to the current model without clearing it, so a second call adds duplicates after the
     * first entries. A non-empty list gets its first element selected. An empty list leaves
     * nothing selected initially, so getSelectedHeatPrimarySource then returns null.
     */
    void setHeatPrimarySourcesList(List<?> list) {
        for (Object o : list) {
            ((DefaultListModel) heatPrimarySourcesList.getModel()).addElement(o);
        }
        if (!list.isEmpty()) {
            heatPrimarySourcesList.setSelectedIndex(0);
        }
    }

    /**
     * Returns null when nothing is selected. It throws ClassCastException if the list was filled
     * with objects other than Selection.
     */
    Selection getSelectedHeatPrimarySource() {
        return (Selection) heatPrimarySourcesList.getSelectedValue();
    }

    /**
     * JList matches the value by equals and scrolls to it. A null value or one not present in the
     * list clears the selection.
     */
    void setSelectedHeatPrimarySource(Selection value) {
        heatPrimarySourcesList.setSelectedValue(value, true);
    }

    /**
     * Same contract as the primary getter: null when nothing is selected, and a cast failure for
     * non-Selection elements.
     */
    Selection getSelectedHeatPeakSource() {
        return (Selection) heatPeakSourcesList.getSelectedValue();
    }

    void setSelectedHeatPeakSource(Selection value) {
        heatPeakSourcesList.setSelectedValue(value, true);
    }

    /**
     * The cast holds because the combo model is built only from HeatAccuChoice constants.
     */
    HeatAccuChoice getHeatAccumulatoChoice() {
        return (HeatAccuChoice) heatAccuChoice.getSelectedItem();
    }

    /**
     * The handler is called explicitly so that the four accumulator fields match the choice
     * whether or not the combo box fires its own event for this change.
     */
    void setHeatAccumulatorChoice(HeatAccuChoice c) {
        heatAccuChoice.setSelectedItem(c);
        accuChoiceChanged(null);
    }

    /**
     * Same as setHeatPrimarySourcesList: it appends without clearing and selects index 0 only when
     * the list is non-empty.
     */
    void setHeatPeakSourcesList(List<?> list) {
        for (Object o : list) {
            ((DefaultListModel) heatPeakSourcesList.getModel()).addElement(o);
        }
        if (!list.isEmpty()) {
            heatPeakSourcesList.setSelectedIndex(0);
        }
    }

    /**
     * Each getter trims the field text, so a blank field yields an empty string; parsing and
     * validation are left to the caller.
     */
    String getHeatPowerGridMaxPower() {
        return heatPowerGridMaxPower.getText().trim();
    }

    /**
     * Each setter stores the value as given, without trimming.
     */
    void setHeatPowerGridMaxPower(String value) {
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

    /**
     * The model holds HeatSourceType.values(), so the first constant is selected until
     * setHeatSourceType chooses another. A value not in the model is not added to the list.
     */
    HeatSourceType getHeatSourceType() {
        return (HeatSourceType) heatSourceType.getSelectedItem();
    }

    void setHeatSourceType(HeatSourceType type) {
        heatSourceType.setSelectedItem(type);
    }

    /**
     * The radios can only be clicked while enabled, which happens only when the peak checkbox is
     * checked, so this handler does not need to read the checkbox. Example: clicking the grid
     * radio gives active=false, which enables the power field, kW, the type label and the combo
     * box and disables the peak list.
     */
    private void heatPeakSourceClicked(ActionEvent evt) {
        boolean active = ozeHeatPeakSource.isSelected();
        heatPowerGridMaxPower.setEnabled(!active);
        kW.setEnabled(!active);
        heatSourceTypeLabel.setEnabled(!active);
        heatSourceType.setEnabled(!active);
        heatPeakSourcesList.setEnabled(active);
    }

    /**
     * Comparing with == is exact for enum constants. Only the manual choice enables the four
     * accumulator fields; automatic disables them.
     */
    private void accuChoiceChanged(ActionEvent evt) {
        boolean enabled = heatAccuChoice.getSelectedItem()==HeatAccuChoice.manual;
        heatAcumulatorCapacity.setEnabled(enabled);
        accumulatorMaxTemperature.setEnabled(enabled);
        acumulatorWaterTempDifference.setEnabled(enabled); 
        pipeDiameter.setEnabled(enabled);
    }

    /**
     * Hides the dialog and then disposes it, releasing its native resources; for this modal dialog
     * that also returns control to the code that showed it.
     */
    void close() {
        setVisible(false);
        dispose();
    }

    /**
     * & binds tighter than |, so the result is true if any of three conditions holds. The first is
     * the primary checkbox checked with a primary list selection. The second is the peak checkbox
     * checked with a peak list selection. The third is the peak checkbox checked with the grid
     * radio selected. Example: peak checked, grid selected and both lists empty gives true through
     * the third term alone.
     */
    boolean isHeatSourceSelected() {
        return primaryHeatSourceActive.isSelected() & heatPrimarySourcesList.getSelectedValue() != null |
                peakHeatSourceActive.isSelected() & heatPeakSourcesList.getSelectedValue() != null |
                peakHeatSourceActive.isSelected() & heatPowerGridPeakSource.isSelected();
    }

    // Hiding removes the panel from the dialog; it is never added back.
    void setHeatingInstallationPanelVisible(boolean visible) {
        // Removing a component that is no longer a child does nothing, so repeated calls with
        // false do no harm.
        if (!visible) {
            centralPanel.remove(heatInstallationPanel);
        }
    }

    // The panel stays displayable only while it is still attached to the dialog.
    boolean isHeatingInstallationPanelVisible() {
        return heatInstallationPanel.isDisplayable();
    }
    /**
     * Called back through editionComplete when OK is pressed.
     */
    private final HeatBalanceEditPresenter presenter;
    // Variables declaration
    private final JTextField accumulatorMaxTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField acumulatorWaterTempDifference = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JPanel centralPanel = new JPanel();
    /**
     * A DefaultComboBoxModel built from a non-empty array selects its first element, so the combo
     * box starts on automatic.
     */
    private final JComboBox heatAccuChoice = new JComboBox(new DefaultComboBoxModel(HeatAccuChoice.values()));
    private final JTextField heatAcumulatorCapacity = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JPanel heatInstallationPanel = new JPanel();
    /**
     * The model created here is replaced by initComponents before the dialog is shown.
     */
    private final JList heatPeakSourcesList = new JList(new DefaultListModel());
    private final JTextField heatPowerGridMaxPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Joined with ozeHeatPeakSource in one ButtonGroup by initComponents.
     */
    private final JRadioButton heatPowerGridPeakSource = new JRadioButton();
    private final JList heatPrimarySourcesList = new JList(new DefaultListModel());
    private final JComboBox heatSourceType = new JComboBox(new DefaultComboBoxModel(HeatSourceType.values()));
    private final JLabel heatSourceTypeLabel = new JLabel();
    private final JLabel heatSourcesLabel = new JLabel();
    private final JTextField heatingInstallationPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JLabel kW = new JLabel();
    private final JTextField nominalInputTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField nominalOutputTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JRadioButton ozeHeatPeakSource = new JRadioButton();
    private final JCheckBox peakHeatSourceActive = new JCheckBox();
    private final JTextField pipeDiameter = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JCheckBox primaryHeatSourceActive = new JCheckBox();
    // End of variables declaration
}
