/*
 * Text field that accepts only the characters a chosen Filter allows, with a right-click menu for
 * cut, copy, paste and select all. Each Filter constant is a KeyListener that checks every typed
 * character and consumes the ones it rejects, so they never reach the document. One constant is
 * shared by all fields that use it, so the filters keep no state and read the field through the
 * event source. Only typed keys are checked; text inserted by paste or setText is not.
 */
package pl.calmero.oze;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public final class CustomTextField extends JTextField {

    public enum Filter implements KeyListener {

        integer() {
                    public void keyTyped(KeyEvent e) {
                        JTextComponent t = (JTextComponent)e.getSource();
                        char ch = e.getKeyChar();
                        // & binds tighter than |, so this reads as digit OR (minus AND caret at
                        // 0): typing '-' into an empty field is accepted, while '-' with the caret
                        // at position 3 is consumed.
                        if (Character.isDigit(ch)
                            | ch == '-' & t.getCaretPosition() == 0) {
                        } else {
                            e.consume();
                        }
                    }
                },
        /**
         * Accepts digits only, so the minus sign and any separator are consumed.
         */
        nonNegativeInteger() {

                                 public void keyTyped(KeyEvent e) {
                                     char ch = e.getKeyChar();
                                     if (Character.isDigit(ch)) {
                                     } else {
                                         e.consume();
                                     }
                                 }
                             },
        real() {

                   public void keyTyped(KeyEvent e) {
                       JTextComponent t = (JTextComponent)e.getSource();
                       char ch = e.getKeyChar();
                       if (Character.isDigit(ch)
                           | ch == '-' & t.getCaretPosition() == 0) {
                       } else if (ch == '.'
                                  & !t.getText().contains(",")) {
                           e.setKeyChar(',');
                       } else if (ch == ','
                                  & !t.getText().contains(",")) {
                       } else {
                           e.consume();
                       }
                   }
               },
        /**
         * Works like real but without the leading minus, so only digits and one decimal comma get
         * through.
         */
        nonNegativeReal() {

                                 public void keyTyped(KeyEvent e) {
                                     JTextComponent t = (JTextComponent)e.getSource();
                                     char ch = e.getKeyChar();
                                     if (Character.isDigit(ch)) {
                                     } else if (ch == '.'
                                                & !t.getText().contains(",")) {
                                         e.setKeyChar(',');
                                     } else if (ch == ','
                                                & !t.getText().contains(",")) {
                                     } else {
                                         e.consume();
                                     }
                                 }
                             };

        /**
         * keyPressed and keyReleased are required by KeyListener and left empty, since the
         * filtering is done in keyTyped alone.
         */
        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }
    };

    public CustomTextField(Filter filter) {
        // The filter runs as a key listener on this field, so it sees each typed character before
        // it is inserted.
        addKeyListener(filter);

        JPopupMenu menu = new JPopupMenu();
        JMenuItem menuCut = new JMenuItem("Wytnij");
        menuCut.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CustomTextField.this.cut();
            }
        });
        menu.add(menuCut);
        JMenuItem menuCopy = new JMenuItem("Kopiuj");
        menuCopy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CustomTextField.this.copy();
            }
        });
        menu.add(menuCopy);
        JMenuItem menuPaste = new JMenuItem("Wklej");
        menuPaste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CustomTextField.this.paste();
            }
        });
        menu.add(menuPaste);
        menu.add(new JPopupMenu.Separator());
        JMenuItem menuSelectAll = new JMenuItem("Zaznacz wszystko");
        menuSelectAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CustomTextField.this.selectAll();
            }
        });
        menu.add(menuSelectAll);
        setComponentPopupMenu(menu);
    }
}
