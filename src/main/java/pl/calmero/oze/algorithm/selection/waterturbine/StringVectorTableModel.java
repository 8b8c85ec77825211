package pl.calmero.oze.algorithm.selection.waterturbine;

import javax.swing.table.AbstractTableModel;

/**
 * One row per day of the year: column 0 the day number (1-365, read-only), column 1 an editable
 * text value headed by the name given. Cells never filled hold null.
 */
final class StringVectorTableModel extends AbstractTableModel {

    StringVectorTableModel(String name) {
        this.name = name;
    }

    String[] getValues() {
        return values.clone();
    }

    /**
     * Copies the first 365 entries; a shorter array throws.
     */
    void setValues(String[] v) {
        System.arraycopy(v, 0, values, 0, 365);
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return 365;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "Dzień" : name;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Integer.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 1;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return column == 0 ? Integer.valueOf(row + 1) : values[row];
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        values[row] = (String) value;
        fireTableCellUpdated(row, column);
    }

    private final String[] values = new String[365];
    private final String name;
}
