/*
 * Shows a modal error window for a Throwable. The static show method is the only way to create
 * one, since the constructor is private. If the throwable has no message, the generic text stays
 * and a link is offered that copies the stack trace to the clipboard; otherwise the message
 * replaces the text and the link is hidden. The packed size is widened to at least 320 pixels, and
 * the window is centred on the screen.
 */
package pl.calmero.oze;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

final class ErrorDialog extends JDialog {

    static void show(Throwable t) {
        ErrorDialog dialog = new ErrorDialog(t);
        dialog.setVisible(true);
    }

    private ErrorDialog(Throwable throwable) {
        super((java.awt.Frame)null, true);
        this.throwable = throwable;
        initComponents();
        // With a message present the copy link is hidden, so the stack trace can be copied only
        // for a throwable whose message is null.
        if (throwable.getMessage() != null) {
            label.setText(throwable.getMessage());
            copyLabel.setVisible(false);
        } else {
            copyLabel.setVisible(true);
        }
        pack();
        // Only the width has a minimum: a packed 250 by 140 dialog becomes 320 by 140, and the
        // height is kept as packed.
        if (getWidth() < 320) {
            setSize(320, getHeight());
        }
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centring example: a 320 by 140 dialog on a 1920 by 1080 screen is placed at (800, 470).
        setBounds((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2, getWidth(), getHeight());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        JButton okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Błąd!");
        // As a modal dialog, the setVisible call in show blocks until the window is closed.
        setModal(true);
        setResizable(false);
        java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
        getContentPane().setLayout(layout);

        copyLabel.setForeground(new java.awt.Color(0, 0, 204));
        copyLabel.setText("Kopiuj ślad do schowka");
        copyLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        copyLabel.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                copyStackTraceClicked(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The copy link sits in column 1 of row 2, anchored to the lower-right corner, below the
        // OK button, which spans both columns of row 1.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        getContentPane().add(copyLabel, gridBagConstraints);

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(okButton, gridBagConstraints);

        label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/warning.png"))); // NOI18N
        label.setText("Wystąpił nieprzewidziany błąd programu.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(8, 21, 8, 21);
        getContentPane().add(label, gridBagConstraints);
    }

    /**
     * Hiding first and then disposing releases the window's resources once the user confirms.
     */
    private void okClicked(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    private void copyStackTraceClicked(java.awt.event.MouseEvent evt) {
        // printStackTrace writes the full trace, causes included, into the in-memory writer, and
        // the text is then put on the system clipboard.
        StringWriter writer = new StringWriter(1000);
        throwable.printStackTrace(new PrintWriter(writer));
        java.awt.datatransfer.StringSelection selection = new java.awt.datatransfer.StringSelection(writer.toString());
        // The StringSelection is passed as both the contents and the clipboard owner, so no
        // separate owner object is needed.
        java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    private final JLabel copyLabel = new JLabel();
    private final JLabel label = new JLabel();
    private final Throwable throwable;
}
