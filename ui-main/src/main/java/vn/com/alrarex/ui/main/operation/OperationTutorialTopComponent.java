/*
 * Builds the operation tutorial's checklist from creators and extensions found through the default
 * Lookup. loadFormExtension, run by the constructor, keeps the first creator of level 5.05 as a
 * fixed, disabled box and the first extension of level 5.1 as box SB. Toggling SB makes the
 * operation creator window empty its SB panel and refill it.
 */
package vn.com.alrarex.ui.main.operation;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.operation.viewer.api.IOperationCreater;
import vn.com.alrarex.pilot.operation.viewer.api.IOperationExtCreater;

/**
 * Help window of the operation creator. Its checklist shows the level 5.05 operation form (always)
 * and box SB, which puts the level 5.1 extension in the creator's bottom row.
 */
@ConvertAsProperties(dtd = "-//vn.com.alrarex.ui.main.operation//OperationTutorial//EN", autostore = false)
@TopComponent.Description(preferredID = "OperationTutorialTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "properties", openAtStartup = false)
public final class OperationTutorialTopComponent extends TopComponent {

    /**
     * Both lookups run when the window is built; either collection may be empty, which leaves the
     * matching fields null.
     */
    private final Collection<? extends IOperationCreater> operationCreater = Lookup.getDefault().lookupAll(IOperationCreater.class);
    private final Collection<? extends IOperationExtCreater> operationExtCreater = Lookup.getDefault().lookupAll(IOperationExtCreater.class);
    private final JPanel panelChecbox = new JPanel();
    private JPanel panel505 = null;
    private JPanel panelSB51 = null;
    private JCheckBox checkBox505 = null;
    private JCheckBox checkBoxSB = null;

    public OperationTutorialTopComponent() {
        setName(NbBundle.getMessage(OperationTutorialTopComponent.class, "CTL_OperationTutorialTopComponent"));
        setLayout(new BorderLayout());
        add(panelChecbox, BorderLayout.CENTER);
        loadFormExtension();
    }

    public void loadFormExtension() {
        // Each call resets the ten-row grid; the null checks stop a second call from adding more
        // boxes.
        panelChecbox.setLayout(new GridLayout(10, 1));
        for (IOperationCreater creator : operationCreater) {
            // Exact double equality, so a creator must return exactly 5.05 to be shown.
            if (creator.getLevelNumber() == 5.05 && panel505 == null) {
                panel505 = creator.getOperationCreater();
                checkBox505 = new JCheckBox(panel505.toString(), true);
                checkBox505.setEnabled(false);
                panelChecbox.add(checkBox505);
            }
        }
        for (IOperationExtCreater extCreator : operationExtCreater) {
            if (extCreator.getLevelNumber() == 5.1 && panelSB51 == null) {
                panelSB51 = extCreator.getOperationExtCreater();
                checkBoxSB = new JCheckBox(panelSB51.toString(), true);
                // Runs on each toggle: the creator's SB panel is emptied before loadFormSB refills
                // it, then revalidated and repainted so the change shows.
                checkBoxSB.addActionListener(evt -> {
                    OperationCreatorTopComponent tc = (OperationCreatorTopComponent) WindowManager.getDefault().findTopComponent("OperationCreatorTopComponent");
                    tc.getPanelSB().removeAll();
                    tc.loadFormSB();
                    tc.getPanelSB().revalidate();
                    tc.getPanelSB().repaint();
                });
                panelChecbox.add(checkBoxSB);
            }
        }
    }

    /**
     * Stores only a version string; readProperties reads it and ignores it.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }

    public JPanel getPanel505() {
        return panel505;
    }

    public JPanel getPanelChecbox() {
        return panelChecbox;
    }

    /**
     * Returns null when no extension of level 5.1 is registered; getPanel505 likewise returns null
     * when no creator of level 5.05 is registered.
     */
    public JCheckBox getCheckBoxSB() {
        return checkBoxSB;
    }
}
