/*
 * Edits one wind turbine's type, height, three wind speeds, surface and rated power in a
 * fixed-size modal dialog. The setters fill the fields and the getters hand back trimmed text. OK
 * calls the presenter's editionComplete and closes the dialog only if that call returns normally.
 * Cancel and the window close only dispose it.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

/**
 * Modal dialog for the parameters of one wind turbine. Getters return trimmed text; the presenter
 * parses it.
 */
final class WindMillParametersEditView extends EscapeJDialog {

    WindMillParametersEditView(WindMillParametersEditPresenter presenter) {
        // A null owner and true make the dialog modal, so showing it blocks the caller until
        // close() hides it.
        super((JFrame) null, true);
        this.presenter = presenter;
        initComponents();
    }

    WindMillType getWindMillType() {
        // The combo is built from WindMillType.values(), so the selection is one of the two
        // constants and the list shows each constant's toString label.
        return (WindMillType) type.getSelectedItem();
    }

    void setWindMillType(WindMillType t) {
        type.setSelectedItem(t);
    }

    String getWindMillHeight() {
        return height.getText().trim();
    }

    void setWindMillHeight(String value) {
        height.setText(value);
    }

    String getMinWindSpeed() {
        return minWindSpeed.getText().trim();
    }

    void setMinWindSpeed(String value) {
        minWindSpeed.setText(value);
    }

    String getNomWindSpeed() {
        return nomWindSpeed.getText().trim();
    }

    void setNomWindSpeed(String value) {
        nomWindSpeed.setText(value);
    }

    String getMaxWindSpeed() {
        return maxWindSpeed.getText().trim();
    }

    void setMaxWindSpeed(String value) {
        maxWindSpeed.setText(value);
    }

    String getSurfaceMill() {
        return surface.getText().trim();
    }

    void setSurfaceMill(String value) {
        surface.setText(value);
    }

    String getPowerMill() {
        return power.getText().trim();
    }

    void setPowerMill(String value) {
        power.setText(value);
    }

    private void initComponents() {
        JPanel centralPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Parametry wiatraka");
        // The dialog is fixed in size because the seven rows are laid out for the 520 by 280
        // bounds set at the end.
        setResizable(false);
        centralPanel.setBorder(BorderFactory.createEtchedBorder());

        // Indexes 0 to 6 set the top-to-bottom order of the seven rows in the one GridBag panel.
        GUIUtils.addRow(centralPanel, 0, "Typ wiatraka", type, "");
        GUIUtils.addRow(centralPanel, 1, "Wysokość wiatraka", height, "m");
        GUIUtils.addRow(centralPanel, 2, "Minimalna prędkość wiatru", minWindSpeed, "m/s");
        GUIUtils.addRow(centralPanel, 3, "Nominalna prędkość wiatru", nomWindSpeed, "m/s");
        GUIUtils.addRow(centralPanel, 4, "Maksymalna prędkość wiatru", maxWindSpeed, "m/s");
        GUIUtils.addRow(centralPanel, 5, "Powierzchnia", surface, "<html>m<sup>2</sup></html>");
        GUIUtils.addRow(centralPanel, 6, "Moc znamionowa", power, "kW");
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
        // Centres the window. On a 1920 by 1080 screen, x = (1920-520)/2 = 700 and y =
        // (1080-280)/2 = 400.
        setBounds((screenSize.width-520)/2, (screenSize.height-280)/2, 520, 280);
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
     * Closing without editionComplete leaves the presenter's parameters null, read as cancel.
     */
    private void close() {
        // Hiding ends the modal wait of the code that showed the dialog, and dispose then releases
        // its window resources.
        setVisible(false);
        dispose();
    }

    private final JComboBox type = new JComboBox(new DefaultComboBoxModel(WindMillType.values()));
    /**
     * Height and the three wind speeds use the nonNegativeInteger filter, so they take whole
     * numbers, while surface and power take reals.
     */
    private final JTextField height = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField minWindSpeed = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField nomWindSpeed = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField maxWindSpeed = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JTextField surface = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField power = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Set once in the constructor. okClicked calls back into it when OK is pressed.
     */
    private final WindMillParametersEditPresenter presenter;
}
