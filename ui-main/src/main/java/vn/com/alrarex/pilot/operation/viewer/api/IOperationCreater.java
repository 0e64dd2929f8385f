/*
 * Supplies an operation panel, its tables and a level; the operation tutorial window accepts only
 * level 5.05.
 */
package vn.com.alrarex.pilot.operation.viewer.api;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;

public interface IOperationCreater {
    JPanel getOperationCreater();

    List<JTable> getTables();

    double getLevelNumber();
}
