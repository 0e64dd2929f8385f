/*
 * Supplies a product extension panel and its level; the product creator window keeps levels 4.17,
 * 4.18, 4.19 and 4.3.
 */
package vn.com.alrarex.pilot.product.viewer.api;

import javax.swing.JPanel;

public interface IProductExtCreater {
    JPanel getProductExtCreater();

    double getLevelNumber();
}
