/*
 * Dialog where the heating input is edited: the season rule and boundary temperature, the nominal
 * load, the choice between annual usable heat with three efficiencies and the EKco building data,
 * and the rooms. Room actions go to the presenter first. The list model is then changed at the
 * same index, so both lists stay parallel. Radio-button listeners keep only the active method's
 * panel, and the boundary temperature, editable. The "..." buttons fill the efficiencies from
 * picker dialogs.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.NumberedListModel;
import pl.calmero.oze.algorithm.demand.cooling.AccumulationView;
import pl.calmero.oze.algorithm.demand.cooling.DistributionView;

/**
 * Modal dialog for editing heating demand input. It shows values as text and passes room actions
 * to the presenter; parsing and range checks happen in the presenter.
 */
final class HeatingEditView extends EscapeJDialog {
    
    /**
     * Owns all parsing and the room data. The view calls it on OK and for each room action.
     */
    private final HeatingEditPresenter presenter;
    
    
    HeatingEditView(final HeatingEditPresenter p) {
        // A null owner with modal true means showing the dialog blocks the caller until close
        // hides it.
        super((java.awt.Frame) null, true);
        presenter = p;
        initComponents();
    }
    
    
    /**
     * The getters return trimmed text without parsing, so a blank field reaches the presenter as
     * an empty string.
     */
    String getBoundTemp() {
        return boundaryTemperature.getText().trim();
    }
    
    
    void setBoundTemp(final String value) {
        boundaryTemperature.setText(value);
    }
    
    
    /**
     * Reports the Yes button. Yes and No share a group, so at most one is selected.
     */
    boolean getStandardSeason() {
        return standardSeasonYes.isSelected();
    }
    
    
    /**
     * Selecting one button of the group clears the other. Setting false therefore only needs No
     * selected, and Yes's change listener then enables the boundary temperature field.
     */
    void setStandardSeason(final boolean value) {
        (value ? standardSeasonYes : standardSeasonNo).setSelected(true);
    }
    
    
    String getMaxDemand() {
        return maxDemand.getText().trim();
    }
    
    
    void setMaxDemand(final String value) {
        maxDemand.setText(value);
    }
    
    
    boolean isEkcoMethod() {
        return ekcoMethod.isSelected();
    }
    
    
    /**
     * Works like the season buttons: selecting either one changes the EKco button's state, which
     * re-runs methodChanged.
     */
    void setEkcoMethod(final boolean value) {
        (value ? ekcoMethod : anualMethod).setSelected(true);
    }
    
    
    String getBuildYear() {
        return buildYear.getText().trim();
    }
    
    
    void setBuildYear(final String value) {
        buildYear.setText(value);
    }
    
    
    String getExternalCubature() {
        return externalCubature.getText().trim();
    }
    
    
    void setExternalCubature(final String value) {
        externalCubature.setText(value);
    }
    
    
    String getExternalSurface() {
        return externalSurface.getText().trim();
    }
    
    
    void setExternalSurface(final String value) {
        externalSurface.setText(value);
    }
    
    
    String getHeatedSurface() {
        return heatedSurface.getText().trim();
    }
    
    
    void setHeatedSurface(final String value) {
        heatedSurface.setText(value);
    }
    
    
    /**
     * The cast holds because the combo box is built from InsulationState.values().
     */
    InsulationState getInsulationState() {
        return (InsulationState) insulationState.getSelectedItem();
    }
    
    
    void setInsulationState(final InsulationState value) {
        insulationState.setSelectedItem(value);
    }
    
    
    String getAnualDemand() {
        return anualDemand.getText().trim();
    }
    
    
    void setAnualDemand(final String value) {
        anualDemand.setText(value);
    }
    
    
    String getAccumulationEfficiency() {
        return accumulation.getText().trim();
    }
    
    
    void setAccumulationEfficiency(final String value) {
        accumulation.setText(value);
    }
    
    
    String getDistributionEfficiency() {
        return distribution.getText().trim();
    }
    
    
    void setDistributionEfficiency(final String value) {
        distribution.setText(value);
    }
    
    
    String getRegulationEfficiency() {
        return regulation.getText().trim();
    }
    
    
    void setRegulationEfficiency(final String value) {
        regulation.setText(value);
    }
    
    
    /**
     * Appends to whatever the list already holds and selects the first room.
     */
    void setList(final List<HeatedRoom> rooms) {
        // Each room object goes into the model as is, so the list shows its toString.
        for(final HeatedRoom r : rooms) {
            ((DefaultListModel) list.getModel()).addElement(r);
        }
        if(!rooms.isEmpty()) {
            // Selecting the first row gives remove and edit a target before any click.
            list.setSelectedIndex(0);
        }
    }
    
    
    /**
     * Rows of the central grid: 0 season choice, 1 boundary temperature, 2 nominal load, 3 method,
     * 4 annual demand with efficiencies, 5 EKco data, 6 rooms.
     */
    private void initComponents() {
        final JPanel centralPanel = new JPanel(new java.awt.GridBagLayout());
        final JPanel seasonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        final JPanel methodPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        final JPanel roomsPanel = new JPanel(new BorderLayout(5, 5));
        final JPanel plusMinusPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        final javax.swing.JButton accumulationButton = new javax.swing.JButton("...");
        final javax.swing.JButton distributionButton = new javax.swing.JButton("...");
        final javax.swing.JButton regulationButton = new javax.swing.JButton("...");
        final javax.swing.JButton addRoom = new javax.swing.JButton("+");
        final javax.swing.JButton removeRoom = new javax.swing.JButton("-");
        final javax.swing.JButton editButton = new javax.swing.JButton("Edytuj...");
        final javax.swing.JButton okButton = new javax.swing.JButton("OK");
        final javax.swing.JButton cancelButton = new javax.swing.JButton("Anuluj");
        final javax.swing.ButtonGroup seasonGroup = new javax.swing.ButtonGroup();
        final javax.swing.ButtonGroup methodGroup = new javax.swing.ButtonGroup();

        // Closing the window disposes it without calling the presenter, just like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Zapotrzebowanie energii - ogrzewanie");
        centralPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        seasonGroup.add(standardSeasonYes);
        seasonGroup.add(standardSeasonNo);
        standardSeasonYes.setText("Tak");
        standardSeasonNo.setText("Nie");
        // Yes is the initial state, which matches the boundary temperature field starting
        // disabled. Selecting No deselects Yes, which fires Yes's listener too.
        standardSeasonYes.setSelected(true);
        boundaryTemperature.setEnabled(false);
        // A change listener fires on every model change of Yes, including press and rollover. It
        // only recomputes the enabled state, so repeats do no harm.
        standardSeasonYes.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                boundaryTemperature.setEnabled(!standardSeasonYes.isSelected());
            }
        });
        seasonPanel.add(standardSeasonYes);
        seasonPanel.add(standardSeasonNo);
        GUIUtils.addRow(centralPanel, 0, "Tylko sezon grzewczy", seasonPanel, null);
        GUIUtils.addRow(centralPanel, 1, "Temperatura graniczna", boundaryTemperature, "\u00B0C");
        GUIUtils.addRow(centralPanel, 2, "Nominalne obciążenie cieplne", maxDemand, "kW");

        methodGroup.add(anualMethod);
        methodGroup.add(ekcoMethod);
        anualMethod.setText("normy PN-EN ISO 13790");
        ekcoMethod.setText("wskaźnika EKco");
        anualMethod.setSelected(true);
        // Only the EKco button needs a listener, because any switch between the two methods
        // changes its selected state.
        ekcoMethod.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                methodChanged();
            }
        });
        methodPanel.add(anualMethod);
        methodPanel.add(ekcoMethod);
        GUIUtils.addRow(centralPanel, 3, "Zapotrzebowanie roczne wg", methodPanel, null);

        anualPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Zapotrzebowanie roczne na energię użytkową"));
        GUIUtils.addRow(anualPanel, 0, "Zapotrzebowanie roczne", anualDemand, "kWh");
        GUIUtils.addRow(anualPanel, 1, "Sprawność akumulacji", accumulation, null);
        GUIUtils.addRow(anualPanel, 2, "Sprawność dystrybucji", distribution, null);
        GUIUtils.addRow(anualPanel, 3, "Sprawność regulacji", regulation, null);
        accumulationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accumulationClicked(evt);
            }
        });
        // Each "..." button goes in column 2 of its efficiency's row, rows 1 to 3 of the annual
        // panel, beside the field it fills.
        anualPanel.add(accumulationButton, constraints(2, 1, GridBagConstraints.WEST));
        distributionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                distributionClicked(evt);
            }
        });
        anualPanel.add(distributionButton, constraints(2, 2, GridBagConstraints.WEST));
        regulationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regulationClicked(evt);
            }
        });
        anualPanel.add(regulationButton, constraints(2, 3, GridBagConstraints.WEST));
        // wide makes the titled panel span the three grid columns and stretch horizontally.
        centralPanel.add(anualPanel, wide(4));

        ekcoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Parametry budynku"));
        GUIUtils.addRow(ekcoPanel, 0, "Rok budowy", buildYear, null);
        GUIUtils.addRow(ekcoPanel, 1, "Kubatura zewnętrzna", externalCubature, "<html>m<sup>3</sup></html>");
        GUIUtils.addRow(ekcoPanel, 2, "Powierzchnia zewnętrzna", externalSurface, "<html>m<sup>2</sup></html>");
        GUIUtils.addRow(ekcoPanel, 3, "Powierzchnia ogrzewana", heatedSurface, "<html>m<sup>2</sup></html>");
        GUIUtils.addRow(ekcoPanel, 4, "Stan izolacji", insulationState, null);
        centralPanel.add(ekcoPanel, wide(5));
        // Runs once after both panels are filled, so the initial annual choice disables the EKco
        // fields from the start. The listener alone would not fire until the user switches.
        methodChanged();

        roomsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Pomieszczenia"));
        addRoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRoom(evt);
            }
        });
        plusMinusPanel.add(addRoom);
        removeRoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeRoom(evt);
            }
        });
        plusMinusPanel.add(removeRoom);
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editRoom(evt);
            }
        });
        plusMinusPanel.add(editButton);
        // The list fills the centre of the rooms panel, with the +, - and edit buttons
        // right-aligned below it.
        roomsPanel.add(plusMinusPanel, BorderLayout.SOUTH);
        roomsPanel.add(new javax.swing.JScrollPane(list), BorderLayout.CENTER);
        final GridBagConstraints roomsConstraints = wide(6);
        // Only the rooms panel has vertical weight, so it alone takes extra height when the dialog
        // is resized.
        roomsConstraints.fill = GridBagConstraints.BOTH;
        roomsConstraints.weighty = 0.1;
        centralPanel.add(roomsPanel, roomsConstraints);

        getContentPane().add(centralPanel, BorderLayout.CENTER);

        // The icon path is absolute on the classpath, and getResource returns null if the file is
        // not there.
        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png"))); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okClicked(evt);
            }
        });
        buttonPanel.add(okButton);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png"))); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close();
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // A fixed 580 by 640 size, centred on screen, ignoring the preferred size. On a 1920x1080
        // screen the corner lands at (670, 220).
        setBounds((screenSize.width-580)/2, (screenSize.height-640)/2, 580, 640);
    }
    
    
    /**
     * Builds one cell at column x, row y with the given anchor and a gap of 2 pixels above and
     * below and 3 pixels left and right. gridwidth, fill and weights keep their defaults.
     */
    private static GridBagConstraints constraints(final int x, final int y, final int anchor) {
        final GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = anchor;
        c.insets = new Insets(2, 3, 2, 3);
        return c;
    }
    
    
    /**
     * A centred cell spanning columns 0 to 2 and filling the width, used for the sections at rows
     * 4 to 6.
     */
    private static GridBagConstraints wide(final int y) {
        final GridBagConstraints c = constraints(0, y, GridBagConstraints.CENTER);
        c.gridwidth = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        return c;
    }
    
    
    /**
     * Only the fields of the chosen method are editable.
     */
    private void methodChanged() {
        // Every child is toggled, the "..." buttons too, so the inactive method's panel is greyed
        // out as a whole.
        for(final Component c : anualPanel.getComponents()) {
            c.setEnabled(!ekcoMethod.isSelected());
        }
        for(final Component c : ekcoPanel.getComponents()) {
            c.setEnabled(ekcoMethod.isSelected());
        }
    }
    
    
    /**
     * The dialog closes only when the presenter accepts the input. If editionComplete throws, the
     * error is shown and the dialog stays open for correction.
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
     * A null from the picker keeps the current text, and that applies to each "..." handler.
     */
    private void accumulationClicked(final java.awt.event.ActionEvent evt) {
        // The returned text goes into the field unparsed. The presenter checks it on OK like typed
        // input.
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
    
    
    private void regulationClicked(final java.awt.event.ActionEvent evt) {
        final String value = RegulationView.showDialog();
        if(value != null) {
            regulation.setText(value);
        }
    }
    
    
    /**
     * A null from createNew leaves the list unchanged. A new room is appended and selected.
     */
    private void addRoom(final java.awt.event.ActionEvent evt) {
        try {
            final HeatedRoom room = presenter.createNew();
            // Only a non-null room is appended, so the new entry lands at the end, the same index
            // the presenter later receives for remove and edit.
            if(room != null) {
                ((DefaultListModel) list.getModel()).addElement(room);
                // Selecting the last row shows the new room and makes it the target of remove and
                // edit.
                list.setSelectedIndex(list.getModel().getSize() - 1);
            }
        }
        catch(final Exception e) {
            // On failure the error is shown and the list is left as it was.
            GUIUtils.showErrorDialog(e);
        }
    }
    
    
    private void removeRoom(final java.awt.event.ActionEvent evt) {
        try {
            final int index = list.getSelectedIndex();
            // -1 means nothing is selected, and then nothing happens.
            if(index != -1) {
                // The presenter is updated before the list model, keeping both at the same
                // indices if it throws.
                presenter.remove(index);
                final DefaultListModel model = (DefaultListModel) list.getModel();
                model.removeElementAt(index);
                // Keeps a selection after removal: the row that moved into the freed slot, or the
                // new last row. E.g. removing index 2 of 3 selects index 1; emptying the list
                // passes -1, which selects nothing.
                list.setSelectedIndex(index < model.getSize() ? index : model.getSize() - 1);
            }
        }
        catch(final Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    
    private void editRoom(final java.awt.event.ActionEvent evt) {
        try {
            final int index = list.getSelectedIndex();
            if(index != -1) {
                // A null result leaves the row untouched. A returned room replaces the one at the
                // same index.
                final HeatedRoom room = presenter.edit(index);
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
     * Hiding ends the caller's modal wait, and dispose then releases the window. Cancel and a
     * successful OK both end here.
     */
    void close() {
        setVisible(false);
        dispose();
    }
    
    
    /**
     * Both method panels are fields rather than locals because methodChanged walks their children
     * after construction.
     */
    private final JPanel anualPanel = new JPanel(new java.awt.GridBagLayout());
    private final JPanel ekcoPanel = new JPanel(new java.awt.GridBagLayout());
    private final javax.swing.JTextField boundaryTemperature = new CustomTextField(CustomTextField.Filter.integer);
    private final javax.swing.JTextField maxDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField anualDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField accumulation = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField distribution = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField regulation = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField buildYear = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final javax.swing.JTextField externalCubature = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField externalSurface = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final javax.swing.JTextField heatedSurface = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Built straight from the enum constants, so the first state is selected until
     * setInsulationState is called.
     */
    private final javax.swing.JComboBox insulationState = new javax.swing.JComboBox(InsulationState.values());
    /**
     * Every cast of this list's model to DefaultListModel relies on NumberedListModel being a
     * DefaultListModel.
     */
    private final javax.swing.JList list = new JList(new NumberedListModel());
    /**
     * Yes and No join one ButtonGroup in initComponents, as do the two method buttons below.
     */
    private final javax.swing.JRadioButton standardSeasonYes = new javax.swing.JRadioButton();
    private final javax.swing.JRadioButton standardSeasonNo = new javax.swing.JRadioButton();
    private final javax.swing.JRadioButton anualMethod = new javax.swing.JRadioButton();
    private final javax.swing.JRadioButton ekcoMethod = new javax.swing.JRadioButton();

}
