/*
 * Collects a water turbine's head, type and efficiencies, plus flow data for one of four
 * measurement methods, in a modal dialog. The setters fill the fields and the getters hand back
 * trimmed text; on OK the presenter's editionComplete is called, and the dialog closes only if it
 * returns normally. The four radio buttons share methodGroup, and each owns a card in the shared
 * CardLayout panel named by the button's label, so selecting a button swaps the visible card.
 * Every day table is read and written through model(), which ends an open cell edit first, over a
 * StringVectorTableModel of 365 rows.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

/**
 * Modal dialog for head, turbine parameters and one of four flow methods. The radio buttons share
 * a group, so exactly one method is active, and each shows its own card of fields and 365-day
 * tables. Getters return trimmed text; the presenter parses it.
 */
final class WaterTurbineEditView extends EscapeJDialog {

    WaterTurbineEditView(WaterTurbineEditPresenter presenter) {
        // A null owner and true make the dialog modal, so showing it blocks the caller until
        // close() hides it.
        super((JFrame) null, true);
        this.presenter = presenter;
        // The field initializers have already created every component by this point, so
        // initComponents only lays them out and wires listeners.
        initComponents();
    }

    String getLevelDifference() {
        return levelDifference.getText().trim();
    }

    void setLevelDifference(String value) {
        levelDifference.setText(value);
    }

    TurbineType getTurbineType() {
        // The combo model is built from TurbineType.values() and starts on the first constant, so
        // the cast yields one of those constants.
        return (TurbineType) turbineType.getSelectedItem();
    }

    void setTurbineType(TurbineType t) {
        turbineType.setSelectedItem(t);
    }

    String getInternalEfficiency() {
        return internalEfficiency.getText().trim();
    }

    void setInternalEfficiency(String value) {
        internalEfficiency.setText(value);
    }

    String getElectroMechanicalEfficiency() {
        return electroMechanicalEfficiency.getText().trim();
    }

    void setElectroMechanicalEfficiency(String value) {
        electroMechanicalEfficiency.setText(value);
    }

    /**
     * The four is...Active methods read the group state, and exactly one of them is true because
     * methodGroup keeps a single button on.
     */
    boolean isPlacedVesselActive() {
        return placedVessel.isSelected();
    }

    /**
     * Passing true deselects the other method through methodGroup, and the item listener from
     * addMethod shows this method's card. Passing false to the selected button leaves it selected,
     * because a ButtonGroup only switches by selecting another button.
     */
    void setPlacedVesselActive(boolean value) {
        placedVessel.setSelected(value);
    }

    String getPlacedVesselVolume() {
        return placedVesselVolume.getText().trim();
    }

    void setPlacedVeselVolume(String value) {
        placedVesselVolume.setText(value);
    }

    String[] getPlacedVesselFlowTimes() {
        // The model returns a copy, so changing the returned array leaves the table as it is.
        return model(placedVesselTimes).getValues();
    }

    void setPlacedVesselFlowTimes(String[] values) {
        // The array must hold at least 365 entries or setValues throws. Entries after the first
        // 365 are ignored.
        model(placedVesselTimes).setValues(values);
    }

    boolean isPonceletActive() {
        return poncelet.isSelected();
    }

    void setPonceletActive(boolean value) {
        poncelet.setSelected(value);
    }

    String getBasinArea() {
        return basinArea.getText().trim();
    }

    void setBasinArea(String value) {
        basinArea.setText(value);
    }

    String getRiverLenght() {
        return riverLenght.getText().trim();
    }

    void setRiverLenght(String value) {
        riverLenght.setText(value);
    }

    String getPonceletWidth() {
        return ponceletWidth.getText().trim();
    }

    void setPonceletWidth(String value) {
        ponceletWidth.setText(value);
    }

    String[] getPonceletDistancesToSurface() {
        return model(ponceletSurface).getValues();
    }

    void setPonceletDistancesToSurface(String[] values) {
        model(ponceletSurface).setValues(values);
    }

    String[] getPonceletDistancesToBottom() {
        return model(ponceletBottom).getValues();
    }

    void setPonceletDistancesToBottom(String[] values) {
        model(ponceletBottom).setValues(values);
    }

    boolean isThomsonActive() {
        return thomson.isSelected();
    }

    void setThomsonActive(boolean value) {
        thomson.setSelected(value);
    }

    String getAngle() {
        return angle.getText().trim();
    }

    void setAngle(String value) {
        angle.setText(value);
    }

    String[] getThomsonDistancesToSurface() {
        return model(thomsonSurface).getValues();
    }

    void setThomsonDistancesToSurface(String[] values) {
        model(thomsonSurface).setValues(values);
    }

    boolean isDirectActive() {
        return direct.isSelected();
    }

    void setDirectActive(boolean value) {
        direct.setSelected(value);
    }

    String[] getDirectFlows() {
        return model(directFlows).getValues();
    }

    void setDirectFlows(String[] values) {
        model(directFlows).setValues(values);
    }

    /**
     * Commits the cell being edited first, so the model holds what was typed.
     */
    private static StringVectorTableModel model(CustomTable table) {
        table.stopCellEditing();
        return (StringVectorTableModel) table.getModel();
    }

    private void initComponents() {
        JPanel centralPanel = new JPanel(new BorderLayout());
        JPanel turbinePanel = new JPanel(new GridBagLayout());
        JPanel flowPanel = new JPanel(new BorderLayout());
        // The 2 by 2 grid holds the four radio buttons that the four addMethod calls below add in
        // order.
        JPanel methodPanel = new JPanel(new GridLayout(2, 2));
        JPanel vesselFields = new JPanel(new GridBagLayout());
        JPanel ponceletFields = new JPanel(new GridBagLayout());
        JPanel thomsonFields = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Turbina wodna");
        centralPanel.setBorder(BorderFactory.createEtchedBorder());

        // Each panel numbers its rows from 0 on its own, and the last argument is the text shown
        // after the field.
        GUIUtils.addRow(turbinePanel, 0, "Spad", levelDifference, "m");
        GUIUtils.addRow(turbinePanel, 1, "Typ turbiny", turbineType, "");
        GUIUtils.addRow(turbinePanel, 2, "Sprawność wewnętrzna", internalEfficiency, "%");
        GUIUtils.addRow(turbinePanel, 3, "Sprawność elektromechaniczna", electroMechanicalEfficiency, "%");
        centralPanel.add(turbinePanel, BorderLayout.NORTH);

        GUIUtils.addRow(vesselFields, 0, "Pojemność naczynia", placedVesselVolume, "<html>m<sup>3</sup></html>");
        // Cards are keyed by radio label, so two methods with the same label would leave
        // CardLayout able to show only the later card.
        addMethod(methodPanel, placedVessel, vesselFields, placedVesselTimes);
        GUIUtils.addRow(ponceletFields, 0, "Powierzchnia zlewni/dorzecza", basinArea, "<html>m<sup>2</sup></html>");
        GUIUtils.addRow(ponceletFields, 1, "Długość cieku wodnego", riverLenght, "m");
        GUIUtils.addRow(ponceletFields, 2, "Szerokość przelewu", ponceletWidth, "m");
        addMethod(methodPanel, poncelet, ponceletFields, ponceletSurface, ponceletBottom);
        GUIUtils.addRow(thomsonFields, 0, "Kąt przelewu", angle, "°");
        addMethod(methodPanel, thomson, thomsonFields, thomsonSurface);
        // Direct measurement has no fields of its own, so an empty panel fills the card's top
        // slot.
        addMethod(methodPanel, direct, new JPanel(), directFlows);
        // This runs after all four listeners exist, so the vessel card is shown and one button
        // starts selected. CardLayout would show this first-added card in any case.
        placedVessel.setSelected(true);

        flowPanel.setBorder(BorderFactory.createTitledBorder("Przepływy"));
        flowPanel.add(methodPanel, BorderLayout.NORTH);
        flowPanel.add(cards, BorderLayout.CENTER);
        centralPanel.add(flowPanel, BorderLayout.CENTER);
        getContentPane().add(centralPanel, BorderLayout.CENTER);

        // If the image is not on the classpath, getResource returns null and the ImageIcon
        // constructor throws, so the dialog cannot be built without it.
        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("OK");
        okButton.addActionListener(e -> okClicked(e));
        buttonPanel.add(okButton);
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(e -> close());
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        var screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 700 by 600 window. On a 1920 by 1080 screen the origin is ((1920-700)/2,
        // (1080-600)/2) = (610, 240). On a screen smaller than the window the origin goes
        // negative.
        setBounds((screenSize.width-700)/2, (screenSize.height-600)/2, 700, 600);
    }

    /**
     * Adds the method's radio button and a card with its fields above its tables, each table with
     * its own "Wczytaj z pliku" button. Selecting the button shows the card.
     */
    private void addMethod(JPanel methodPanel, JRadioButton radio, JPanel fields, CustomTable... tables) {
        JPanel card = new JPanel(new BorderLayout());
        // There is one column per table, so Poncelet's two tables sit side by side and each other
        // method's single table takes the full width.
        JPanel tablesPanel = new JPanel(new GridLayout(1, tables.length));
        for (CustomTable table : tables) {
            JPanel tablePanel = new JPanel(new BorderLayout());
            JButton readButton = new JButton("Wczytaj z pliku");
            // The lambda captures this iteration's table, so each read button loads into its own
            // table only.
            readButton.addActionListener(e -> readClicked(table));
            tablePanel.add(new JScrollPane(table), BorderLayout.CENTER);
            tablePanel.add(readButton, BorderLayout.SOUTH);
            tablesPanel.add(tablePanel);
        }
        card.add(fields, BorderLayout.NORTH);
        card.add(tablesPanel, BorderLayout.CENTER);
        // The card is registered under the radio's label, the same key the listener below passes
        // to show.
        cards.add(card, radio.getText());
        methodGroup.add(radio);
        // Item events fire on deselect as well as select. The isSelected check lets only the newly
        // chosen button switch the card, so the old button's deselect event does nothing.
        radio.addItemListener(e -> {
            if (radio.isSelected())
                ((CardLayout) cards.getLayout()).show(cards, radio.getText());
        });
        methodPanel.add(radio);
    }


    /**
     * A cancelled file choice returns null and leaves the table as it was.
     */
    private void readClicked(CustomTable table) {
        try {
            // Any exception from readFromFile or from setValues goes to the error dialog. A file
            // with fewer than 365 values throws inside System.arraycopy before anything is copied,
            // so the table keeps its old values.
            String[] values = presenter.readFromFile();
            if (values != null)
                model(table).setValues(values);
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * The dialog closes only when editionComplete succeeds; otherwise the error is shown.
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
     * Closing without editionComplete leaves the presenter's input null, read as cancel.
     */
    private void close() {
        // Hiding ends the modal wait of the code that showed the dialog, and dispose then releases
        // its window resources.
        setVisible(false);
        dispose();
    }

    private final JTextField levelDifference = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JComboBox turbineType = new JComboBox(new DefaultComboBoxModel(TurbineType.values()));
    /**
     * The field is labelled with % in initComponents, so the text is a percentage such as 85, not
     * 0.85.
     */
    private final JTextField internalEfficiency = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electroMechanicalEfficiency = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JRadioButton placedVessel = new JRadioButton("Metoda naczynia podstawionego");
    private final JTextField placedVesselVolume = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final CustomTable placedVesselTimes = new CustomTable("Czas napełniania [s]");
    private final JRadioButton poncelet = new JRadioButton("Metoda Poncelet'a");
    private final JTextField basinArea = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField riverLenght = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField ponceletWidth = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * The two tables share the header "Nad przelewem [m]" but are separate components with
     * separate models, so Poncelet and Thomson data never mix.
     */
    private final CustomTable ponceletSurface = new CustomTable("Nad przelewem [m]");
    private final CustomTable ponceletBottom = new CustomTable("Od dna do przelewu [m]");
    private final JRadioButton thomson = new JRadioButton("Metoda Thomson'a");
    private final JTextField angle = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final CustomTable thomsonSurface = new CustomTable("Nad przelewem [m]");
    private final JRadioButton direct = new JRadioButton("Pomiar bezpośredni");
    private final CustomTable directFlows = new CustomTable("Przepływ [m³/s]");
    private final ButtonGroup methodGroup = new ButtonGroup();
    /**
     * Holds one card per method. addMethod fills it, and the radio listeners switch between cards
     * by label.
     */
    private final JPanel cards = new JPanel(new CardLayout());
    private final WaterTurbineEditPresenter presenter;
}
