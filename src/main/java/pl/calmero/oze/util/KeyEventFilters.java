/*
 * Key-typed filters for Swing text fields: each one returns early to let a character through and
 * otherwise consumes the event so the character is not inserted. The real-number filters rewrite
 * '.' to ',' and allow only one comma, which matches the comma handling in Parsers.
 */
package pl.calmero.oze.util;

import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

public final class KeyEventFilters {
    
    public static void nonNegativeInteger(KeyEvent e) {
        final char ch = e.getKeyChar();
        if (Character.isDigit(ch))
            return;
        
        e.consume();
    }
    
    public static void integer(KeyEvent e) {
        // The event source must be a JTextComponent, or this cast throws ClassCastException.
        final JTextComponent t = (JTextComponent) e.getSource();
        
        final char ch = e.getKeyChar();
        if (Character.isDigit(ch))
            return;
        
        // A minus sign is accepted only when it is typed at the start of the text.
        if (ch    ==     '-' & 
            t.getCaretPosition() == 0)
            return;
        
        e.consume();
    }
    
    public static void nonNegativeReal(KeyEvent e) {
        final JTextComponent t = (JTextComponent) e.getSource();
        
        char ch = e.getKeyChar();
        if (Character.isDigit(ch))
            return;
        
        if (ch == '.') {
            ch = ',';
            e.setKeyChar(ch);
        }
        
        // A comma passes only if the text has none yet, so "1,5" cannot get a second one.
        if (ch  ==    ','  &
           !t.getText().contains(","))
            return;
        
        e.consume();
    }
    
    public static void real(KeyEvent e) {
        final JTextComponent t = (JTextComponent) e.getSource();
            
        char ch = e.getKeyChar();
        if (Character.isDigit(ch))
            return;
        
        if (ch    ==     '-' & 
            t.getCaretPosition() == 0)
            return;
        
        if (ch == '.') {
            ch = ',';
            e.setKeyChar(ch);
        }
        
        if (ch  ==    ','  &
           !t.getText().contains(","))
            return;
            
        e.consume();
    }
    
}
