/*
 * Contract with one createKey method that takes no arguments and returns nothing.
 */
package vn.com.alrarex.pilot.department.viewer.api;

public interface CreateKeyDepartment {
    void createKey();
}
