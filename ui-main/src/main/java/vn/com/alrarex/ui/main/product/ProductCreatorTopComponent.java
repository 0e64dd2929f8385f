/*
 * Shows the product creation form built from the basic product panel and the extension panels of
 * levels 4.17, 4.18, 4.19 and 4.3. Opening this window also opens the product tutorial window,
 * whose checkboxes decide in loadForm which panels go into the form. Closing it closes the
 * tutorial and empties the form. The tutorial window is found once, when this window is built, and
 * the mouse handler asks it to rebuild its checklist.
 */
package vn.com.alrarex.ui.main.product;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.product.viewer.api.IProductCreater;
import vn.com.alrarex.pilot.product.viewer.api.IProductExtCreater;

/**
 * Window for creating a product. It shows the basic product panel and the extension panels
 * ticked in the product tutorial window.
 */
@TopComponent.Description(preferredID = "ProductCreatorTopComponent", persistenceType = TopComponent.PERSISTENCE_NEVER)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
@ActionID(category = "Window", id = "vn.com.alrarex.ui.main.product.ProductCreatorTopComponent")
@ActionReference(path = "Menu/Window")
@TopComponent.OpenActionRegistration(displayName = "#CTL_ProductCreatorTopComponent", preferredID = "ProductCreatorTopComponent")
public final class ProductCreatorTopComponent extends TopComponent {

    /**
     * Holds the chosen panels inside a scroll pane; loadForm sets the layout actually used.
     */
    private final JPanel panelForm = new JPanel(new GridLayout());
    /**
     * Filled by componentOpened; each extension field stays null when no provider of its level is
     * registered.
     */
    private JPanel panel04 = null;
    private JPanel panel417 = null;
    private JPanel panel418 = null;
    private JPanel panel419 = null;
    private JPanel panel43 = null;
    /**
     * Looked up once, at construction; every method here dereferences it.
     */
    private final ProductTutorialCreatorTopComponent tc = (ProductTutorialCreatorTopComponent) WindowManager.getDefault().findTopComponent("ProductTutorialCreatorTopComponent");

    public ProductCreatorTopComponent() {
        setName(NbBundle.getMessage(ProductCreatorTopComponent.class, "CTL_ProductCreatorTopComponent"));
        setLayout(new BorderLayout());
        add(new JScrollPane(panelForm), BorderLayout.CENTER);
        panelForm.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                // A help panel has replaced the tutorial's checklist: bring the checklist back.
                if (tc.getPanel04() == null) {
                    tc.getPanelChecbox().removeAll();
                    tc.loadFormExtension();
                    tc.getPanelChecbox().revalidate();
                    tc.getPanelChecbox().repaint();
                }
            }
        });
    }

    @Override
    public void componentOpened() {
        tc.open();
        // Providers are fetched again on each opening, so the stored panels are replaced after
        // every close.
        panel04 = Lookup.getDefault().lookup(IProductCreater.class).getProductCreater();
        // Each matching provider overwrites its field, so when two providers share a level, the
        // last one in Lookup order wins. Levels are compared by exact double equality.
        for (IProductExtCreater extCreator : Lookup.getDefault().lookupAll(IProductExtCreater.class)) {
            double level = extCreator.getLevelNumber();
            if (level == 4.17) {
                panel417 = extCreator.getProductExtCreater();
            }
            if (level == 4.18) {
                panel418 = extCreator.getProductExtCreater();
            }
            if (level == 4.19) {
                panel419 = extCreator.getProductExtCreater();
            }
            if (level == 4.3) {
                panel43 = extCreator.getProductExtCreater();
            }
        }
        // The form is empty at this point, because componentClosed emptied it and a new window
        // starts empty.
        loadForm();
    }

    @Override
    public void componentClosed() {
        tc.close();
        // Needed because loadForm only adds panels; without this, the next opening would show
        // every panel twice.
        panelForm.removeAll();
    }

    public JPanel getPanelForm() {
        return panelForm;
    }

    public void loadForm() {
        List<JPanel> listPanel = new ArrayList<>();
        // The SB41 box adds three panels together, so the ticked boxes give from zero to five
        // panels.
        if (tc.getCheckBoxSB04().isSelected()) {
            listPanel.add(panel04);
        }
        if (tc.getChecBoxSB41().isSelected()) {
            listPanel.add(panel417);
            listPanel.add(panel418);
            listPanel.add(panel419);
        }
        if (tc.getCheckBoxSB43().isSelected()) {
            listPanel.add(panel43);
        }
        // As in the person creator: one or two panels in one row, three to six in a 3 by 2 grid,
        // padded with empty cells.
        int cells = listPanel.size() <= 2 ? 2 : 6;
        // Example: the basic panel plus SB41 gives four panels, so six cells, a 3 by 2 grid and
        // two empty fillers. The basic panel alone gives one panel and one filler; GridLayout(1,
        // 1) keeps one row and adds columns, so the two cells sit side by side. Five panels is the
        // most possible, so six cells are always enough.
        panelForm.setLayout(cells == 2 ? new GridLayout(1, 1, 10, 1) : new GridLayout(3, 2, 10, 1));
        for (JPanel panel : listPanel) {
            panelForm.add(panel);
        }
        for (int i = listPanel.size(); i < cells; i++) {
            panelForm.add(new JPanel());
        }
        // Swing needs this after the children of a visible container change, so that the new
        // panels are laid out and drawn.
        panelForm.revalidate();
        panelForm.repaint();
    }
}
