/*
 * Contract with one no-argument enableButton method whose implementations may throw IOException.
 */
package vn.com.alrarex.pilot.enterprise.viewer.api;

import java.io.IOException;

public interface IEnableButton {
    void enableButton() throws IOException;
}
