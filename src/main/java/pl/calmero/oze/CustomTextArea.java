/*
 * Multi-line text area with a right-click menu offering cut, copy, paste and select all, each item
 * calling the matching JTextComponent method on this area. The menu is built once in the
 * constructor, and setComponentPopupMenu lets Swing show it on the platform's popup trigger with
 * no mouse listener.
 */
package pl.calmero.oze;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

public final class CustomTextArea extends JTextArea {

    public CustomTextArea() {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem menuCut = new JMenuItem("Wytnij");
        menuCut.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                CustomTextArea.this.cut();
            }
        });
        menu.add(menuCut);
        JMenuItem menuCopy = new JMenuItem("Kopiuj");
        menuCopy.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                CustomTextArea.this.copy();
            }
        });
        menu.add(menuCopy);
        JMenuItem menuPaste = new JMenuItem("Wklej");
        menuPaste.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                CustomTextArea.this.paste();
            }
        });
        menu.add(menuPaste);
        menu.add(new JPopupMenu.Separator());
        JMenuItem menuSelectAll = new JMenuItem("Zaznacz wszystko");
        menuSelectAll.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                CustomTextArea.this.selectAll();
            }
        });
        menu.add(menuSelectAll);
        // Attaching the menu to the component is what makes Swing open it on a right click.
        setComponentPopupMenu(menu);
    }
}
