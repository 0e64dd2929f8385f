package vn.com.alrarex.ui.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JTable;

/**
 * Pressing a creator's table or button ends the cell edit of every other table of the creator,
 * keeping the typed value, and clears their selection.
 */
public class MyMouseListener extends MouseAdapter {

    private final JTable table;
    private final List<JTable> tables;

    public MyMouseListener(JTable table, List<JTable> tables) {
        this.table = table;
        this.tables = tables;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        for (JTable other : tables) {
            if (other != table) {
                if (other.isEditing()) {
                    other.getCellEditor().stopCellEditing();
                }
                other.clearSelection();
            }
        }
    }
}
