/*
 * Modal Swing dialog for editing a cogeneration unit: fuel type, biogas heating value, control
 * type and four numeric generator parameters. A presenter fills it through the setters before it
 * is shown and reads it back through the getters when OK is pressed. OK calls the presenter's
 * editionComplete and closes only if that call returns normally; any exception is shown in an
 * error dialog and the form stays open. Choosing a fuel switches the biogas heating value combo on
 * or off, and the four numeric fields filter typed keys to non-negative reals.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.util.KeyEventFilters;

/**
 * Formularz edycji parametrów agregatu kogeneracyjnego.
 */
final class CHPEditView extends EscapeJDialog {

    /**
     * The null owner and the true flag make the dialog modal and ownerless, so showing it blocks
     * the caller until it closes. The component fields are built by their initializers, which run
     * after the super call and before this body, so initComponents can lay them out; the presenter
     * is only used later by the OK handler.
     */
    CHPEditView(CHPEditPresenter presenter) {
        super((Frame)null, true);
        this.presenter = presenter;
        initComponents();
    }
    
    /**
     * The combo model is built from ControlType.values() and it is not editable, so the selected
     * item is always one of those constants.
     */
    ControlType getControlType() {
        return (ControlType) controlType.getSelectedItem();
    }

    /**
     * The combo is not editable, so a value that is not in its list leaves the current selection
     * unchanged.
     */
    void setControlType(ControlType controlType) {
        this.controlType.setSelectedItem(controlType);    
    };
    
    public FuelType getFuelType() {
        return (FuelType) fuelType.getSelectedItem();
    }

    /**
     * A programmatic selection also fires the combo's action event, so fuelTypeSelectionChanged
     * runs and the biogas combo's enabled state follows the new fuel.
     */
    public void setFuelType(FuelType type) {
        fuelType.setSelectedItem(type);        
    }

    /**
     * The getters return trimmed raw text and leave parsing and validation to the caller; an empty
     * field gives "".
     */
    String getElectricPower() {
        return electricPower.getText().trim();
    }
    
    void setElectricPower(String value) {
        electricPower.setText(value);    
    }

    String getTechnicalMinimum() {
        return technicalMinimum.getText().trim();
    }
    
    void setTechnicalMinimum(String value) {
        technicalMinimum.setText(value);
    }

    String getHeatPower() {
        return heatPower.getText().trim();
    }
    
    void setHeatPower(String value) {
        heatPower.setText(value);    
    }

    String getElectricEfficiency() {
        return electricEfficiency.getText().trim();
    }
    
    void setElectricEfficiency(String value) {
        electricEfficiency.setText(value);
    }
   
    /**
     * Positions come from gridx and gridy, not from the order of the add calls. In the central
     * panel, row 0 holds fuel, row 1 the biogas heating value, row 2 the control type, and from
     * row 3 the generator panel spans three columns. Inside the generator panel the rows are
     * electric power, heat power, technical minimum and electric efficiency, with the unit labels
     * in column 2.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        JPanel centralPanel = new JPanel();
        JLabel controlTypeLabel = new JLabel();
        JPanel generatorPanel = new JPanel();
        JLabel efficiencyLabel = new JLabel();
        JLabel minimumLabel = new JLabel();
        JLabel electricPowerLabel = new JLabel();
        JLabel kWLabel1 = new JLabel();
        JLabel heatPowerLabel = new JLabel();
        JLabel kWLabel2 = new JLabel();
        JLabel percentLabel = new JLabel();
        JLabel jLabel1 = new JLabel();
        JLabel fuelTypeLabel = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Agregat kogeneracyjny");
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new GridBagLayout());

        controlTypeLabel.setText("Sposób sterowania");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(controlTypeLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(controlType, gridBagConstraints);

        generatorPanel.setBorder(BorderFactory.createTitledBorder("Parametry generatora"));
        generatorPanel.setToolTipText("");
        generatorPanel.setLayout(new GridBagLayout());

        efficiencyLabel.setText("Sprawność wytwarzania energii elektrycznej");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        generatorPanel.add(efficiencyLabel, gridBagConstraints);

        // All four numeric fields share onKeyTyped, which runs on top of the CustomTextField
        // filter each field was built with.
        electricEfficiency.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onKeyTyped(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        generatorPanel.add(electricEfficiency, gridBagConstraints);

        minimumLabel.setText("Techniczne minimum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        generatorPanel.add(minimumLabel, gridBagConstraints);

        technicalMinimum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onKeyTyped(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx widens the field's preferred size by 106 pixels. This sets the width of column 1,
        // and the other fields there fill it horizontally.
        gridBagConstraints.ipadx = 106;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        generatorPanel.add(technicalMinimum, gridBagConstraints);

        electricPower.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onKeyTyped(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 106;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        generatorPanel.add(electricPower, gridBagConstraints);

        electricPowerLabel.setText("Moc elektryczna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        generatorPanel.add(electricPowerLabel, gridBagConstraints);

        kWLabel1.setText("kW");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        generatorPanel.add(kWLabel1, gridBagConstraints);

        heatPowerLabel.setText("Moc cieplna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        generatorPanel.add(heatPowerLabel, gridBagConstraints);

        heatPower.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onKeyTyped(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        generatorPanel.add(heatPower, gridBagConstraints);

        kWLabel2.setText("kW");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        generatorPanel.add(kWLabel2, gridBagConstraints);

        percentLabel.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        generatorPanel.add(percentLabel, gridBagConstraints);

        jLabel1.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        generatorPanel.add(jLabel1, gridBagConstraints);

        // gridheight 4 reserves rows 3 to 6 of the central panel for the generator panel, below
        // the control type row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(generatorPanel, gridBagConstraints);

        fuelTypeLabel.setText("Rodzaj paliwa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(fuelTypeLabel, gridBagConstraints);

        fuelType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fuelTypeSelectionChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(fuelType, gridBagConstraints);

        jLabel2.setText("Wartość opałowa biogazu");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(jLabel2, gridBagConstraints);

        // An HTML label is used so that the cubic-metre exponent is drawn as a superscript.
        jLabel3.setText("<html>kWh/m<sup>3</sup></html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(jLabel3, gridBagConstraints);

        // The combo is editable so that a value outside the preset list can be typed. It starts
        // disabled, and only fuelTypeSelectionChanged enables it, when the chosen fuel reports
        // isBiogas.
        biogasHeatingValue.setEditable(true);
        biogasHeatingValue.setEnabled(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(biogasHeatingValue, gridBagConstraints);

        getContentPane().add(centralPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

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

        GUIUtils.packCentred(this, 381, 294);
    }//GEN-END:initComponents

    /**
     * editionComplete runs first, so a thrown exception skips close() and leaves the user's input
     * in place to correct.
     */
    private void okClicked(ActionEvent evt) {//GEN-FIRST:event_okClicked
        try {
            presenter.editionComplete();
            close();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_okClicked

    private void cancelClicked(ActionEvent evt) {//GEN-FIRST:event_cancelClicked
        close();
    }//GEN-LAST:event_cancelClicked

    /**
     * This is a shared keyTyped handler for the electric power, heat power, technical minimum and
     * electric efficiency fields.
     */
    private void onKeyTyped(KeyEvent evt) {//GEN-FIRST:event_onKeyTyped
        KeyEventFilters.nonNegativeReal(evt);
    }//GEN-LAST:event_onKeyTyped

    /**
     * The biogas combo is enabled exactly when the selected fuel is biogas; for any other fuel it
     * is disabled, but its text is kept.
     */
    private void fuelTypeSelectionChanged(ActionEvent evt) {//GEN-FIRST:event_fuelTypeSelectionChanged
        biogasHeatingValue.setEnabled(getFuelType().isBiogas());
    }//GEN-LAST:event_fuelTypeSelectionChanged
    
    /**
     * The combo is editable, so a string that is not in the list is still accepted and shown as
     * the current value.
     */
    void setBiogasHeatingValue(String value) {
        biogasHeatingValue.setSelectedItem(value);
    }

    /**
     * This replaces the whole model, then selects "" so that the field starts blank instead of on
     * the first preset. Call it before setBiogasHeatingValue, because the new model discards any
     * earlier selection.
     */
    void setBiogasHeatingValues(String[] values) {
        biogasHeatingValue.setModel(new DefaultComboBoxModel<>(values));
        biogasHeatingValue.setSelectedItem("");
    }

    /**
     * In the editable combo the selected item may be typed text, so it is turned into a String and
     * trimmed before the presenter parses it.
     */
    String getBiogasHeatingValue() {
        return biogasHeatingValue.getSelectedItem().toString().trim();
    }

    /**
     * The dialog is hidden before dispose, which ends the modal wait in the code that showed it
     * and releases the window resources. The OK and cancel paths use this; the title-bar close
     * button goes through DISPOSE_ON_CLOSE.
     */
    private void close() {
        setVisible(false);
        dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private final JComboBox biogasHeatingValue = new JComboBox<>();
    /**
     * The combo lists the enum constants in declaration order, and the first one is selected
     * initially.
     */
    private final JComboBox controlType = new JComboBox<>(new DefaultComboBoxModel(ControlType.values()));
    private final JTextField electricEfficiency = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electricPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JComboBox fuelType = new JComboBox<>(new DefaultComboBoxModel(FuelType.values()));
    private final JTextField heatPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private JLabel jLabel2;
    private JLabel jLabel3;
    private final JTextField technicalMinimum = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    // End of variables declaration//GEN-END:variables
    private final CHPEditPresenter presenter;
    
}
