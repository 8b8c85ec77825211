/*
 * Shows a modal chooser of cooling-energy distribution efficiency coefficients and returns the one
 * the user picks as a string. showDialog builds a fresh dialog, and initComponents lays out one
 * row per system type with a description, the displayed coefficient and a "Wybierz" button. Each
 * button carries its coefficient as its action command. A click goes through buttonClicked to
 * setValueAndClose, which stores that command in value, then hides and disposes the dialog. Hiding
 * releases the blocked setVisible call in showDialog, which then returns value; closing the window
 * without a choice leaves value null.
 */
package pl.calmero.oze.algorithm.demand.cooling;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

/**
 * Final dialog whose only outside entry point is showDialog; the constructor is package-private,
 * so code in other packages must go through the static method and get a new instance each time.
 */
public final class DistributionView extends EscapeJDialog {

    /**
     * Blocks the calling thread until the dialog is hidden, because the dialog is modal, then
     * reads the field set by the clicked button. Because each call creates its own instance, a
     * choice from an earlier call can never leak into a later one.
     */
    public static String showDialog() {
        DistributionView view = new DistributionView();
        // For a modal dialog this call does not return until setVisible(false) or dispose runs,
        // either from setValueAndClose or from the window being closed.
        view.setVisible(true);
        // Null when the window was closed without pressing a button; otherwise exactly the action
        // command of the clicked button, e.g. "0.92" for the simple chilled-water layout.
        return view.value;
    }

    /**
     * Builds the whole component tree up front, so the dialog is complete before showDialog makes
     * it visible.
     */
    DistributionView() {
        // Passes a null owner with the modal flag set; the cast fixes which owner-typed super
        // constructor receives the null.
        super((JFrame) null,  true);
        initComponents();
    }

    /**
     * Single exit path for a successful choice, shared by all eleven buttons through
     * buttonClicked.
     */
    private void setValueAndClose( String v ) {
        // Must be assigned before hiding, because hiding is what lets showDialog continue and read
        // the field; swapping the order would risk returning null.
        value = v;
        setVisible(false);
        // Releases the dialog's native window resources after hiding; the instance is not shown
        // again, since showDialog always makes a new one.
        dispose();
    }

    /**
     * Builds a vertical stack of row panels inside centralPanel. Each row is its own GridBagLayout
     * with the description in column 0, the coefficient text in column 1 and the button in column
     * 2, plus an optional separator on a second grid row spanning all three columns. Two rows hold
     * only a bold section heading.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        JPanel centralPanel = new JPanel();
        JPanel jPanel13 = new JPanel();
        JLabel jLabel25 = new JLabel();
        JPanel jPanel1 = new JPanel();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel3 = new JLabel();
        JButton jButton1 = new JButton();
        JSeparator jSeparator1 = new JSeparator();
        JPanel jPanel2 = new JPanel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JButton jButton2 = new JButton();
        JSeparator jSeparator2 = new JSeparator();
        JPanel jPanel4 = new JPanel();
        JLabel jLabel7 = new JLabel();
        JLabel jLabel8 = new JLabel();
        JButton jButton4 = new JButton();
        JSeparator jSeparator4 = new JSeparator();
        JPanel jPanel3 = new JPanel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel6 = new JLabel();
        JButton jButton3 = new JButton();
        JSeparator jSeparator3 = new JSeparator();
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
        JPanel jPanel12 = new JPanel();
        JLabel jLabel24 = new JLabel();
        JPanel jPanel9 = new JPanel();
        JLabel jLabel17 = new JLabel();
        JLabel jLabel18 = new JLabel();
        JButton jButton9 = new JButton();
        JPanel jPanel10 = new JPanel();
        JLabel jLabel19 = new JLabel();
        JLabel jLabel20 = new JLabel();
        JButton jButton10 = new JButton();
        JPanel jPanel11 = new JPanel();
        JLabel jLabel21 = new JLabel();
        JLabel jLabel22 = new JLabel();
        JButton jButton11 = new JButton();

        // With DISPOSE_ON_CLOSE, the window's close button disposes the dialog without touching
        // value, so showDialog returns null in that case.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Title and labels use Unicode escapes for Polish characters, so the source file encoding
        // cannot change the displayed text.
        setTitle("Sprawno\u015b\u0107 dystrybucji energii ch\u0142odniczej");
        // This minimum is smaller than the 539 by 609 bounds set at the end of this method, so it
        // does not limit the size actually shown.
        setMinimumSize(new java.awt.Dimension(460, 300));
        // APPLICATION_MODAL blocks input to every other window of the application while the
        // chooser is open, not just to an owner, which fits the null owner passed to the
        // constructor.
        setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        // PAGE_AXIS stacks the row panels top to bottom in the order they are added to
        // centralPanel, not in the order of their variable numbers.
        centralPanel.setLayout(new BoxLayout(centralPanel, BoxLayout.PAGE_AXIS));

        // First section heading row; it has no button, so it contributes no selectable value.
        jPanel13.setLayout(new GridBagLayout());

        // Wrapping the text in html makes the label render bold markup and wrap long text within
        // the width it gets from the grid.
        jLabel25.setText("<html><b>Ch\u0142odzenie bezpo\u015brednie \u2013 zdecentralizowane</b></html>");
        // One constraints object is reused by reassigning a new instance before every add.
        // GridBagLayout copies constraints when a component is added, so later changes cannot
        // affect components already placed.
        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        // weightx 1.0 with horizontal fill lets the heading take all spare width of its row.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel13.add(jLabel25, gridBagConstraints2);

        centralPanel.add(jPanel13);

        jPanel1.setLayout(new GridBagLayout());

        // The displayed coefficient uses a decimal comma, while the action command below uses a
        // dot, so the returned string can be parsed as a Java number without locale handling.
        jLabel1.setText("(1,0)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        // Anchoring at the last line end keeps the coefficient aligned with the bottom of a
        // description that wraps onto several lines.
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        // This column also has weightx 1.0, so spare row width is split evenly between the
        // description and the coefficient column rather than all going to the text.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel1, gridBagConstraints2);

        // Description goes in column 0 of grid row 0, left of the coefficient and button, even
        // though it is added after the coefficient label; grid position, not add order, decides
        // placement.
        jLabel3.setText("<html>Klimatyzator monoblokowy ze skraplaczem ch\u0142odzonym powietrzem</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel3, gridBagConstraints2);

        jButton1.setText("Wybierz");
        // The action command is the value returned to the caller. It is passed back without
        // trimming, so this row yields "1.0 " with its trailing space, while the next row, which
        // shows the same coefficient, yields "1".
        jButton1.setActionCommand("1.0 ");
        // Every button's listener only forwards the event to buttonClicked, so all selection logic
        // sits in one place keyed on the action command.
        jButton1.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        // Column 2 carries no weightx, so the button keeps its preferred width and extra space
        // goes to the two columns on its left.
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton1, gridBagConstraints2);

        // Separator on grid row 1, spanning the three columns of row 0 through gridwidth 3,
        // drawing a line under the entry.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        // A small vertical weight lets the separator row absorb spare height, keeping the label
        // and button row packed at the top of its panel.
        gridBagConstraints2.weighty = 0.10;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jSeparator1, gridBagConstraints2);

        // The first selectable row goes directly under the decentralised-cooling heading.
        centralPanel.add(jPanel1);

        jPanel2.setLayout(new GridBagLayout());

        jLabel4.setText("(1,0)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jLabel4, gridBagConstraints2);

        jLabel5.setText("<html>Klimatyzator monoblokowy ze skraplaczem ch\u0142odzonym wod\u0105</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jLabel5, gridBagConstraints2);

        jButton2.setText("Wybierz");
        // Command "1" with no trailing space; each row's returned text is whatever literal its
        // button was given.
        jButton2.setActionCommand("1");
        jButton2.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jButton2, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jSeparator2, gridBagConstraints2);

        centralPanel.add(jPanel2);

        // jPanel4 is added to centralPanel before jPanel3, so the air-cooled split unit appears
        // above the water-cooled split unit on screen.
        jPanel4.setLayout(new GridBagLayout());

        jLabel7.setText("(1,0)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel7, gridBagConstraints2);

        jLabel8.setText("<html>Klimatyzator rozdzielony (split) ze skraplaczem ch\u0142odzonym powietrzem</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel8, gridBagConstraints2);

        jButton4.setText("Wybierz");
        // Same "1" value as the two monoblock water-cooled row; several rows may return identical
        // strings, so the caller cannot tell which row was picked.
        jButton4.setActionCommand("1");
        jButton4.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jButton4, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jSeparator4, gridBagConstraints2);

        centralPanel.add(jPanel4);

        jPanel3.setLayout(new GridBagLayout());

        jLabel2.setText("(1,0)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jLabel2, gridBagConstraints2);

        jLabel6.setText("<html>Klimatyzator rozdzielony (split) ze skraplaczem ch\u0142odzonym wod\u0105</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jLabel6, gridBagConstraints2);

        jButton3.setText("Wybierz");
        jButton3.setActionCommand("1");
        jButton3.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jButton3, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel3.add(jSeparator3, gridBagConstraints2);

        // jPanel3 is added after jPanel4, so this water-cooled split row comes fourth in the
        // visible list.
        centralPanel.add(jPanel3);

        jPanel5.setLayout(new GridBagLayout());

        jLabel9.setText("(0,98)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jLabel9, gridBagConstraints2);

        jLabel10.setText("<html>Klimatyzator rozdzielony (duo-split) ze skraplaczem ch\u0142odzonym powietrzem</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jLabel10, gridBagConstraints2);

        jButton5.setText("Wybierz");
        // Both duo-split rows return "0.98" for their displayed coefficient of 0,98.
        jButton5.setActionCommand("0.98");
        jButton5.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jButton5, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel5.add(jSeparator5, gridBagConstraints2);

        centralPanel.add(jPanel5);

        jPanel6.setLayout(new GridBagLayout());

        jLabel11.setText("(0,98)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jLabel11, gridBagConstraints2);

        jLabel12.setText("<html>Klimatyzator rozdzielony (duo-split) ze skraplaczem ch\u0142odzonym wod\u0105</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jLabel12, gridBagConstraints2);

        jButton6.setText("Wybierz");
        jButton6.setActionCommand("0.98");
        jButton6.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jButton6, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel6.add(jSeparator6, gridBagConstraints2);

        centralPanel.add(jPanel6);

        jPanel7.setLayout(new GridBagLayout());

        // This row displays a range instead of a single value.
        jLabel13.setText("(0,94 - 0,98)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jLabel13, gridBagConstraints2);

        jLabel14.setText("<html>System VRV</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jLabel14, gridBagConstraints2);

        jButton7.setText("Wybierz");
        // A range cannot be returned as one number, so the button carries 0.96, the midpoint of
        // the displayed range: (0.94 + 0.98) / 2 = 0.96.
        jButton7.setActionCommand("0.96");
        jButton7.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jButton7, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel7.add(jSeparator7, gridBagConstraints2);

        centralPanel.add(jPanel7);

        jPanel8.setLayout(new GridBagLayout());

        jLabel15.setText("(0,9)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel8.add(jLabel15, gridBagConstraints2);

        // Combines a bold section heading and the entry description in one label, so this
        // centralised-cooling section has a single selectable row rather than a separate heading
        // panel.
        jLabel16.setText("<html><b>Ch\u0142odzenie bezpo\u015brednie \u2013 scentralizowane</b>  Jednoprzewodowa instalacja powietrzna</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel8.add(jLabel16, gridBagConstraints2);

        jButton8.setText("Wybierz");
        // Returns "0.9" to match the displayed (0,9).
        jButton8.setActionCommand("0.9");
        jButton8.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel8.add(jButton8, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel8.add(jSeparator8, gridBagConstraints2);

        centralPanel.add(jPanel8);

        // Heading row for the indirect chilled-water section; like jPanel13 it has only a label
        // and no button.
        jPanel12.setLayout(new GridBagLayout());

        // The html P tag breaks the heading onto a second line for the water temperature
        // description.
        jLabel24.setText("<html><b>Ch\u0142odzenie po\u015brednie</b><P> Instalacja wody lodowej 5/12\u00b0C:</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel12.add(jLabel24, gridBagConstraints2);

        centralPanel.add(jPanel12);

        // From here the three sub-options a), b) and c) are added without separators, so they read
        // as one group under the indirect-cooling heading.
        jPanel9.setLayout(new GridBagLayout());

        jLabel17.setText("(0,92)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel9.add(jLabel17, gridBagConstraints2);

        jLabel18.setText("<html>a) uk\u0142ad prosty (bez podzia\u0142u na obiegi)</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel9.add(jLabel18, gridBagConstraints2);

        jButton9.setText("Wybierz");
        // Returns "0.92" for the simple layout without split circuits.
        jButton9.setActionCommand("0.92");
        jButton9.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel9.add(jButton9, gridBagConstraints2);

        centralPanel.add(jPanel9);

        jPanel10.setLayout(new GridBagLayout());

        jLabel19.setText("(0,96)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel10.add(jLabel19, gridBagConstraints2);

        jLabel20.setText("<html>b) uk\u0142ad z podzia\u0142em na obieg pierwotny i wt\u00f3rny</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel10.add(jLabel20, gridBagConstraints2);

        jButton10.setText("Wybierz");
        // Returns "0.96" for the layout split into primary and secondary circuits.
        jButton10.setActionCommand("0.96");
        jButton10.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel10.add(jButton10, gridBagConstraints2);

        centralPanel.add(jPanel10);

        jPanel11.setLayout(new GridBagLayout());

        jLabel21.setText("(0,98)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel11.add(jLabel21, gridBagConstraints2);

        jLabel22.setText("<html>c) uk\u0142ad zasilaj\u0105cy belki ch\u0142odz\u0105ce (15/18\u00b0C)</html>");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel11.add(jLabel22, gridBagConstraints2);

        jButton11.setText("Wybierz");
        // Returns "0.98" for the layout feeding chilled beams, the last and highest of the three
        // indirect options.
        jButton11.setActionCommand("0.98");
        jButton11.addActionListener( new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                buttonClicked(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
        jPanel11.add(jButton11, gridBagConstraints2);

        // Last row; the stack of rows added to centralPanel now defines the full on-screen order.
        centralPanel.add(jPanel11);

        // The content pane's default BorderLayout lets centralPanel at CENTER fill the whole
        // dialog.
        getContentPane().add(centralPanel, BorderLayout.CENTER);

        // Center in screen
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a fixed 539 by 609 window using integer division; on a 1920 by 1080 screen x =
        // (1920 - 539) / 2 = 690 and y = (1080 - 609) / 2 = 235. With setResizable(false) the user
        // cannot change this size.
        setBounds((screenSize.width-539)/2, (screenSize.height-609)/2, 539, 609);
    }//GEN-END:initComponents

    /**
     * Shared handler for all eleven buttons; it needs no knowledge of which button fired, because
     * the button's action command already holds the value to return.
     */
    private void buttonClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonClicked
        setValueAndClose(evt.getActionCommand());
    }//GEN-LAST:event_buttonClicked

    /**
     * Stays null until a button is pressed; closing the window any other way leaves it null, which
     * is how showDialog reports that nothing was chosen.
     */
    private String value = null;
}
