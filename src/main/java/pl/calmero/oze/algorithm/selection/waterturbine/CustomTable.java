/*
 * A JTable over a StringVectorTableModel whose String cells are edited in a JTextField that passes
 * every typed key to KeyEventFilters.nonNegativeReal.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import pl.calmero.oze.util.KeyEventFilters;

final class CustomTable extends JTable {
    
    CustomTable(final String secondColumnName) {
        super(new StringVectorTableModel(secondColumnName));
        final JTextField editor = new JTextField();
        editor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(final KeyEvent evt) {
                KeyEventFilters.nonNegativeReal(evt);
            }
        });
        setDefaultEditor(String.class, new DefaultCellEditor(editor));
    }

    /**
     * The cast holds because the constructor installed a DefaultCellEditor for String. Call this
     * before reading the model so that a value still being typed is committed.
     */
    void stopCellEditing() {
        ((DefaultCellEditor) getDefaultEditor(String.class)).stopCellEditing();
    }
    
}
