/*
 * A Swing dialog for editing the inputs of a cooling demand: annual demand in kWh, whether cooling
 * runs only outside the heating season, a boundary temperature, three installation efficiencies,
 * an ESEER factor and a list of rooms. Values go in and out as strings through the package-private
 * setters and trimmed getters. Each "..." button fills its field from a helper dialog's static
 * showDialog result. Room changes go to the presenter first, by list index, and are then copied
 * into the list model, so the model's order must match the presenter's room order. OK calls
 * presenter.editionComplete and closes the dialog only if that call does not throw.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.NumberedListModel;
import pl.calmero.oze.algorithm.demand.heating.RegulationView;

/**
 * Reports to one presenter. The text fields, radio buttons and list are built in field
 * initializers and every other component in initComponents.
 */
final class CoolingEditView extends EscapeJDialog {
    
    private final CoolingEditPresenter presenter;
    
    
    /**
     * The JFrame cast selects the owner-frame constructor overload for a null owner. Field
     * initializers have already run when initComponents is called, so the final fields it places
     * already exist.
     */
    CoolingEditView(final CoolingEditPresenter p) {
        super((JFrame) null, true);
        presenter = p;
        initComponents();
    }

    
    /**
     * Only trims the text and does no parsing, so a field holding only spaces returns an empty
     * string.
     */
    String getAnualDemand() {
        return anualDemand.getText().trim();
    }
    
    
    void setAnualDemand(final String value) {
        anualDemand.setText(value);
    }
    
    
    /**
     * Appends every element as it is, without clearing what the model already holds. It then
     * selects the first row so that Edit and Remove have a target. An empty argument skips the
     * selection.
     */
    void setList(final List<?> rooms) {
        // The cast works only because the list's NumberedListModel is a DefaultListModel.
        for(final Object r : rooms) {
            ((DefaultListModel) list.getModel()).addElement(r);
        }
        if(!rooms.isEmpty()) {
            list.setSelectedIndex(0);
        }
    }
    
    
    String getBoundTemp() {
        return boundaryTemperature.getText().trim();
    }
    
    
    void setBoundTemp(final String value) {
        boundaryTemperature.setText(value);
    }
    
    
    /**
     * Only the Yes button is read. The button group lets just one of Yes or No be selected, and
     * Yes starts selected.
     */
    boolean isStandardSeason() {
        return standardSeasonYes.isSelected();
    }
    
    
    /**
     * Selecting No deselects Yes through the button group. That fires Yes's change listener, which
     * enables the boundary temperature field. Selecting Yes disables it again.
     */
    void setStandardSeason(final boolean value) {
        if(value) {
            standardSeasonYes.setSelected(true);
        }
        else {
            standardSeansonNo.setSelected(true);
        }
    }
    
    
    String getAccumulation() {
        return accumulation.getText().trim();
    }
    
    
    void setAccumulation(final String value) {
        accumulation.setText(value);
    }
    
    
    String getRegulation() {
        return regulation.getText().trim();
    }
    
    
    void setRegulation(final String value) {
        regulation.setText(value);
    }
    
    
    String getDistribution() {
        return distribution.getText().trim();
    }
    
    
    void setDistribution(final String value) {
        distribution.setText(value);
    }
    
    
    /**
     * The ESEER field is built with the nonNegativeReal filter, like the demand and efficiency
     * fields.
     */
    String getEseer() {
        return eseer.getText().trim();
    }
    
    
    void setEseer(final String value) {
        eseer.setText(value);
    }
    
    
    /**
     * Builds the layout. The rows of the central grid, 0 to 5, hold the demand, the season choice,
     * the boundary temperature, the efficiency panel, the ESEER row and the rooms panel, and OK
     * and Cancel sit in the south of the content pane. Components are added in a different order
     * from their rows, so gridx and gridy decide where each one goes, not the order of the add
     * calls.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup = new javax.swing.ButtonGroup();
        centralPanel = new javax.swing.JPanel();
        damendLabel = new javax.swing.JLabel();
        kwhLabel = new javax.swing.JLabel();
        temperatureLabel = new javax.swing.JLabel();
        standardSeansinLabel = new javax.swing.JLabel();
        efficiencyPanel = new javax.swing.JPanel();
        accumulationLabel = new javax.swing.JLabel();
        distributionLabel = new javax.swing.JLabel();
        regulationLabel = new javax.swing.JLabel();
        accumulationButton = new javax.swing.JButton();
        distributionButton = new javax.swing.JButton();
        regulationButton = new javax.swing.JButton();
        radioButtonsPanel = new javax.swing.JPanel();
        roomsPanel = new javax.swing.JPanel();
        plusMinusPanel = new javax.swing.JPanel();
        addRoom = new javax.swing.JButton();
        removeRoom = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        eseerPanel = new javax.swing.JPanel();
        eseerLabel = new javax.swing.JLabel();
        eseerButton = new javax.swing.JButton();
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog without calling the presenter, the
        // same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Zapotrzebowanie energii - chłodzenie");
        centralPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 4);
        // The demand field fills column 1 of row 0, and its kWh unit label goes in column 2.
        centralPanel.add(anualDemand, gridBagConstraints);

        damendLabel.setText("Zapotrzebowanie roczne na energię użytkową chłodzenia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        // Only the label column gets a nonzero weightx, so all spare width goes to column 0.
        // Because the labels are anchored EAST, they stay flush against their fields.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        centralPanel.add(damendLabel, gridBagConstraints);

        kwhLabel.setText("kWh");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 3);
        centralPanel.add(kwhLabel, gridBagConstraints);

        temperatureLabel.setText("Temperatura graniczna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Boundary temperature is row 2 even though it is added before the season row.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        centralPanel.add(temperatureLabel, gridBagConstraints);

        standardSeansinLabel.setText("Tylko poza sezonem grzewczym");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        centralPanel.add(standardSeansinLabel, gridBagConstraints);

        efficiencyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sprawność instalacji chłodzenia"));
        efficiencyPanel.setLayout(new java.awt.GridBagLayout());

        accumulationLabel.setText("Sprawność akumulacji");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        efficiencyPanel.add(accumulationLabel, gridBagConstraints);

        distributionLabel.setText("Sprawność dystrybucji");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        efficiencyPanel.add(distributionLabel, gridBagConstraints);

        regulationLabel.setText("Sprawność regulacji");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        efficiencyPanel.add(regulationLabel, gridBagConstraints);

        // Eight columns set the preferred width, since the field has no fill.
        accumulation.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        // With default constraints both grid positions are relative, so this field and the
        // accumulation button take the first free cells of row 0, next to the accumulation label.
        // The distribution and regulation rows set gridx and gridy explicitly.
        efficiencyPanel.add(accumulation, gridBagConstraints);

        regulation.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        efficiencyPanel.add(regulation, gridBagConstraints);

        distribution.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        efficiencyPanel.add(distribution, gridBagConstraints);

        accumulationButton.setText("...");
        accumulationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accumulationClicked(evt);
            }
        });
        efficiencyPanel.add(accumulationButton, new java.awt.GridBagConstraints());

        distributionButton.setText("...");
        distributionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                distributionClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        efficiencyPanel.add(distributionButton, gridBagConstraints);

        regulationButton.setText("...");
        regulationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regulationClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        efficiencyPanel.add(regulationButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // Spans columns 0 and 1 and fills horizontally, so the panel is as wide as the labels and
        // fields above it.
        centralPanel.add(efficiencyPanel, gridBagConstraints);

        buttonGroup.add(standardSeasonYes);
        // Yes is selected before its change listener is attached, so no event fires here. The
        // boundary temperature field is disabled explicitly further down to match.
        standardSeasonYes.setSelected(true);
        standardSeasonYes.setText("Tak");
        standardSeasonYes.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                // Keeps the boundary temperature field enabled only while No is selected.
                standardSeasonYesStateChanged(evt);
            }
        });
        radioButtonsPanel.add(standardSeasonYes);

        // Putting No in the same group as Yes makes the two exclusive.
        buttonGroup.add(standardSeansonNo);
        standardSeansonNo.setText("Nie");
        radioButtonsPanel.add(standardSeansonNo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        centralPanel.add(radioButtonsPanel, gridBagConstraints);

        roomsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Pomieszczenia"));
        roomsPanel.setLayout(new java.awt.BorderLayout(5, 5));

        // A right-aligned flow with no gaps keeps +, - and Edit together at the right edge under
        // the list.
        plusMinusPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 0, 0));

        addRoom.setText("+");
        addRoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRoom(evt);
            }
        });
        plusMinusPanel.add(addRoom);

        removeRoom.setText("-");
        removeRoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeRoom(evt);
            }
        });
        plusMinusPanel.add(removeRoom);

        editButton.setText("Edytuj...");
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editRoom(evt);
            }
        });
        plusMinusPanel.add(editButton);

        roomsPanel.add(plusMinusPanel, BorderLayout.SOUTH);

        // The list is a final field on a NumberedListModel, and the room handlers cast that model
        // to DefaultListModel.
        jScrollPane1.setViewportView(list);

        roomsPanel.add(jScrollPane1, BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Only the rooms panel has vertical weight, so any extra dialog height goes to the list.
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        centralPanel.add(roomsPanel, gridBagConstraints);

        // Starts disabled to match the initial Yes selection. After that, Yes's change listener
        // sets the enabled state.
        boundaryTemperature.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        centralPanel.add(boundaryTemperature, gridBagConstraints);

        eseerPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 2, 2));

        eseerLabel.setText("Współczynnik ESEER");
        eseerPanel.add(eseerLabel);

        eseer.setColumns(8);
        eseerPanel.add(eseer);

        eseerButton.setText("...");
        eseerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eseerClicked(evt);
            }
        });
        eseerPanel.add(eseerButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        // The ESEER panel spans columns 0 and 1 and right-aligns its label, field and button
        // inside that width.
        centralPanel.add(eseerPanel, gridBagConstraints);

        getContentPane().add(centralPanel, java.awt.BorderLayout.CENTER);

        buttonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png"))); // NOI18N
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okClicked(evt);
            }
        });
        buttonPanel.add(okButton);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png"))); // NOI18N
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelClicked(evt);
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        GUIUtils.packCentred(this, 492, 428);
    }
    
    
    /**
     * If editionComplete throws, close is skipped. The error dialog appears and the entered values
     * stay in place to be corrected.
     */
    private void okClicked(final java.awt.event.ActionEvent evt) {
        try {
            presenter.editionComplete();
            close();
        }
        catch(final Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    
    /**
     * Closes without calling the presenter.
     */
    private void cancelClicked(final java.awt.event.ActionEvent evt) {
        close();
    }
    
    
    /**
     * The presenter creates the room, and a null result adds nothing. Otherwise the room is
     * appended and selected. For example, with 3 rooms it lands at index 3, and index 3 is
     * selected.
     */
    private void addRoom(final java.awt.event.ActionEvent evt) {
        try {
            final Object room = presenter.createNew();
            if(room != null) {
                ((DefaultListModel) list.getModel()).addElement(room);
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        }
        catch(final Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    
    /**
     * The presenter removes first. If that throws, the model is left alone, so the list and the
     * presenter still hold the same rooms. Afterwards the same index stays selected if a room
     * moved up into it, otherwise the new last index. Removing index 2 of 3 leaves 2 rooms and
     * selects index 1. Removing index 0 of 3 selects index 0. Removing the only room gives -1, and
     * nothing is left to select.
     */
    private void removeRoom(final java.awt.event.ActionEvent evt) {
        try {
            final int index = list.getSelectedIndex();
            // -1 means nothing is selected, so the button does nothing.
            if(index != -1) {
                presenter.remove(index);
                final DefaultListModel model = (DefaultListModel) list.getModel();
                model.removeElementAt(index);
                list.setSelectedIndex(index < model.getSize() ? index : model.getSize() - 1);
            }
        }
        catch(final Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    
    private void standardSeasonYesStateChanged(final javax.swing.event.ChangeEvent evt) {
        boundaryTemperature.setEnabled(!standardSeasonYes.isSelected());
    }
    
    
    /**
     * A null result keeps the current text. Any other string replaces the field exactly as
     * returned, with no parsing.
     */
    private void accumulationClicked(final java.awt.event.ActionEvent evt) {
        final String value = AccumulationView.showDialog();
        if(value != null) {
            accumulation.setText(value);
        }
    }
    
    
    private void distributionClicked(final java.awt.event.ActionEvent evt) {
        final String value = DistributionView.showDialog();
        if(value != null) {
            distribution.setText(value);
        }
    }
    
    
    /**
     * The regulation picker comes from the heating package and is used the same way as the cooling
     * pickers.
     */
    private void regulationClicked(final java.awt.event.ActionEvent evt) {
        final String value = RegulationView.showDialog();
        if(value != null) {
            regulation.setText(value);
        }
    }
    
    
    private void eseerClicked(final java.awt.event.ActionEvent evt) {
        final String value = EseerView.showDialog();
        if(value != null) {
            eseer.setText(value);
        }
    }
    
    
    /**
     * Edits the selected room through the presenter by index and puts the returned object back in
     * the same row. A null return leaves the row unchanged, and with no selection the presenter is
     * never called.
     */
    private void editRoom(final java.awt.event.ActionEvent evt) {
        try {
            final int index = list.getSelectedIndex();
            if(index != -1) {
                final Object room = presenter.edit(index);
                if(room != null) {
                    ((DefaultListModel) list.getModel()).setElementAt(room, index);
                }
            }
        }
        catch(final Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    
    /**
     * Hides the dialog, then releases it. OK and Cancel both use this, and being package-visible
     * lets other code in the package close the dialog too.
     */
    void close() {
        setVisible(false);
        dispose();
    }
    
    
    private javax.swing.JButton accumulationButton;
    private javax.swing.JLabel accumulationLabel;
    /**
     * These final fields are built here so they exist before initComponents places them. Boundary
     * temperature uses the nonNegativeInteger filter and the other text fields use
     * nonNegativeReal.
     */
    private final javax.swing.JTextField accumulation = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField anualDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField boundaryTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private javax.swing.JButton addRoom;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel centralPanel;
    private javax.swing.JLabel damendLabel;
    private javax.swing.JButton distributionButton;
    private javax.swing.JLabel distributionLabel;
    private final javax.swing.JTextField distribution = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private javax.swing.JButton editButton;
    private javax.swing.JButton eseerButton;
    private javax.swing.JLabel eseerLabel;
    private javax.swing.JPanel eseerPanel;
    private final javax.swing.JTextField eseer = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private javax.swing.JPanel efficiencyPanel;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel kwhLabel;
    /**
     * The model must stay a DefaultListModel subtype, because setList and every room handler cast
     * to it.
     */
    private final javax.swing.JList list = new JList(new NumberedListModel());
    private javax.swing.JButton okButton;
    private javax.swing.JPanel plusMinusPanel;
    private javax.swing.JButton regulationButton;
    private javax.swing.JLabel regulationLabel;
    private final javax.swing.JTextField regulation = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private javax.swing.JPanel radioButtonsPanel;
    private javax.swing.JButton removeRoom;
    private javax.swing.JPanel roomsPanel;
    private final javax.swing.JRadioButton standardSeansonNo = new javax.swing.JRadioButton();
    private javax.swing.JLabel standardSeansinLabel;
    private final javax.swing.JRadioButton standardSeasonYes = new javax.swing.JRadioButton();
    private javax.swing.JLabel temperatureLabel;

}
