/*
 * Modal dialog for entering one substratum's mass in tonnes, price in PLN per tonne and type, with
 * the paired SubstratumEditPresenter holding the logic. The presenter fills the fields through the
 * setters and, when OK is pressed, reads them back through the getters inside editionComplete. The
 * text getters return trimmed strings, and the type getter casts the combo box selection. The
 * dialog closes only when editionComplete returns normally: an exception keeps it open and is
 * shown to the user, while Anuluj closes it without calling the presenter.
 */
package pl.calmero.oze.algorithm.selection.biogas;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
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

/**
 * Widok edycji parametrów substratu.
 *
 */
final class SubstratumEditView extends EscapeJDialog {

    /**
     * Tworzy nowe okno. Jako argument podać należy
     * obiekt prezentera.
     */
    SubstratumEditView(SubstratumEditPresenter presenter) {
        super((JFrame)null, true);
        // Components are built before the presenter is stored. This causes no problem because
        // presenter is read only from the button handlers, which cannot fire during construction.
        initComponents();
        this.presenter = presenter;
    }

    /**
     * Pobiera masę w t.
     */
    String getMass(){
        // Trimming keeps surrounding spaces from reaching the presenter, so a field holding only
        // spaces comes back as an empty string.
        return mass.getText().trim();
    }

    /**
     * Ustawia masę w t.
     */
    void setMass(String s){
        mass.setText(s);
    }


    /**
     * Pobiera cenę w PLN / t.
     */
    String getPrice(){
        return price.getText().trim();
    }

    /**
     * Ustawia cenę w PLN / t.
     */
    void setPrice(String s){
        price.setText(s);
    }

    /**
     * Pobiera typ substratu.
     */
    SubstratumType getSubstratumType(){
        // The cast holds because the model is filled only with SubstratumType.values().
        // DefaultComboBoxModel starts with the first constant selected, so a fresh dialog reports
        // that type.
        return (SubstratumType) type.getSelectedItem();
    }

    /**
     * Ustawia typ substratu.
     */
    void setSubstratumType(SubstratumType t){
        type.setSelectedItem(t);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        JPanel centralPanel = new JPanel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JLabel jLabel6 = new JLabel();
        JLabel jLabel8 = new JLabel();
        JLabel jLabel9 = new JLabel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Dane substratu");
        setModal(true);
        setResizable(false);
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new GridBagLayout());

        jLabel4.setText("Rodzaj");
        // Labels sit right-aligned in column 0 at rows 0, 1 and 3, with inputs in column 1 and
        // unit labels in column 2. Every cell has a 3-pixel margin on each side.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(jLabel4, gridBagConstraints1);

        jLabel5.setText("t");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(jLabel5, gridBagConstraints1);

        jLabel6.setText("PLN/t");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(jLabel6, gridBagConstraints1);

        mass.setMinimumSize(new Dimension(20, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        // Mass and price each span two grid rows, which is why price begins at row 3 rather than
        // row 2.
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // ipadx widens the field 80 pixels beyond its preferred width, and weightx 0.1 lets this
        // column take the spare horizontal space.
        gridBagConstraints1.ipadx = 80;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(mass, gridBagConstraints1);

        price.setMinimumSize(new Dimension(20, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 80;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(price, gridBagConstraints1);

        jLabel8.setText("Masa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(jLabel8, gridBagConstraints1);

        jLabel9.setText("Cena");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(jLabel9, gridBagConstraints1);

        // No gridx or gridy is set, so both keep the RELATIVE default and GridBagLayout places the
        // combo box relative to the components added before it. It stretches across its cell
        // horizontally.
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(type, gridBagConstraints6);

        getContentPane().add(centralPanel, java.awt.BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Both icon paths are absolute classpath resources, looked up through this class.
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

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        // This centres the fixed 334 by 172 pixel window on the screen size reported by the
        // default toolkit. On a 1920 by 1080 screen the top-left corner lands at ((1920-334)/2,
        // (1080-172)/2) = (793, 454).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-334)/2, (screenSize.height-172)/2, 334, 172);
    }//GEN-END:initComponents

    private void okClicked(ActionEvent evt) {//GEN-FIRST:event_okClicked
        // dispose runs only after editionComplete returns, so any exception leaves the dialog open
        // with the user's input still in the fields.
        try {
            presenter.editionComplete();
            dispose();
        }  catch(Exception e){
            // Every exception type, checked or unchecked, is handed to GUIUtils.showErrorDialog
            // here instead of leaving the listener.
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_okClicked

    private void cancelClicked(ActionEvent evt) {//GEN-FIRST:event_cancelClicked
        // Cancel never calls the presenter, so nothing typed in this dialog reaches it.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_cancelClicked

    /**
     * Pole masy.
     */
    private final JTextField mass = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Pole ceny.
     */
    private final JTextField price = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Pole rodzaju substratu.
     */
    private final JComboBox type = new JComboBox(new DefaultComboBoxModel(SubstratumType.values()));
    /**
     * Obiekt prezentera
     */
    private final SubstratumEditPresenter presenter;

}
