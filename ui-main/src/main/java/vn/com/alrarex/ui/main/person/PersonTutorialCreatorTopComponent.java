/*
 * Builds the person tutorial's checklist from the basic creator and the extensions found through
 * the default Lookup. The constructor calls loadFormExtension, which stores each panel and its box
 * in fields and five-slot arrays, labelling each box with its panel's toString. The getters return
 * null for levels that no provider supplied. Toggling any extension box makes the person creator
 * window empty its form and rebuild it.
 */
package vn.com.alrarex.ui.main.person;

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

import vn.com.alrarex.pilot.person.viewer.api.IPersonCreater;
import vn.com.alrarex.pilot.person.viewer.api.IPersonExtCreater;

/**
 * Help window of the person creator. Its checklist chooses which panels the creator shows: the
 * basic panel (always) and one box for each extension level 2.1 to 2.5 (SB21 to SB25).
 */
@ConvertAsProperties(dtd = "-//vn.com.alrarex.ui.main.person//PersonTutorialCreator//EN", autostore = false)
@TopComponent.Description(preferredID = "PersonTutorialCreatorTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "properties", openAtStartup = false)
public final class PersonTutorialCreatorTopComponent extends TopComponent {

    /**
     * Null when no IPersonCreater is registered, in which case no basic box is added.
     */
    private final IPersonCreater personCreater = Lookup.getDefault().lookup(IPersonCreater.class);
    private final Collection<? extends IPersonExtCreater> personExtCreater = Lookup.getDefault().lookupAll(IPersonExtCreater.class);
    private final JPanel panelChecbox = new JPanel();
    private JPanel panelSB02 = null;
    /**
     * Slot i holds the extension panel of level (21 + i) / 10, and checkBoxSB2[i] holds its box,
     * so the two arrays stay in step.
     */
    private final JPanel[] panelSB2 = new JPanel[5];
    private JCheckBox checkBoxBasic = null;
    private final JCheckBox[] checkBoxSB2 = new JCheckBox[5];

    public PersonTutorialCreatorTopComponent() {
        setName(NbBundle.getMessage(PersonTutorialCreatorTopComponent.class, "CTL_PersonTutorialCreatorTopComponent"));
        setLayout(new BorderLayout());
        add(panelChecbox, BorderLayout.CENTER);
        loadFormExtension();
    }

    public void loadFormExtension() {
        panelChecbox.setLayout(new GridLayout(10, 1));
        if (personCreater != null && panelSB02 == null) {
            panelSB02 = personCreater.getPersonCreater();
            checkBoxBasic = new JCheckBox(panelSB02.toString(), true);
            checkBoxBasic.setEnabled(false);
            panelChecbox.add(checkBoxBasic);
        }
        // Extension level 2.1 goes to box SB21, 2.2 to SB22, and so on up to 2.5.
        for (int i = 0; i < panelSB2.length; i++) {
            // The level loop is outside the provider loop, so boxes appear in order 2.1 to 2.5
            // whatever order Lookup returns the providers in.
            for (IPersonExtCreater extCreator : personExtCreater) {
                // Example: i = 0 gives 21 / 10.0, which is the same double as the literal 2.1, so
                // a provider returning 2.1 matches. The null check keeps only the first provider
                // of each level.
                if (extCreator.getLevelNumber() == (21 + i) / 10.0 && panelSB2[i] == null) {
                    panelSB2[i] = extCreator.getPersonExtCreater();
                    checkBoxSB2[i] = new JCheckBox(panelSB2[i].toString(), true);
                    // The listener does not use i, so every extension box triggers the same full
                    // rebuild, which empties the form before loadForm refills it.
                    checkBoxSB2[i].addActionListener(evt -> {
                        PersonCreatorTopComponent tc = (PersonCreatorTopComponent) WindowManager.getDefault().findTopComponent("PersonCreatorTopComponent");
                        tc.getPanelForm().removeAll();
                        tc.loadForm();
                        tc.getPanelForm().revalidate();
                        tc.getPanelForm().repaint();
                    });
                    panelChecbox.add(checkBoxSB2[i]);
                }
            }
        }
    }

    /**
     * Stores only a version string; readProperties reads it without using it.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }

    public JPanel getPanelSB02() {
        return panelSB02;
    }

    public JPanel getPanelChecbox() {
        return panelChecbox;
    }

    public JCheckBox getCheckBoxBasic() {
        return checkBoxBasic;
    }

    /**
     * Each of the five SB getters returns the array slot for its level, or null when no provider
     * of that level was found.
     */
    public JCheckBox getCheckBoxSB21() {
        return checkBoxSB2[0];
    }

    public JCheckBox getCheckBoxSB22() {
        return checkBoxSB2[1];
    }

    public JCheckBox getCheckBoxSB23() {
        return checkBoxSB2[2];
    }

    public JCheckBox getCheckBoxSB24() {
        return checkBoxSB2[3];
    }

    public JCheckBox getCheckBoxSB25() {
        return checkBoxSB2[4];
    }
}
