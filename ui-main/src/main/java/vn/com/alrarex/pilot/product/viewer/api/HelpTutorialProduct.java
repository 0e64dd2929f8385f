/*
 * Contract with one getTutorial method that takes a level number and a string and returns nothing.
 */
package vn.com.alrarex.pilot.product.viewer.api;

public interface HelpTutorialProduct {
    void getTutorial(double level, String str);
}
