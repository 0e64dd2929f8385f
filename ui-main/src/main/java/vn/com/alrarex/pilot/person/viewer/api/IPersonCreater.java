/*
 * Supplies the basic person panel and a list of tables, with no level number.
 */
package vn.com.alrarex.pilot.person.viewer.api;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;

public interface IPersonCreater {
    JPanel getPersonCreater();

    List<JTable> getTables();
}
