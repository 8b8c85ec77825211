/*
 * Modal dialog where the furnace presenter sets and reads the biomass type, water content per
 * kilogram of fuel, power in kW, efficiency in percent and the heating-season-only flag. The
 * presenter fills the fields through the setters before showing the dialog. On OK the dialog calls
 * editionComplete, which reads the fields back through the getters, and the dialog closes only if
 * that call returns normally. Both buttons end in close, which hides and disposes the window.
 */
package pl.calmero.oze.algorithm.selection.biomassfurnace;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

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
import pl.calmero.oze.util.KeyEventFilters;

/**
 * Widok do edycji parametrów kotła.
 * 
 *
 */
final class BiomassFurnaceEditView extends EscapeJDialog {

    /**
     * Tworzy nowy widok. Jako argument wstawić należy
     * prezenter.
     */
    BiomassFurnaceEditView(BiomassFurnaceEditPresenter presenter) {
        super((JFrame)null, true); // modal
        // The presenter is stored before initComponents builds the handlers, although those
        // handlers read it only when a button is pressed.
        this.presenter = presenter;;
        initComponents();
    }

    /**
     * Pobiera wybrany rodzaj biomasy.
     */
    BiomassType getBiomassType(){
        // The cast holds because the model contains only BiomassType.values().
        // DefaultComboBoxModel starts with the first constant selected.
        return (BiomassType) biomassType.getSelectedItem();
    }

    /**
     * Ustawia wybrany rodzaj biomasy.
     */
    void setBiomassType(BiomassType type){
        biomassType.setSelectedItem(type);
    }

    /**
     * Pobiera sprawność kotła.
     */
    public String getEfficiency() {
        // The text getters trim, so a field holding only spaces reaches the presenter's parsers as
        // an empty string.
        return efficiency.getText().trim();
    }

    /**
     * Ustawia sprawność kotła.
     */
    void setEfficiency(String value) {
        efficiency.setText(value);
    }

    /**
     * Pobiera moc.
     */
    public String getPower() {
        return power.getText().trim();
    }

    /**
     * Ustawia moc.
     */
    void setPower(String value) {
        power.setText(value);
    }

    /**
     * Pobiera zawartość wody.
     */
    String getWaterPercent() {
        return waterPercent.getText().trim();
    }

    /**
     * Ustawia zawartość wody.
     */
    void setWaterPercent(String value) {
        waterPercent.setText(value);
    }

    /**
     * Sprawdza, czy kocioł ma pracować tylko w sezonie grzewczym.
     */
    boolean isStandardSeason(){
        // When this returns true, the algorithm fills only the hours for which
        // Year.isHeatingSeason is true.
        return standardSeason.isSelected();
    }

    /**
     * Ustawia opcję pracy tylko w sezonie grzewczym.
     */
    void setStandardSeason(boolean value){
        standardSeason.setSelected(value);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        JPanel centalPanel = new JPanel();
        JLabel biomassTypeLabel = new JLabel();
        JLabel efficiencyLabel = new JLabel();
        JLabel waterPercentLabel = new JLabel();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JLabel powerLabel = new JLabel();
        JLabel kWLabel = new JLabel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setTitle("Kocioł na biomasę");
        setResizable(false);
        centalPanel.setBorder(BorderFactory.createEtchedBorder());
        centalPanel.setLayout(new GridBagLayout());

        biomassTypeLabel.setText("Rodzaj biomasy:");
        // Grid rows are 0 for biomass type, 1 for water content, 2 for power, 3 for efficiency and
        // 4 for the checkbox. Labels sit in column 0 aligned to the line end, inputs in column 1
        // stretched horizontally, and unit labels in column 2. Components are added out of row
        // order, but explicit gridx and gridy fix each one's place.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(biomassTypeLabel, gridBagConstraints1);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(biomassType, gridBagConstraints7);

        efficiencyLabel.setText("Sprawność kotła:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(efficiencyLabel, gridBagConstraints1);

        // The efficiency and water content fields both route every typed key through
        // textFieldKeyTyped.
        efficiency.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                textFieldKeyTyped(evt);
            }
        });

        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(efficiency, gridBagConstraints7);

        waterPercent.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                textFieldKeyTyped(evt);
            }
        });

        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(waterPercent, gridBagConstraints7);

        waterPercentLabel.setText("Zawartość wody w kilogramie paliwa:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(waterPercentLabel, gridBagConstraints1);

        standardSeason.setText("Tylko sezon grzewczy");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
        // The checkbox carries the only nonzero weights in this panel, so extra panel space goes
        // to its cell. PAGE_START keeps the checkbox at the top of that cell.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(standardSeason, gridBagConstraints1);

        jLabel1.setText("kg/kg");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(jLabel1, gridBagConstraints1);

        jLabel2.setText("%");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(jLabel2, gridBagConstraints1);

        powerLabel.setText("Moc kotła:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(powerLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(power, gridBagConstraints1);

        kWLabel.setText("kW");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        centalPanel.add(kWLabel, gridBagConstraints1);

        getContentPane().add(centalPanel, java.awt.BorderLayout.CENTER);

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

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // This centres the fixed 435 by 211 pixel window. With a 1920 by 1080 screen the corner
        // sits at ((1920-435)/2, (1080-211)/2) = (742, 434).
        setBounds((screenSize.width-435)/2, (screenSize.height-211)/2, 435, 211);
    }//GEN-END:initComponents

    private void okClicked(ActionEvent evt) {//GEN-FIRST:event_okClicked
        // close runs only after editionComplete returns. Any exception leaves the dialog open with
        // its fields as typed and is passed to GUIUtils.showErrorDialog.
        try {
            presenter.editionComplete();
            close();
        }  catch(Exception e){
            GUIUtils.showErrorDialog(e);
        }
    }//GEN-LAST:event_okClicked

    /**
     * Both OK and Anuluj use this method. It is package-private, so code in this package can also
     * call it.
     */
    void close(){
        setVisible(false);
        dispose();
    }

    private void cancelClicked(ActionEvent evt) {//GEN-FIRST:event_cancelClicked
        // Cancel skips the presenter, so the presenter's input field keeps whatever it held
        // before.
        close();
    }//GEN-LAST:event_cancelClicked

    private void textFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_textFieldKeyTyped
        // Both key listeners end here, handing the KeyEvent to KeyEventFilters.nonNegativeReal.
        KeyEventFilters.nonNegativeReal(evt);
    }//GEN-LAST:event_textFieldKeyTyped

    /**
     * Rodzaj biomasy.
     */
    private final JComboBox biomassType = new JComboBox(new DefaultComboBoxModel(BiomassType.values()));

    /**
     * Pole sprawności kotła.
     */
    private final JTextField efficiency = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Pole mocy kotła.
     */
    private final JTextField power = new JTextField();

    /**
     * Pole opcji pracy tylko w sezonie grzewczym.
     */
    private final JCheckBox standardSeason = new JCheckBox();

    /**
     * Pole zawartości wody w paliwie.
     */
    private final JTextField waterPercent = new CustomTextField(CustomTextField.Filter.nonNegativeReal);

    /**
     * Zawiera logikę.
     */
    private final BiomassFurnaceEditPresenter presenter;
}
