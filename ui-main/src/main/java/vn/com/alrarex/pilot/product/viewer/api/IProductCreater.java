/*
 * Supplies the basic product panel, which the product creator window places first in its form.
 */
package vn.com.alrarex.pilot.product.viewer.api;

import javax.swing.JPanel;

public interface IProductCreater {
    JPanel getProductCreater();
}
