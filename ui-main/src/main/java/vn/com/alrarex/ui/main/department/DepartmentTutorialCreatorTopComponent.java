/*
 * Builds the department tutorial's checklist from panels found through the default Lookup, and
 * makes the department creator window rebuild its form when an extension box is toggled. The
 * constructor calls loadFormExtension once. That method labels each box with its panel's toString
 * and stores panels and boxes in fields. The getters expose these fields, which stay null where no
 * matching provider is registered.
 */
package vn.com.alrarex.ui.main.department;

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

import vn.com.alrarex.pilot.department.viewer.api.IDepartmentCreater;
import vn.com.alrarex.pilot.department.viewer.api.IDepartmentExtCreater;

/**
 * Help window of the department creator. Its checklist chooses which panels the creator shows:
 * the basic panel (always), the group of levels 3.11 to 3.14 (SB31) and level 3.2 (SB32).
 */
@ConvertAsProperties(dtd = "-//vn.com.alrarex.ui.main.department//DepartmentTutorialCreator//EN", autostore = false)
@TopComponent.Description(preferredID = "DepartmentTutorialCreatorTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "properties", openAtStartup = false)
public final class DepartmentTutorialCreatorTopComponent extends TopComponent {

    /**
     * Lookup.lookup returns null when no provider is registered, and loadFormExtension checks for
     * this; lookupAll may return an empty collection, which adds no extension boxes.
     */
    private final IDepartmentCreater departmentCreater = Lookup.getDefault().lookup(IDepartmentCreater.class);
    private final Collection<? extends IDepartmentExtCreater> departmentExtCreater = Lookup.getDefault().lookupAll(IDepartmentExtCreater.class);
    private final JPanel panelChecbox = new JPanel();
    private JPanel panelBasic = null;
    private JPanel panelSB31 = null;
    private JPanel panelSB32 = null;
    private JCheckBox checkBoxBasic = null;
    private JCheckBox checkBoxSB31 = null;
    private JCheckBox checkBoxSB32 = null;

    public DepartmentTutorialCreatorTopComponent() {
        setName(NbBundle.getMessage(DepartmentTutorialCreatorTopComponent.class, "CTL_DepartmentTutorialCreatorTopComponent"));
        setLayout(new BorderLayout());
        add(panelChecbox, BorderLayout.CENTER);
        loadFormExtension();
    }

    public void loadFormExtension() {
        panelChecbox.setLayout(new GridLayout(10, 1));
        // Because of the null checks, each panel and box is created only once; a second call adds
        // no new box.
        if (departmentCreater != null && panelBasic == null) {
            panelBasic = departmentCreater.getDepartmentCreater();
            checkBoxBasic = new JCheckBox(panelBasic.toString(), true);
            // Disabled while ticked, so the basic box can never be unticked.
            checkBoxBasic.setEnabled(false);
            panelChecbox.add(checkBoxBasic);
        }
        // Levels are compared by exact double equality. Only the first provider of each level gets
        // a box, because later providers find the field already set.
        for (IDepartmentExtCreater extCreator : departmentExtCreater) {
            double level = extCreator.getLevelNumber();
            if (level == 3.11 && panelSB31 == null) {
                panelSB31 = extCreator.getDepartmentExtViewer();
                checkBoxSB31 = addGroupCheckBox(panelSB31);
            }
            if (level == 3.2 && panelSB32 == null) {
                panelSB32 = extCreator.getDepartmentExtViewer();
                checkBoxSB32 = addGroupCheckBox(panelSB32);
            }
        }
    }

    private JCheckBox addGroupCheckBox(JPanel panel) {
        JCheckBox checkBox = new JCheckBox(panel.toString(), true);
        checkBox.addActionListener(evt -> {
            // Empties the creator's form before loadForm refills it, then revalidates and repaints
            // so the new set of panels is laid out and drawn.
            DepartmentCreatorTopComponent tc = (DepartmentCreatorTopComponent) WindowManager.getDefault().findTopComponent("DepartmentCreatorTopComponent");
            tc.getPanelForm().removeAll();
            tc.loadForm();
            tc.getPanelForm().revalidate();
            tc.getPanelForm().repaint();
        });
        panelChecbox.add(checkBox);
        return checkBox;
    }

    /**
     * ConvertAsProperties uses this to store only a version string; readProperties reads that
     * string but does not use it.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }

    public JPanel getPanelBasic() {
        return panelBasic;
    }

    public JPanel getPanelChecbox() {
        return panelChecbox;
    }

    public JCheckBox getCheckBoxBasic() {
        return checkBoxBasic;
    }

    /**
     * Returns null when no provider of level 3.11 was found; getCheckBoxSB32 likewise returns null
     * for level 3.2.
     */
    public JCheckBox getCheckBoxSB31() {
        return checkBoxSB31;
    }

    public JCheckBox getCheckBoxSB32() {
        return checkBoxSB32;
    }
}
