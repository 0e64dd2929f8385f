/*
 * Contract with one method that takes an enable flag; its implementations may throw IOException.
 */
package vn.com.alrarex.pilot.enterprise.viewer.api;

import java.io.IOException;

public interface IEnableTable {
    void enableTable(boolean enable) throws IOException;
}
