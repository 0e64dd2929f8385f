/*
 * Supplies one panel and a level number, in the same way as the creator contracts here.
 */
package vn.com.alrarex.pilot.enterprise.viewer.api;

import javax.swing.JPanel;

public interface IEnterpriseHelp {
    JPanel getPanel1();

    double getLevelNumber();
}
