package vn.com.alrarex.ui.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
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

    /**
     * Takes this class's listeners off a closing creator's tables and buttons and empties its
     * table list, so the next opening adds one listener to each again.
     */
    public static void release(List<JTable> tables, JComponent... buttons) {
        List<JComponent> pressed = new ArrayList<>(tables);
        pressed.addAll(Arrays.asList(buttons));
        for (JComponent component : pressed) {
            for (MouseListener listener : component.getMouseListeners()) {
                if (listener instanceof MyMouseListener) {
                    component.removeMouseListener(listener);
                }
            }
        }
        tables.clear();
    }
}
