package pl.calmero.oze;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Dialog closed by the Escape key. Escape sends a window-closing event, so each dialog's own close
 * operation and window listeners apply as if its close button had been pressed.
 */
public class EscapeJDialog extends JDialog {

    public EscapeJDialog(Frame owner, boolean modal) {
        super(owner, modal);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        getRootPane().getActionMap().put("escape", new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                dispatchEvent(new WindowEvent(EscapeJDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        });
    }

}
