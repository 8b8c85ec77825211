/*
 * Shows a modal picker of heating-system types, each with an efficiency figure, and returns the
 * figure for the row the user chooses. The static showDialog builds the dialog and shows it, then
 * waits until the dialog is hidden. Each row's button carries its number as the action command,
 * and every button's listener goes through buttonClicked to setValueAndClose. That method stores
 * the command in the value field before hiding the dialog, so the number is in place when
 * showDialog resumes and returns it. If the window is closed without a choice, value keeps its
 * initial null.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

/**
 * Holds a single piece of state, the chosen value, which is written once by a button handler and
 * read once by showDialog after the dialog goes away.
 */
public final class RegulationView extends EscapeJDialog {

    /**
     * Returns the chosen coefficient as text, for example "0.885", so callers must parse it
     * themselves. It returns null when the dialog is dismissed without pressing any button. Each
     * call builds a fresh dialog, so no earlier choice carries over.
     */
    public static String showDialog() {
        RegulationView view = new RegulationView();
        // With APPLICATION_MODAL set in initComponents, this call blocks until the dialog is
        // hidden, either by setValueAndClose or by closing the window.
        view.setVisible(true);
        // Read only after setVisible returns, which is when a handler has stored the choice or the
        // window was closed and left the field null.
        return view.value;
    }

    /**
     * All components are built here, so a dialog is ready to show once construction ends. The null
     * owner means the dialog has no parent frame.
     */
    RegulationView() {
        super((JFrame) null, true);
        initComponents();
    }

    /**
     * Shared exit path for every row button. The value is stored first so that it is already set
     * when the modal setVisible call in showDialog returns. Hiding ends that blocking call, and
     * dispose then frees the window's native resources.
     */
    private void setValueAndClose(String newValue) {
        value = newValue;
        setVisible(false);
        dispose();
    }
    /**
     * Builds the window from eleven stacked rows. Each row has a description, an efficiency label
     * and a "Wybierz" button, with a separator underneath. The button's action command is the
     * number the dialog returns, and it is not always the number shown on the label.
     */
    private void initComponents() {

        // Outer container that stacks the row panels top to bottom. Row order on screen follows
        // the order of the centralPanel.add calls below.
        JPanel centralPanel = new JPanel();
        JPanel jPanel3 = new JPanel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel6 = new JLabel();
        JButton jButton3 = new JButton();
        JSeparator jSeparator3 = new JSeparator();
        JPanel jPanel4 = new JPanel();
        JLabel jLabel7 = new JLabel();
        JLabel jLabel8 = new JLabel();
        JButton jButton4 = new JButton();
        JSeparator jSeparator4 = new JSeparator();
        JPanel jPanel5 = new JPanel();
        JLabel jLabel9 = new JLabel();
        JLabel jLabel10 = new JLabel();
        JButton jButton5 = new JButton();
        JSeparator jSeparator5 = new JSeparator();
        JPanel jPanel6 = new JPanel();
        JLabel jLabel11 = new JLabel();
        JLabel jLabel12 = new JLabel();
        JButton jButton6 = new JButton();
        JSeparator jSeparator6 = new JSeparator();
        JPanel jPanel7 = new JPanel();
        JLabel jLabel13 = new JLabel();
        JLabel jLabel14 = new JLabel();
        JButton jButton7 = new JButton();
        JSeparator jSeparator7 = new JSeparator();
        JPanel jPanel8 = new JPanel();
        JLabel jLabel15 = new JLabel();
        JLabel jLabel16 = new JLabel();
        JButton jButton8 = new JButton();
        JSeparator jSeparator8 = new JSeparator();
        JPanel jPanel9 = new JPanel();
        JLabel jLabel17 = new JLabel();
        JLabel jLabel18 = new JLabel();
        JButton jButton9 = new JButton();
        JSeparator jSeparator9 = new JSeparator();
        JPanel jPanel10 = new JPanel();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel19 = new JLabel();
        JButton jButton10 = new JButton();
        JSeparator jSeparator10 = new JSeparator();
        JPanel jPanel11 = new JPanel();
        JLabel jLabel20 = new JLabel();
        JLabel jLabel21 = new JLabel();
        JButton jButton11 = new JButton();
        JSeparator jSeparator11 = new JSeparator();
        JPanel jPanel12 = new JPanel();
        JLabel jLabel22 = new JLabel();
        JLabel jLabel23 = new JLabel();
        JButton jButton12 = new JButton();
        JSeparator jSeparator12 = new JSeparator();
        JPanel jPanel13 = new JPanel();
        JLabel jLabel24 = new JLabel();
        JLabel jLabel25 = new JLabel();
        JButton jButton13 = new JButton();
        JSeparator jSeparator13 = new JSeparator();
        JPanel jPanel14 = new JPanel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel26 = new JLabel();
        JButton jButton14 = new JButton();
        JSeparator jSeparator14 = new JSeparator();
        // Each child gets its own newly created constraints object, so no cell, fill or weight
        // setting leaks from one component to the next.
        GridBagConstraints gridBagConstraints;

        // Closing via the title bar disposes the dialog without touching value, so showDialog
        // returns null in that case.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Sprawność regulacji i wykorzystania ciepła w systemie ogrzewania");
        setMinimumSize(new Dimension(460, 300));
        // Application modality makes the blocking wait in showDialog work and keeps other windows
        // of the application from taking input meanwhile.
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);

        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setAutoscrolls(true);
        // PAGE_AXIS stacks the rows vertically at full width, and each row manages its own
        // internal layout.
        centralPanel.setLayout(new BoxLayout(centralPanel, BoxLayout.PAGE_AXIS));

        // Every row uses the same grid. Column 0 holds the description (weightx 1, fills
        // horizontally), column 1 the efficiency label (weightx 1, anchored bottom-right) and
        // column 2 the button. Row 1 holds a separator that spans all three columns.
        jPanel3.setLayout(new GridBagLayout());

        // The text in brackets is display only. What the dialog returns comes from the button's
        // action command further down.
        jLabel2.setText("(0.98)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jLabel2, gridBagConstraints);

        // The html wrapper lets long descriptions break over several lines in the narrow column
        // instead of widening the dialog.
        jLabel6.setText("<html>Elektryczne grzejniki bezpośrednie: konwektorowe, płaszczyznowe i promiennikowe</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jLabel6, gridBagConstraints);

        jButton3.setText("Wybierz");
        // For a single-value row like this, the action command matches the bracketed label
        // exactly, so choosing this row returns "0.98".
        jButton3.setActionCommand("0.98");
        // All eleven listeners do the same thing. They forward the event to buttonClicked, so the
        // row is told apart only by its action command string.
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jButton3, gridBagConstraints);

        // Separator in grid row 1 with gridwidth 3 spans the description, label and button
        // columns. The small weighty lets it take leftover vertical space below the row's
        // contents.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jSeparator3, gridBagConstraints);

        // Added second after no other rows, so this row appears first in the list.
        centralPanel.add(jPanel3);

        jPanel4.setLayout(new GridBagLayout());

        // Single value again, and the command below matches it.
        jLabel7.setText("(0.95)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel7, gridBagConstraints);

        jLabel8.setText("<html>Podłogowe: kablowe, elektryczno-wodne</html>   ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel8, gridBagConstraints);

        jButton4.setText("Wybierz");
        // "0.95" is also the command of the central-only floor-heating row further down, so the
        // returned number alone does not tell which of the two rows was chosen.
        jButton4.setActionCommand("0.95");
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jButton4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jSeparator4, gridBagConstraints);

        centralPanel.add(jPanel4);

        jPanel5.setLayout(new GridBagLayout());

        // Single value, and the command below returns it unchanged.
        jLabel9.setText("(0.90)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jLabel9, gridBagConstraints);

        jLabel10.setText("<html>Elektryczne grzejniki akumulacyjne: konwektorowe i podłogowe kablowe</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jLabel10, gridBagConstraints);

        jButton5.setText("Wybierz");
        jButton5.setActionCommand("0.90");
        jButton5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jButton5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jSeparator5, gridBagConstraints);

        centralPanel.add(jPanel5);

        jPanel6.setLayout(new GridBagLayout());

        // The first row shown as a range. The dialog cannot return a range, so the button below
        // carries the midpoint instead.
        jLabel11.setText("(0.91 - 0.97)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jLabel11, gridBagConstraints);

        jLabel12.setText("<html>Elektryczne ogrzewanie akumulacyjne bezpośrednie</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jLabel12, gridBagConstraints);

        jButton6.setText("Wybierz");
        // Midpoint of the label's range: (0.91 + 0.97) / 2 = 0.94.
        jButton6.setActionCommand("0.94");
        jButton6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jButton6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jSeparator6, gridBagConstraints);

        centralPanel.add(jPanel6);

        jPanel7.setLayout(new GridBagLayout());

        // Range shown for water radiators with central control only.
        jLabel13.setText("(0.75 - 0.85)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jLabel13, gridBagConstraints);

        jLabel14.setText("<html>Ogrzewanie wodne z grzejnikami członowymi lub płytowymi w przypadku regulacji centralnej, bez regulacji miejscowej</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jLabel14, gridBagConstraints);

        jButton7.setText("Wybierz");
        // Midpoint of 0.75 to 0.85: (0.75 + 0.85) / 2 = 0.80, written as "0.8". Callers parsing
        // the text get the same number either way.
        jButton7.setActionCommand("0.8");
        jButton7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jSeparator7, gridBagConstraints);

        centralPanel.add(jPanel7);

        jPanel8.setLayout(new GridBagLayout());

        // Range shown for water radiators with local control.
        jLabel15.setText("(0.86 - 0.91)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel8.add(jLabel15, gridBagConstraints);

        jLabel16.setText("<html>Ogrzewanie wodne z grzejnikami członowymi lub płytowymi w przypadku regulacji miejscowej</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel8.add(jLabel16, gridBagConstraints);

        jButton8.setText("Wybierz");
        // Midpoint of 0.86 to 0.91: (0.86 + 0.91) / 2 = 0.885, which has one more decimal place
        // than either bound.
        jButton8.setActionCommand("0.885");
        jButton8.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel8.add(jButton8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel8.add(jSeparator8, gridBagConstraints);

        centralPanel.add(jPanel8);

        jPanel9.setLayout(new GridBagLayout());

        // Narrow range for adaptive central plus local control, the highest figure offered in the
        // list.
        jLabel17.setText("(0.98 - 0.99)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel9.add(jLabel17, gridBagConstraints);

        jLabel18.setText("<html>Ogrzewanie wodne z grzejnikami członowymi lub płytowymi w przypadku regulacji centralnej adaptacyjnej i miejscowej</html>   ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel9.add(jLabel18, gridBagConstraints);

        jButton9.setText("Wybierz");
        // Midpoint of 0.98 to 0.99: (0.98 + 0.99) / 2 = 0.985.
        jButton9.setActionCommand("0.985");
        jButton9.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel9.add(jButton9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel9.add(jSeparator9, gridBagConstraints);

        centralPanel.add(jPanel9);

        jPanel10.setLayout(new GridBagLayout());

        // Single value for central plus local control with a 1K proportional band.
        jLabel3.setText("(0.97)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel10.add(jLabel3, gridBagConstraints);

        jLabel19.setText("<html>Ogrzewanie wodne z grzejnikami członowymi lub płytowymi w przypadku regulacji centralnej i miejscowej (zakres P – 1K)</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel10.add(jLabel19, gridBagConstraints);

        jButton10.setText("Wybierz");
        // Matches the label exactly, so this row returns "0.97".
        jButton10.setActionCommand("0.97");
        jButton10.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel10.add(jButton10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel10.add(jSeparator10, gridBagConstraints);

        centralPanel.add(jPanel10);

        jPanel11.setLayout(new GridBagLayout());

        // Single value for the 2K proportional band. It is lower than the 1K row above it in the
        // list.
        jLabel20.setText("(0.93)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel11.add(jLabel20, gridBagConstraints);

        jLabel21.setText("<html>Centralne ogrzewanie z grzejnikami członowymi lub płytowymi w przypadku regulacji centralnej i miejscowej (zakres P – 2K)</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel11.add(jLabel21, gridBagConstraints);

        jButton11.setText("Wybierz");
        // Matches the label, so this row returns "0.93".
        jButton11.setActionCommand("0.93");
        jButton11.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel11.add(jButton11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel11.add(jSeparator11, gridBagConstraints);

        centralPanel.add(jPanel11);

        jPanel12.setLayout(new GridBagLayout());

        // Range for floor heating with central control only.
        jLabel22.setText("(0.94 - 0.96)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel12.add(jLabel22, gridBagConstraints);

        jLabel23.setText("<html>Ogrzewanie podłogowe w przypadku regulacji centralnej, bez miejscowej</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel12.add(jLabel23, gridBagConstraints);

        jButton12.setText("Wybierz");
        // Midpoint of 0.94 to 0.96 is 0.95. This is the same string returned by the second row, so
        // the two cannot be told apart from the result.
        jButton12.setActionCommand("0.95");
        jButton12.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel12.add(jButton12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel12.add(jSeparator12, gridBagConstraints);

        centralPanel.add(jPanel12);

        jPanel13.setLayout(new GridBagLayout());

        // Range for floor or wall heating with both central and local control.
        jLabel24.setText("(0.97 - 0.98)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel13.add(jLabel24, gridBagConstraints);

        jLabel25.setText("<html>Ogrzewanie podłogowe lub ścienne w przypadku regulacji centralnej i miejscowej</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel13.add(jLabel25, gridBagConstraints);

        jButton13.setText("Wybierz");
        // Midpoint of 0.97 to 0.98: (0.97 + 0.98) / 2 = 0.975.
        jButton13.setActionCommand("0.975");
        jButton13.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel13.add(jButton13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel13.add(jSeparator13, gridBagConstraints);

        centralPanel.add(jPanel13);

        jPanel14.setLayout(new GridBagLayout());

        // Range for local heating without automatic room control. This is the last row in the
        // list.
        jLabel4.setText("(0.80 - 0.85)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel14.add(jLabel4, gridBagConstraints);

        jLabel26.setText("<html>Ogrzewanie miejscowe przy braku regulacji automatycznej w pomieszczeniu</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel14.add(jLabel26, gridBagConstraints);

        jButton14.setText("Wybierz");
        // Midpoint of 0.80 to 0.85: (0.80 + 0.85) / 2 = 0.825.
        jButton14.setActionCommand("0.825");
        jButton14.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel14.add(jButton14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel14.add(jSeparator14, gridBagConstraints);

        centralPanel.add(jPanel14);

        // The stacked rows fill the centre of the content pane, and no other region of the
        // BorderLayout is used.
        getContentPane().add(centralPanel, BorderLayout.CENTER);

        // Runs last, once every row is in the content pane, with the two size figures passed as
        // given.
        GUIUtils.packCentred(this, 409, 790);
    }
    
    /**
     * Shared target of all row listeners. The action command string is passed through unchanged,
     * with no parsing or range check.
     */
    private void buttonClicked(ActionEvent evt) {
        // The command is never null here because every button sets one explicitly above. A button
        // without a command would instead supply its label text, "Wybierz".
        setValueAndClose(evt.getActionCommand());
    }

    /**
     * Null until a button is pressed, and set at most once per dialog because the dialog is
     * disposed right after. Read by showDialog once setVisible(true) returns.
     */
    private String value = null;
}
