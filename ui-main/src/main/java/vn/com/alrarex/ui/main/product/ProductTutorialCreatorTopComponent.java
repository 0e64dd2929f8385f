/*
 * Keeps a side window whose central panel shows one of three things: a checklist of product form
 * sections, a help panel from an enterprise help provider, or a read-only tutorial text. The
 * checklist is built from the product creator and extension creator providers found in the global
 * Lookup, and each extension is picked by its level number. Ticking a section box makes the
 * product creator window clear and reload its form. getTutorial maps a level to one of the help
 * loaders or to the tutorial text, and always applies the change to the window instance found by
 * its preferred ID. Showing help or text nulls the section panel fields, so the next
 * componentOpened rebuilds the checklist.
 */
package vn.com.alrarex.ui.main.product;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.Mnemonics;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.ServiceProvider;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.enterprise.viewer.api.IEnterpriseHelp;
import vn.com.alrarex.pilot.product.viewer.api.HelpTutorialProduct;
import vn.com.alrarex.pilot.product.viewer.api.IProductCreater;
import vn.com.alrarex.pilot.product.viewer.api.IProductExtCreater;

/**
 * Registered both as a window in the properties mode and as the HelpTutorialProduct service, so
 * Lookup may hand callers an instance other than the open window; getTutorial acts on the window
 * fetched by its preferred ID, not on the receiving instance.
 */
@ConvertAsProperties(dtd = "-//vn.com.alrarex.ui.main.product//ProductTutorialCreator//EN", autostore = false)
@ServiceProvider(service = HelpTutorialProduct.class)
@TopComponent.Description(preferredID = "ProductTutorialCreatorTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "properties", openAtStartup = false)
public final class ProductTutorialCreatorTopComponent extends TopComponent implements HelpTutorialProduct, ActionListener {

    /**
     * Section panels taken from the providers. A non-null field means that section is already in
     * the checklist, so loadFormExtension skips it and adds no duplicate box; panel04 is the base
     * section, the others are extension sections chosen by level.
     */
    private JPanel panel04 = null;
    private JPanel panel418 = null;
    private JPanel panel417 = null;
    private JPanel panel419 = null;
    private JPanel panelStatus = null;
    /**
     * Null whenever a help panel or the tutorial text has replaced the checklist.
     */
    public JPanel getPanel04() {
        return panel04;
    }
    private JPanel panel43 = null;
    private Collection<? extends IProductExtCreater> productExtCreater;
    private IProductCreater productCreater;
    /**
     * Boxes for the base section and the 4.18 and 4.3 extension sections; each stays null until
     * loadFormExtension finds the matching provider.
     */
    private JCheckBox checkBoxSB04 = null;
    private JCheckBox checBoxSB41 = null;
    private JCheckBox checkBoxSB43 = null;
    public JCheckBox getCheckBoxSB04() {
        return checkBoxSB04;
    }

    public JCheckBox getChecBoxSB41() {
        return checBoxSB41;
    }

    public JCheckBox getCheckBoxSB43() {
        return checkBoxSB43;
    }
    /**
     * Looked up once when the instance is built; the three help loaders scan it for the level each
     * one needs.
     */
    private Collection<? extends IEnterpriseHelp> enterpriseHelp = Lookup.getDefault().lookupAll(IEnterpriseHelp.class);
    
    /**
     * Hold the help panel being added; each help loader and loadFormTutorial set all three back to
     * null before returning, so they are null between calls.
     */
    private JPanel panelEditID = null;
    /**
     * The heading and the text area are the same objects on every loadFormTutorial call; only the
     * text changes.
     */
    private JLabel label = new JLabel("           Hướng Dẫn Sử Dụng");
    private JTabbedPane tabbedPane = new JTabbedPane();
    private JTextArea textArea = new JTextArea();
    private JPanel panelEditCounty = null;

    /**
     * initComponents must run first because it creates panelChecbox, and both lookups must finish
     * before loadFormExtension, which reads them.
     */
    public ProductTutorialCreatorTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(ProductTutorialCreatorTopComponent.class, "CTL_ProductTutorialCreatorTopComponent"));
        setToolTipText(NbBundle.getMessage(ProductTutorialCreatorTopComponent.class, "HINT_ProductTutorialCreatorTopComponent"));
        productCreater = Lookup.getDefault().lookup(IProductCreater.class);
        productExtCreater = Lookup.getDefault().lookupAll(IProductExtCreater.class);
        // On a new instance all three help fields are still null, so the checklist is built here.
        if(panelEditID == null && panelStatus == null && panelEditCounty == null){
             loadFormExtension();
        }   
    }

    /**
     * panelExtension fills the window and holds panelChecbox, with the button panel below it; the
     * GroupLayout given to panelChecbox lasts only until the constructor's loadFormExtension call
     * replaces it with a grid.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        panelExtension = new JPanel();
        panelChecbox = new JPanel();
        panelButton = new JPanel();
        buttonAn = new JButton();

        GroupLayout panelChecboxLayout = new GroupLayout(panelChecbox);
        panelChecbox.setLayout(panelChecboxLayout);
        panelChecboxLayout.setHorizontalGroup(
            panelChecboxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 247, Short.MAX_VALUE)
        );
        panelChecboxLayout.setVerticalGroup(
            panelChecboxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 233, Short.MAX_VALUE)
        );

        GroupLayout panelExtensionLayout = new GroupLayout(panelExtension);
        panelExtension.setLayout(panelExtensionLayout);
        panelExtensionLayout.setHorizontalGroup(
            panelExtensionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelExtensionLayout.createSequentialGroup()
                .addComponent(panelChecbox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(359, Short.MAX_VALUE))
        );
        panelExtensionLayout.setVerticalGroup(
            panelExtensionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelChecbox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Mnemonics turns an ampersand in the bundle text into the button's mnemonic key.
        Mnemonics.setLocalizedText(buttonAn, NbBundle.getMessage(ProductTutorialCreatorTopComponent.class, "ProductTutorialCreatorTopComponent.buttonAn.text")); // NOI18N
        buttonAn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonAnActionPerformed(evt);
            }
        });

        GroupLayout panelButtonLayout = new GroupLayout(panelButton);
        panelButton.setLayout(panelButtonLayout);
        // The flexible leading gap pushes the 94-pixel-wide button to the right edge, with 29
        // pixels left after it.
        panelButtonLayout.setHorizontalGroup(
            panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                .addContainerGap(483, Short.MAX_VALUE)
                .addComponent(buttonAn, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29))
        );
        panelButtonLayout.setVerticalGroup(
            panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .addComponent(buttonAn)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelExtension, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(panelExtension, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>                        
    /**
     * Brings the product creator window to the front; the window is found by its preferred ID and
     * cast to its class.
     */
    private void buttonAnActionPerformed(ActionEvent evt) {                                         
        ProductCreatorTopComponent tc = (ProductCreatorTopComponent) WindowManager.getDefault().findTopComponent("ProductCreatorTopComponent");
        tc.requestActive();
    }                                        


    // Variables declaration - do not modify
    private JButton buttonAn;
    private JPanel panelButton;
    private JPanel panelChecbox;
    private JPanel panelExtension;
    // End of variables declaration

    @Override
    public void componentOpened() {
        // When panel04 is still set, the checklist stays in place and loadFormExtension adds only
        // sections whose field is still null.
        if(panelEditID == null && panelStatus == null && panelEditCounty == null){
            // A help panel or the tutorial text left the panel fields empty: take it out before
            // the checklist comes back.
            if(panel04 == null)
                panelChecbox.removeAll();
            loadFormExtension();
        } 
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Called by the window system's properties persistence; only a version key is stored.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }

    /**
     * Builds the checklist in a ten-row, one-column grid, adding each section at most once thanks
     * to its null check. Example: providers at levels 4.18, 4.17 and 4.3 give two boxes under the
     * base one, while the 4.17 panel is only kept in panel417 with no box.
     */
    public void loadFormExtension(){
        panelChecbox.setLayout(new GridLayout(10,1));
        if (productCreater != null && panel04 == null) {
            panel04 = productCreater.getProductCreater();
            // The caption is the panel's toString; the box is ticked and disabled, so the base
            // section cannot be deselected.
            checkBoxSB04 = new JCheckBox(panel04.toString());
            checkBoxSB04.setSelected(true);
            checkBoxSB04.setEnabled(false);
            panelChecbox.add(checkBoxSB04);
        }

        if (productExtCreater != null) {
            for (IProductExtCreater extCreator : productExtCreater) {
                // Levels are matched by exact double equality, so a provider must return the same
                // literal, such as 4.18, for its section to be picked; levels with no branch are
                // ignored.
                double level = extCreator.getLevelNumber();
                if (level == 4.18) {
                    if (panel418 == null) {
                        panel418 = extCreator.getProductExtCreater();
                        checBoxSB41 = new JCheckBox(panel418.toString());
                        panelChecbox.add(checBoxSB41);
                        // The listener is attached before setSelected(true), but setSelected fires
                        // no ActionEvent, so this first tick does not reload the product form.
                        checBoxSB41.addActionListener(this);
                        checBoxSB41.setSelected(true);

                    }
                }

                if (level == 4.19) {
                    if (panel419 == null) {
                        panel419 = extCreator.getProductExtCreater();
                    }
                }
                if (level == 4.17) {
                    if (panel417 == null) {
                        panel417 = extCreator.getProductExtCreater();
                    }
                }
                if (level == 4.3) {
                    if (panel43 == null) {
                        panel43 = extCreator.getProductExtCreater();
                        checkBoxSB43 = new JCheckBox(panel43.toString());
                        panelChecbox.add(checkBoxSB43);
                        checkBoxSB43.addActionListener(this);
                        checkBoxSB43.setSelected(true);
                    }
                }
            }
            // Resetting the help fields keeps the guard in the constructor and in componentOpened
            // true for the next open.
            panelEditID = null;
            panelStatus = null;
            panelEditCounty = null;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two extension checkboxes register this listener, so every source here is a
        // JCheckBox; either one empties the product creator's form panel and rebuilds it with
        // loadForm.
        JCheckBox checkBox = (JCheckBox) e.getSource();
        ProductCreatorTopComponent tc = (ProductCreatorTopComponent) WindowManager.getDefault().findTopComponent("ProductCreatorTopComponent");
        if (checkBox == checBoxSB41) {
            tc.getPanelForm().removeAll();
            tc.loadForm();
        }
        if (checkBox == checkBoxSB43) {
            tc.getPanelForm().removeAll();
            tc.loadForm();
        }
    }
    
    /**
     * Swaps in the first help panel at level 4.1, after the caller has emptied panelChecbox. It
     * nulls every section field so the next open rebuilds the checklist; because panelEditID is
     * reset at the end, it only stops a second matching provider within this loop.
     */
    public void loadFormID() {
        panelChecbox.setLayout(new GridLayout());
        if (enterpriseHelp != null) {
            for (IEnterpriseHelp help : enterpriseHelp) {
                double level = help.getLevelNumber();
                if (level == 4.1) {
                    if (panelEditID == null) {
                        panelEditID = help.getPanel1();
                        panelChecbox.add(panelEditID);
                        panel04 = null;
                        panel417 = null;
                        panel418 = null;
                        panel43 = null;
                        panel419 = null;
                    }
                }
            }
        }
        panelEditID = null;
        panelStatus = null;
        panelEditCounty = null;
    }
    
    /**
     * Same steps as loadFormID, taking the help panel at level 4.48.
     */
    public void loadFormStatus() {
        panelChecbox.setLayout(new GridLayout());
        if (enterpriseHelp != null) {
            for (IEnterpriseHelp help : enterpriseHelp) {
                double level = help.getLevelNumber();
                if (level == 4.48) {
                    if (panelStatus == null) {
                        panelStatus = help.getPanel1();
                        panelChecbox.add(panelStatus);
                        panel04 = null;
                        panel417 = null;
                        panel418 = null;
                        panel43 = null;
                        panel419 = null;
                    }
                }
            }
        }
        panelEditID = null;
        panelStatus = null;
        panelEditCounty = null;
    }

    /**
     * Same steps as loadFormID, taking the help panel at level 1.2.
     */
    public void loadFormAddr() {
        panelChecbox.setLayout(new GridLayout());
        if (enterpriseHelp != null) {
            for (IEnterpriseHelp help : enterpriseHelp) {
                double level = help.getLevelNumber();
                if (level == 1.2) {
                    if (panelEditCounty == null) {
                        panelEditCounty = help.getPanel1();
                        panelChecbox.add(panelEditCounty);
                        panel04 = null;
                        panel417 = null;
                        panel418 = null;
                        panel43 = null;
                        panel419 = null;
                    }
                }
            }
        }
        panelEditID = null;
        panelStatus = null;
        panelEditCounty = null;
    }

    /**
     * Gives getTutorial access to the content panel of the window instance, so it can empty,
     * refill and repaint it.
     */
    public JPanel getPanelChecbox() {
        return panelChecbox;
    }
    
    /**
     * BorderLayout stretches the label's width and the text area's height, so what counts is the
     * 40-pixel label height and the 500-pixel text width. Clearing every field afterwards makes
     * the next componentOpened rebuild the checklist.
     */
    private void loadFormTutorial(String str){
        panelChecbox.setLayout(new BorderLayout());
        panelChecbox.add(label, BorderLayout.NORTH);
        label.setPreferredSize(new Dimension(1,40));
        textArea.setText(str);
        textArea.setEditable(false);
        textArea.setPreferredSize(new Dimension(500, 1));
        panelChecbox.add(textArea, BorderLayout.CENTER);
        panel04 = null;
        panel417 = null;
        panel418 = null;
        panel43 = null;
        panel419 = null;
        panelEditID = null;
        panelStatus = null;
        panelEditCounty = null;
    }
    
    @Override
    public void getTutorial(double level, String str) {
        // Level 0.1 loads the ID help, 1.33 the status help, 1.1 the address help, and the listed
        // levels show str as tutorial text; any other level only repaints. The null checks read
        // this instance's fields, while the panel changes go to the window found by ID.
        ProductTutorialCreatorTopComponent tc = (ProductTutorialCreatorTopComponent) WindowManager.getDefault().findTopComponent("ProductTutorialCreatorTopComponent");
        if (level == 0.1) {
            if (panelEditID == null) {
                tc.getPanelChecbox().removeAll();
                tc.loadFormID();
            }
        }
        if (level == 1.33) {
            if (panelStatus == null) {
                tc.getPanelChecbox().removeAll();
                tc.loadFormStatus();
            }
        }
        if (level == 1.1) {
            if (panelEditCounty == null) {
                tc.getPanelChecbox().removeAll();
                tc.loadFormAddr();
            }
        }
        // Level 1.1 is left to the address branch above, so that the address help stays shown.
        if(level == 0.2 || level == 0.0 || level == 0.3 || level == 0.4 || level == 0.5|| 
                level == 2.23 || level == 2.01 || level ==2.21 || level == 2.31 || level == 2.41 || level == 3.21||
                level == 1.11 || level == 4.01 || level == 4.03 || level == 4.11 || level == 4.13|| 
                level == 4.21 || level == 4.23 || level == 4.31){
            if (panelEditID == null) {
                tc.getPanelChecbox().removeAll();
                tc.loadFormTutorial(str);
            }
        }
        // Components were swapped inside a panel already on screen, so layout and painting must be
        // redone for the change to appear.
        tc.getPanelChecbox().revalidate();
        tc.getPanelChecbox().repaint();
    }
    
}
