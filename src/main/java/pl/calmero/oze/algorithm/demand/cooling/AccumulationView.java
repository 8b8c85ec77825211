/*
 * Modal picker listing labelled efficiency values, each row with its own "Wybierz" button.
 * showDialog builds the dialog and shows it; since it is modal, setVisible returns only after a
 * button's listener has stored its value through setValueAndClose or the window was closed. The
 * default rows give one value without a tank and two insulation grades each for a tank inside or
 * outside the temperature-controlled space; the package overload reuses the same layout with other
 * rows, title and height.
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
 * Picker of a typical efficiency of energy storage (cold or hot water tank), shared by the cooling
 * and hot-water dialogs.
 */
public final class AccumulationView extends EscapeJDialog {

    /**
     * Blocks until the dialog is hidden and returns the chosen value, such as "0.95", or null when
     * it was closed without choosing.
     */
    public static String showDialog() {
        return showDialog("Sprawność akumulacji energii", 340, ROWS);
    }

    /**
     * The same picker over other rows, for EseerView.
     */
    static String showDialog(String title, int height, String[][] rows) {
        AccumulationView view = new AccumulationView(title, height, rows);
        view.setVisible(true);
        // Still null when the window was closed instead of a button pressed, because
        // DISPOSE_ON_CLOSE never touches value.
        return view.value;
    }

    private AccumulationView(String title, int height, String[][] rows) {
        // No owner window; the true flag makes the dialog modal, which the blocking read in
        // showDialog relies on.
        super((JFrame) null, true);
        initComponents(title, height, rows);
    }

    private void setValueAndClose(String v) {
        // Stored before hiding, since hiding releases the blocked showDialog call that reads it.
        value = v;
        setVisible(false);
        dispose();
    }

    /**
     * A row without a value is a section heading; every other row gets its value in brackets and
     * a "Wybierz" button whose action command is that value.
     */
    private void initComponents(String title, int height, String[][] rows) {
        JPanel centralPanel = new JPanel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(title);
        setResizable(false);
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new BoxLayout(centralPanel, BoxLayout.PAGE_AXIS));

        for (String[] row : rows) {
            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.PAGE_END;
            c.weightx = 1.0;
            c.insets = new Insets(3, 3, 3, 3);
            // Each row must have at least two entries; a null second entry marks a heading.
            if (row[1] == null) {
                panel.add(new JLabel("<html><b>" + row[0] + "</b></html>"), c);
            } else {
                panel.add(new JLabel("<html>" + row[0] + "</html>"), c);
                c = new GridBagConstraints();
                c.gridx = 1;
                c.gridy = 0;
                c.anchor = GridBagConstraints.LAST_LINE_END;
                c.weightx = 1.0;
                c.insets = new Insets(3, 3, 3, 3);
                // Shows a decimal comma, e.g. "0.95" appears as "(0,95)", while the action command
                // keeps the dot form, so callers get "0.95".
                panel.add(new JLabel("(" + row[1].replace('.', ',') + ")"), c);
                JButton button = new JButton("Wybierz");
                button.setActionCommand(row[1]);
                button.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        setValueAndClose(evt.getActionCommand());
                    }
                });
                c.gridx = 2;
                c.weightx = 0;
                panel.add(button, c);
                c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = 1;
                c.gridwidth = 3;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.anchor = GridBagConstraints.PAGE_START;
                c.weighty = 0.1;
                c.insets = new Insets(3, 3, 3, 3);
                // Separator on grid row 1 spanning all three columns below the label, value and
                // button.
                panel.add(new JSeparator(), c);
            }
            centralPanel.add(panel);
        }
        getContentPane().add(centralPanel, BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Fixed width 539 and the caller's height, centered on screen; there is no pack, so the
        // height must be large enough for the rows, e.g. 340 for the seven default rows.
        setBounds((screenSize.width-539)/2, (screenSize.height-height)/2, 539, height);
    }

    /**
     * Label and value pairs; a null value marks a bold heading.
     */
    private static final String[][] ROWS = {
        { "Brak zasobnika", "1.0" },
        { "Zasobnik w przestrzeni o regulowanej temperaturze", null },
        { "Izolacja podwyższona", "0.97" },
        { "Izolacja standardowa", "0.95" },
        { "Zasobnik poza przestrzenią o regulowanej temperaturze", null },
        { "Izolacja podwyższona", "0.93" },
        { "Izolacja standardowa", "0.9" },
    };

    /**
     * Null until a button is pressed.
     */
    private String value = null;
}
