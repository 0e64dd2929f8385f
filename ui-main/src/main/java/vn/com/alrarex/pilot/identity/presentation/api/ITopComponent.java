/*
 * Reload hooks for font, size and four colour settings, plus three getters that return the
 * interface name, its description and the module name as text.
 */
package vn.com.alrarex.pilot.identity.presentation.api;

public interface ITopComponent {
    void reLoadFont();

    void reLoadSize();

    void reLoadColorTable();

    void reLoadColorWord();

    void reLoadColorTitle();

    void reLoadColorMouse();

    String getUserInterfaceName();

    String getUserInterfaceDescription();

    String getModuleName();
}
