package vn.com.alrarex.pilot.stubs;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableTable;
import vn.com.alrarex.pilot.enterprise.viewer.api.ResetCookie;
import vn.com.alrarex.pilot.toobar.api.IResetFontSize;

/**
 * Stand-in for a form of the pilot's modules: a titled panel with labelled text fields and a
 * small editable table. Its toString() is its title.
 */
public class StubForm extends JPanel implements IEnableTable, IResetFontSize, ResetCookie {

    private final String title;
    private final TitledBorder border;
    final List<JTextField> fields = new ArrayList<>();
    private final List<JLabel> labels = new ArrayList<>();
    final JTable table = new JTable(new DefaultTableModel(3, 2));

    public StubForm(String title, String... fieldNames) {
        super(new BorderLayout());
        this.title = title;
        border = BorderFactory.createTitledBorder(title);
        setBorder(border);
        JPanel panelFields = new JPanel(new GridLayout(0, 2));
        for (String fieldName : fieldNames) {
            JLabel label = new JLabel(fieldName);
            JTextField field = new JTextField();
            labels.add(label);
            fields.add(field);
            panelFields.add(label);
            panelFields.add(field);
        }
        add(panelFields, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        resetFont();
        resetSize();
    }

    public List<JTable> getTables() {
        return List.of(table);
    }

    /** What was typed, by position: the text of each editable field, then every table cell. */
    List<String> typed() {
        List<String> typed = new ArrayList<>();
        for (JTextField field : fields) {
            if (field.isEditable()) {
                typed.add(field.getText());
            }
        }
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                Object value = table.getValueAt(row, column);
                typed.add(value == null ? "" : value.toString());
            }
        }
        return typed;
    }

    /** Shows what typed() gave, by position; with nothing given the form is cleared. */
    void show(List<String> typed) {
        clear();
        if (typed == null) {
            return;
        }
        int index = 0;
        for (JTextField field : fields) {
            if (field.isEditable()) {
                field.setText(typed.get(index++));
            }
        }
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                table.setValueAt(typed.get(index++), row, column);
            }
        }
    }

    void clear() {
        for (JTextField field : fields) {
            field.setText("");
        }
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        ((DefaultTableModel) table.getModel()).setRowCount(0);
        ((DefaultTableModel) table.getModel()).setRowCount(3);
    }

    @Override
    public void enableTable(boolean enable) {
        for (JTextField field : fields) {
            field.setEnabled(enable);
        }
        table.setEnabled(enable);
    }

    @Override
    public void resetCookie() {
        clear();
    }

    @Override
    public void resetFont() {
        for (JLabel label : labels) {
            label.setFont(new Font(Display.family, Font.PLAIN, label.getFont().getSize()));
        }
        for (JTextField field : fields) {
            field.setFont(new Font(Display.family, Font.PLAIN, field.getFont().getSize()));
        }
        table.setFont(new Font(Display.family, Font.PLAIN, table.getFont().getSize()));
    }

    @Override
    public void resetSize() {
        for (JLabel label : labels) {
            label.setFont(label.getFont().deriveFont((float) Display.size));
        }
        for (JTextField field : fields) {
            field.setFont(field.getFont().deriveFont((float) Display.size));
        }
        table.setFont(table.getFont().deriveFont((float) Display.size));
        table.setRowHeight(Display.size + 8);
    }

    @Override
    public void resetColorRowTable() {
        table.setBackground(Display.row);
    }

    @Override
    public void resetColorWord() {
        for (JLabel label : labels) {
            label.setForeground(Display.word);
        }
        for (JTextField field : fields) {
            field.setForeground(Display.word);
        }
    }

    @Override
    public void resetColorTitle() {
        border.setTitleColor(Display.title);
        repaint();
    }

    @Override
    public void resetColorMouse() {
        table.setSelectionBackground(Display.mouse);
    }

    @Override
    public String toString() {
        return title;
    }
}
