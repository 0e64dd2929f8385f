/*
 * Contract with one createKey method that takes no arguments and returns nothing.
 */
package vn.com.alrarex.pilot.person.viewer.api;

public interface CreateKeyPerson {
    void createKey();
}
