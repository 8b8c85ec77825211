/*
 * Builds a right-click menu with cut, copy, paste and, after a separator, select all, each acting
 * on the component the menu was shown for. Every action casts getInvoker() to JTextComponent, so
 * the menu must only be shown with a text component as its invoker; any other invoker makes the
 * action throw.
 */
package pl.calmero.oze;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public final class TextPopupMenu extends JPopupMenu {

    public TextPopupMenu() {
        { 
            JMenuItem menuItem = new JMenuItem();
            menuItem.setText("Wytnij");
            menuItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    ((JTextComponent) getInvoker()).cut();
                }
            });
            add(menuItem);
        }
        {
            JMenuItem menuItem = new JMenuItem();
            menuItem.setText("Kopiuj");
            menuItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    ((JTextComponent) getInvoker()).copy();
                }
            });
            add(menuItem);
        }
        {            
            JMenuItem menuItem = new JMenuItem();
            menuItem.setText("Wklej");
            menuItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    ((JTextComponent) getInvoker()).paste();
                }
            });
            add(menuItem);
        }
        add(new JPopupMenu.Separator());
        {
            JMenuItem menuItem = new JMenuItem();
            menuItem.setText("Zaznacz wszystko");
            menuItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    ((JTextComponent) getInvoker()).selectAll();
                }
            });
            add(menuItem);
        }
    }
}
