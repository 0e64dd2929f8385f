/*
 * Supplies the basic department panel and a list of tables, with no level number.
 */
package vn.com.alrarex.pilot.department.viewer.api;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;

public interface IDepartmentCreater {
    JPanel getDepartmentCreater();

    List<JTable> getTables();
}
