/*
 * Contract with one no-argument resetCookie method whose implementations may throw IOException.
 */
package vn.com.alrarex.pilot.enterprise.viewer.api;

import java.io.IOException;

public interface ResetCookie {
    void resetCookie() throws IOException;
}
