/*
 * Modal Swing dialog for the photovoltaic parameters: a three-column grid of labels, inputs and
 * units for direction, angle and available area, with a nested titled panel for panel length,
 * width and power, above right-aligned OK and cancel buttons. Getters and setters let the
 * presenter fill and read the fields; OK hands control to the presenter and closes only if it
 * throws nothing, while cancel just closes.
 */
package pl.calmero.oze.algorithm.selection.photovoltaic;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.db.meteo.Angle;
import pl.calmero.oze.db.meteo.WorldDirection;

final class PhotoVoltaicEditView extends EscapeJDialog {

    /**
     * A null owner with modal true makes setVisible(true) block the caller until the dialog
     * closes. The input components already exist here because field initialisers run before the
     * constructor body, which initComponents relies on.
     */
    public PhotoVoltaicEditView(PhotoVoltaicEditPresenter presenter) {
        super((JFrame) null, true);
        this.presenter = presenter;
        initComponents();
    }

    /**
     * The combo model holds only WorldDirection values, so the cast holds for any selection.
     */
    WorldDirection getWorldDirection() {
        return (WorldDirection) wordDirection.getSelectedItem();
    }

    void setWordlDirection(WorldDirection dir) {
        wordDirection.setSelectedItem(dir);
    }

    Angle getAngle() {
        return (Angle) angle.getSelectedItem();
    }

    void setAngle(Angle newAngle) {
        angle.setSelectedItem(newAngle);
    }

    /**
     * Trimmed so surrounding spaces do not reach the presenter's parser.
     */
    String getAvailableArea() {
        return availableArea.getText().trim();
    }

    void setAvailableArea(String value) {
        availableArea.setText(value);
    }

    String getPhotoWidth() {
        return width.getText().trim();
    }

    void setPhotoWidth(String value) {
        width.setText(value);
    }

    String getPhotoLengt() {
        return length.getText().trim();
    }

    void setPhotoLength(String value) {
        length.setText(value);
    }

    String getPhotoPower() {
        return power.getText();
    }

    void setPhotoPower(String value) {
        power.setText(value);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Labels, sub-panels and buttons are locals because nothing reads them after layout; only
        // the inputs the getters use are fields.
        JPanel centralPanel = new JPanel();
        JLabel angleLabel = new JLabel();
        JLabel areaLabel = new JLabel();
        JLabel jLabel1 = new JLabel();
        JLabel directionLabel = new JLabel();
        JPanel jPanel1 = new JPanel();
        JLabel lengthLabel = new JLabel();
        JLabel widthLabel = new JLabel();
        JLabel powerLabel = new JLabel();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setTitle("Panel fotowoltaiczny");
        setResizable(false);

        // The central grid uses column 0 for labels, 1 for inputs and 2 for units, with row 0
        // direction, 1 angle, 2 area and 3 the panel group; components are added out of row order,
        // which GridBagLayout ignores since each carries its own gridx and gridy.
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new GridBagLayout());

        angleLabel.setText("Kąt ustawienia panelu:");
        // A fresh GridBagConstraints per component keeps settings such as fill or weight from
        // leaking into the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Labels anchor NORTHEAST so they sit flush against their input in column 1.
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(angleLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // HORIZONTAL fill stretches the combo to the column width set by the widest cell.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(angle, gridBagConstraints);

        areaLabel.setText("Powierzchnia dachu lub ścian dostępna pod panele:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(areaLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(availableArea, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This weightx, and the one on the panel group, give the columns a share of any width
        // beyond the preferred size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(wordDirection, gridBagConstraints);

        // Unit labels go in column 2, beside the input they qualify.
        jLabel1.setText("m2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(jLabel1, gridBagConstraints);

        directionLabel.setText("Kierunek świata:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(directionLabel, gridBagConstraints);

        // The nested panel repeats the label, input, unit column scheme for length in row 0, width
        // in row 1 and power in row 2.
        jPanel1.setBorder(BorderFactory.createTitledBorder("Parametry panelu"));
        jPanel1.setLayout(new GridBagLayout());

        // Without fill these fields keep their preferred width, which setColumns(12) sizes to
        // about twelve characters.
        length.setColumns(12);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(length, gridBagConstraints);

        lengthLabel.setText("Długość:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(lengthLabel, gridBagConstraints);

        widthLabel.setText("Szerokość:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(widthLabel, gridBagConstraints);

        width.setColumns(12);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(width, gridBagConstraints);

        power.setColumns(12);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(power, gridBagConstraints);

        powerLabel.setText("Moc:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // The only weights in the nested grid, so spare width inside the titled panel goes to
        // column 0 and spare height to row 2.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(powerLabel, gridBagConstraints);

        jLabel3.setText("m");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel3, gridBagConstraints);

        jLabel4.setText("m");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel4, gridBagConstraints);

        jLabel2.setText("W");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel2, gridBagConstraints);

        // Spans all three columns and fills both ways, so the titled panel takes the full width of
        // the grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(jPanel1, gridBagConstraints);

        // Center and South are the BorderLayout constraint strings of the content pane.
        getContentPane().add(centralPanel, "Center");

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Icons load from the classpath at the given absolute resource paths.
        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("OK");
        // Both listeners only forward to private handlers, keeping the logic in okClicked and
        // cancelClicked.
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                okClicked(evt);
            }
        });
        buttonPanel.add(okButton);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelClicked(evt);
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, "South");

        // Runs last, once every component is in place.
        GUIUtils.packCentred(this, 424, 275);
    }

    /**
     * editionComplete parses and validates the inputs and throws on the first bad one; the dialog
     * then stays open showing the error so the user can correct it, and only a successful call
     * reaches close.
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
     * Hides first, which returns a blocked modal setVisible call, then releases the window's
     * native resources.
     */
    void close() {
        setVisible(false);
        dispose();
    }

    /**
     * Skips the presenter entirely, so its input keeps whatever it held before.
     */
    private void cancelClicked(ActionEvent evt) {
        close();
    }
    /**
     * Combo models are built from the enums' values, so every constant is offered in declaration
     * order and the first one starts selected.
     */
    private final JComboBox angle = new JComboBox(new DefaultComboBoxModel(Angle.values()));
    /**
     * Only the area field carries a non-negative real filter; length, width and power are plain
     * fields, left to the presenter's parsing and the setters' checks.
     */
    private final JTextField availableArea = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField length = new JTextField();
    private final JTextField power = new JTextField();
    private final JTextField width = new JTextField();
    private final JComboBox wordDirection = new JComboBox(new DefaultComboBoxModel(WorldDirection.values()));
    private final PhotoVoltaicEditPresenter presenter;
}
