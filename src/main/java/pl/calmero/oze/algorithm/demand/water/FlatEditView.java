/*
 * Builds a small dialog for FlatEditPresenter with a label, a numeric text field and OK and Cancel
 * buttons. OK hands control to the presenter, which reads the field through getValue. The dialog
 * closes only when that call succeeds. Cancel closes it without calling the presenter at all.
 */
package pl.calmero.oze.algorithm.demand.water;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

final class FlatEditView extends EscapeJDialog {

    FlatEditView(FlatEditPresenter prezenter) {
        super((JFrame) null, true);
        this.presenter = prezenter;
        initComponents();
    }

    /**
     * The same text becomes the window title, so the title switches along with the occupant or
     * room prompt.
     */
    void setLabel(String value) {
        label.setText(value);
        setTitle(value);
    }

    /**
     * Trimmed so that leading and trailing spaces never reach the parser.
     */
    String getValue() {
        return value.getText().trim();
    }

    void setValue(String v) {
        value.setText(v);
    }

    /**
     * The label and field are created with the instance, so this method only lays them out and
     * wires the buttons. The title and label text set here are replaced when the presenter calls
     * setLabel in its constructor.
     */
    private void initComponents() {
        JPanel centralPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton caancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Liczba mieszkańców");
        setResizable(false);

        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        label.setText("Liczba mieszkańców");
        centralPanel.add(label);

        value.setColumns(8);
        centralPanel.add(value);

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
                cancelClicked(evt);
            }
        });
        buttonPanel.add(caancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 259 by 107 window. On a 1920 by 1080 screen it sits at x 830, y 486.
        setBounds((screenSize.width - 259) / 2, (screenSize.height - 107) / 2, 259, 107);
    }

    /**
     * The presenter throws on invalid input, so closing must come after it. The error dialog
     * leaves this one open so the value can be corrected.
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
     * Leaves the presenter's input untouched, so the caller gets null.
     */
    private void cancelClicked(ActionEvent evt) {
        close();
    }

    void close() {
        setVisible(false);
        dispose();
    }
    private final JLabel label = new JLabel();
    private final JTextField value = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final FlatEditPresenter presenter;
}
