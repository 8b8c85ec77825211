/*
 * Modal dialog where one flat's electricity demand is edited: annual demand, user class and the
 * electric-car charging data. The presenter loads values through the setters and, on OK, reads
 * them back through the getters, which trim surrounding whitespace. setCarActive is the one place
 * that keeps the checkbox and the four car fields in step.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

/**
 * Flat dialog; all validation happens in the presenter. The car fields are enabled only while the
 * car option is on.
 */
final class FlatEditView extends EscapeJDialog {

    /**
     * A null owner with modal true means the dialog has no parent frame, and showing it blocks the
     * caller until close hides it.
     */
    FlatEditView(FlatEditPresenter prezenter) {
        super((JFrame) null, true);
        // The presenter is stored before initComponents, so the listeners built there can reach
        // it; they use it only when clicked.
        this.presenter = prezenter;
        initComponents();
    }

    String getDemand() {
        return demand.getText().trim();
    }

    void setDemand(String v) {
        demand.setText(v);
    }

    UserClass getGClass() {
        // The cast holds because the combo model holds only UserClass constants.
        return (UserClass) gClass.getSelectedItem();
    }

    void setGClass(UserClass v) {
        gClass.setSelectedItem(v);
    }

    boolean isCarActive() {
        return carActive.isSelected();
    }

    /**
     * Called by the checkbox listener, where setSelected only repeats the state the click already
     * set, and by the presenter when loading data, so the four car fields are enabled exactly when
     * the box is ticked.
     */
    void setCarActive(boolean active) {
        carActive.setSelected(active);
        maxInstallationPawer.setEnabled(active);
        accumulatorCapacity.setEnabled(active);
        accumulatorVoltage.setEnabled(active);
        plugInTime.setEnabled(active);
    }

    String getMaxInstallationPawer() {
        return maxInstallationPawer.getText().trim();
    }

    void setMaxInstallationPawer(String v) {
        maxInstallationPawer.setText(v);
    }

    String getAccumulatorCapacity() {
        return accumulatorCapacity.getText().trim();
    }

    void setAccumulatorCapacity(String v) {
        accumulatorCapacity.setText(v);
    }

    String getAccumulatorVoltage() {
        return accumulatorVoltage.getText().trim();
    }

    void setAccumulatorVoltage(String v) {
        accumulatorVoltage.setText(v);
    }

    String getPlugInTime() {
        return plugInTime.getText().trim();
    }

    void setPlugInTime(String v) {
        plugInTime.setText(v);
    }

    private void initComponents() {
        JPanel centralPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton caancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mieszkanie");
        setResizable(false);

        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        // Zero rows with two columns lets GridLayout add rows as components arrive, putting each
        // label on the left and its field on the right.
        centralPanel.setLayout(new GridLayout(0, 2, 3, 3));

        centralPanel.add(new JLabel("Zapotrzebowanie roczne [kWh]"));
        centralPanel.add(demand);
        centralPanel.add(new JLabel("Klasa odbiorcy"));
        centralPanel.add(gClass);

        carActive.setText("Samochód elektryczny");
        carActive.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                setCarActive(carActive.isSelected());
            }
        });
        centralPanel.add(carActive);
        // Blank filler for the right cell of the checkbox row; without it every following label
        // would shift into the field column.
        centralPanel.add(new JLabel());
        centralPanel.add(new JLabel("Moc instalacji ładowania [kW]"));
        centralPanel.add(maxInstallationPawer);
        centralPanel.add(new JLabel("Pojemność akumulatora [Ah]"));
        centralPanel.add(accumulatorCapacity);
        centralPanel.add(new JLabel("Napięcie akumulatora [V]"));
        centralPanel.add(accumulatorVoltage);
        centralPanel.add(new JLabel("Godzina podłączenia [h]"));
        centralPanel.add(plugInTime);
        // Runs after the car fields are added, so the dialog opens with the box clear and those
        // fields disabled.
        setCarActive(false);

        getContentPane().add(centralPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okClicked(evt);
            }
        });
        buttonPanel.add(okButton);

        caancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
        caancelButton.setText("Anuluj");
        caancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                close();
            }
        });
        buttonPanel.add(caancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack sizes the dialog to its content first, so the centring below uses the real size;
        // e.g. a 400x300 dialog on a 1920x1080 screen lands at (760, 390).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
    }

    /**
     * On an exception the dialog stays open and shows an error, so the user can correct the values.
     */
    private void okClicked(ActionEvent evt) {
        try {
            presenter.editionComplete();
            this.close();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Hiding first ends the modal wait of whoever showed the dialog; dispose then releases the
     * window. Cancel and a successful OK both end here.
     */
    void close() {
        setVisible(false);
        dispose();
    }
    /**
     * These initializers run before the constructor body, so every field already exists when
     * initComponents lays it out.
     */
    private final JTextField demand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JComboBox gClass = new JComboBox(new DefaultComboBoxModel(UserClass.values()));
    private final JCheckBox carActive = new JCheckBox();
    private final JTextField maxInstallationPawer = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField accumulatorCapacity = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField accumulatorVoltage = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField plugInTime = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final FlatEditPresenter presenter;
}
