/*
 * Builds a window for entering a person. It pulls a base person-entry provider and any number of
 * extension providers from the global Lookup, lays out the panels they supply in a grid, and
 * drives saving, clearing and key creation through them; the checkboxes of a companion tutorial
 * window decide which panels appear. On open it closes every window the registry lists as open,
 * gathers the providers' tables, resets the providers, opens the companion, fills the panel slots
 * and builds the form. On close it empties the form and closes the companion. Two static flags,
 * shared by every instance, set which buttons are enabled and what each provider's enableTable
 * receives. Each provider feature is used only when the provider implements the matching
 * interface.
 */
package vn.com.alrarex.ui.main.person;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableButton;
import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableTable;
import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;
import vn.com.alrarex.pilot.person.viewer.api.CreateKeyPerson;
import vn.com.alrarex.pilot.person.viewer.api.IPersonCreater;
import vn.com.alrarex.pilot.person.viewer.api.IPersonExtCreater;
import vn.com.alrarex.pilot.toobar.api.IResetFontSize;
import vn.com.alrarex.ui.main.MyMouseListener;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveBasic;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveExtention;

/**
 * Registered as an editor-mode window that is opened from the Window menu, not at startup;
 * writeProperties and readProperties serve its property-based persistence.
 */
@ConvertAsProperties(dtd = "-//vn.com.alrarex.ui.main.person//PersonCreator//EN", autostore = false)
@TopComponent.Description(
        preferredID = "PersonCreatorTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
@ActionID(category = "Window", id = "vn.com.alrarex.ui.main.person.PersonCreatorTopComponent")
@ActionReference(path = "Menu/Window")
@TopComponent.OpenActionRegistration(displayName = "#CTL_PersonCreatorTopComponent", preferredID = "PersonCreatorTopComponent")
public final class PersonCreatorTopComponent extends TopComponent implements IEnableButton {

    /**
     * Slot for the base provider's panel, filled in componentOpened only while it is still null.
     * The five slots below hold extension panels keyed by the provider's level number: 2.2, 2.1,
     * 2.3, 2.4 and 2.5.
     */
    private JPanel panelSB02 = null;
    private JPanel panelSB22 = null;
    private JPanel panelSB21 = null;
    private JPanel panelSB23 = null;
    private JPanel panelSB24 = null;
    private JPanel panelSB25 = null;
    /**
     * Static, so shared by every instance. isEdit sets whether Edit is enabled. isSave sets
     * whether Save and Save-and-close are enabled, and it is also the value each provider's
     * enableTable receives. Open and reset set isSave true and isEdit false; enableButton sets the
     * opposite.
     */
    private static boolean isEdit = false;
    private static boolean isSave = true;
    /**
     * Looked up once at construction. setEnableTable replaces both fields with fresh lookups, so
     * later saves and resets use whatever the Lookup holds at that point. A null base provider
     * fails the instanceof tests and is skipped by the calls they guard.
     */
    private Collection<? extends IPersonExtCreater> personExtCreater = Lookup.getDefault().lookupAll(IPersonExtCreater.class);
    private IPersonCreater personCreater = Lookup.getDefault().lookup(IPersonCreater.class);
    /**
     * Companion window found by its ID. Its checkboxes choose which panels loadForm lays out, and
     * it is opened and closed together with this window.
     */
    private PersonTutorialCreatorTopComponent tc = (PersonTutorialCreatorTopComponent) WindowManager.getDefault().findTopComponent("PersonTutorialCreatorTopComponent");
    /**
     * Filled on open with the base provider's tables and, when that provider implements
     * ISaveBasic, every extension's tables. setFocusable gives each table a MyMouseListener that
     * holds this list.
     */
    private List<JTable> listtTables = new ArrayList<>();

    public PersonCreatorTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(PersonCreatorTopComponent.class, "CTL_PersonCreatorTopComponent"));
        setToolTipText(NbBundle.getMessage(PersonCreatorTopComponent.class, "HINT_PersonCreatorTopComponent"));
        // Replaces the GroupLayout that initComponents set on panelForm. A no-argument GridLayout
        // puts all children in one row. loadForm overrides it whenever at least one checkbox is
        // selected.
        panelForm.setLayout(new GridLayout());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelButton = new JPanel();
        buttonEdit = new JButton();
        buttonExit = new JButton();
        buttonHelp = new JButton();
        buttonSaveDS = new JButton();
        buttonSave = new JButton();
        buttonReset = new JButton();
        jScrollPane1 = new JScrollPane();
        panelForm = new JPanel();

        // Each button follows the same icon cycle. It shows the plain icon at rest and the hover
        // icon while the mouse moves over it. While pressed it shows the click icon with a shifted
        // margin, and on release it returns to the hover icon.
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonEdit, NbBundle.getMessage(PersonCreatorTopComponent.class, "PersonCreatorTopComponent.buttonEdit.text_1")); // NOI18N
        buttonEdit.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                buttonEditMouseExited(evt);
            }
            public void mousePressed(MouseEvent evt) {
                buttonEditMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                buttonEditMouseReleased(evt);
            }
        });
        buttonEdit.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                buttonEditMouseMoved(evt);
            }
        });
        buttonEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonEditActionPerformed(evt);
            }
        });

        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonExit, NbBundle.getMessage(PersonCreatorTopComponent.class, "PersonCreatorTopComponent.buttonExit.text_1")); // NOI18N
        buttonExit.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                buttonExitMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                buttonExitMouseReleased(evt);
            }
            public void mouseExited(MouseEvent evt) {
                buttonExitMouseExited(evt);
            }
        });
        buttonExit.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                buttonExitMouseMoved(evt);
            }
        });
        buttonExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonExitActionPerformed(evt);
            }
        });

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonHelp, NbBundle.getMessage(PersonCreatorTopComponent.class, "PersonCreatorTopComponent.buttonHelp.text_1")); // NOI18N
        buttonHelp.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                buttonHelpMouseExited(evt);
            }
            public void mousePressed(MouseEvent evt) {
                buttonHelpMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                buttonHelpMouseReleased(evt);
            }
        });
        buttonHelp.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                buttonHelpMouseMoved(evt);
            }
        });
        buttonHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonHelpActionPerformed(evt);
            }
        });

        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonSaveDS, NbBundle.getMessage(PersonCreatorTopComponent.class, "PersonCreatorTopComponent.buttonSaveDS.text_1")); // NOI18N
        // This is the only button given a preferred size here; the horizontal group below fixes
        // every button at 124 pixels wide anyway.
        buttonSaveDS.setPreferredSize(new Dimension(124, 30));
        buttonSaveDS.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                buttonSaveDSMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                buttonSaveDSMouseReleased(evt);
            }
            public void mouseExited(MouseEvent evt) {
                buttonSaveDSMouseExited(evt);
            }
        });
        buttonSaveDS.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                buttonSaveDSMouseMoved(evt);
            }
        });
        buttonSaveDS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSaveDSActionPerformed(evt);
            }
        });

        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonSave, NbBundle.getMessage(PersonCreatorTopComponent.class, "PersonCreatorTopComponent.buttonSave.text_1")); // NOI18N
        buttonSave.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                buttonSaveMouseExited(evt);
            }
            public void mousePressed(MouseEvent evt) {
                buttonSaveMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                buttonSaveMouseReleased(evt);
            }
        });
        buttonSave.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                buttonSaveMouseMoved(evt);
            }
        });
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonReset, NbBundle.getMessage(PersonCreatorTopComponent.class, "PersonCreatorTopComponent.buttonReset.text_1")); // NOI18N
        buttonReset.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                buttonResetMouseExited(evt);
            }
            public void mousePressed(MouseEvent evt) {
                buttonResetMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                buttonResetMouseReleased(evt);
            }
        });
        buttonReset.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                buttonResetMouseMoved(evt);
            }
        });
        buttonReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonResetActionPerformed(evt);
            }
        });

        GroupLayout panelButtonLayout = new GroupLayout(panelButton);
        panelButton.setLayout(panelButtonLayout);
        // Lays out the six buttons in one right-aligned row: Edit, Reset, Save, Save-and-close,
        // Exit, Help. The leading container gap can grow without limit, so any spare width goes to
        // the left of the buttons.
        panelButtonLayout.setHorizontalGroup(
            panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                .addContainerGap(20, Short.MAX_VALUE)
                .addComponent(buttonEdit, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonSaveDS, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonExit, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonHelp, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The buttons share a baseline, with a 19-pixel gap above them. Most are fixed at 30
        // pixels high, while Save-and-close and Reset may stretch.
        panelButtonLayout.setVerticalGroup(
            panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(panelButtonLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonEdit, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSaveDS, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                    .addComponent(buttonExit, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonHelp, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The fixed preferred size of 888 by 638 is what the scroll pane measures, so a smaller
        // window shows scroll bars instead of squeezing the panels.
        panelForm.setPreferredSize(new Dimension(888, 638));
        // Pressing on the form may rebuild the companion's extension checkboxes; see
        // panelFormMousePressed.
        panelForm.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                panelFormMousePressed(evt);
            }
        });

        // This GroupLayout is replaced by a GridLayout in the constructor, right after
        // initComponents returns.
        GroupLayout panelFormLayout = new GroupLayout(panelForm);
        panelForm.setLayout(panelFormLayout);
        panelFormLayout.setHorizontalGroup(
            panelFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 888, Short.MAX_VALUE)
        );
        panelFormLayout.setVerticalGroup(
            panelFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 638, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(panelForm);

        // The scroll pane takes all spare height above the button panel, which stays at its
        // preferred height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 807, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Pressed look: the click icon plus a margin of 2 top, 3 left, 1 bottom and 1 right, which
     * nudges the content down and to the right. Release sets the margin back to zero.
     */
    private void buttonEditMousePressed(MouseEvent evt) {//GEN-FIRST:event_buttonEditMousePressed
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify3click.png")));
        buttonEdit.setMargin(new Insets(2, 3, 1, 1));
    }//GEN-LAST:event_buttonEditMousePressed

    /**
     * Release shows the hover icon, not the rest icon; only mouseExited restores the rest icon.
     */
    private void buttonEditMouseReleased(MouseEvent evt) {//GEN-FIRST:event_buttonEditMouseReleased
        buttonEdit.setMargin(new Insets(0, 0, 0, 0));
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify2over.png")));
    }//GEN-LAST:event_buttonEditMouseReleased

    private void buttonEditMouseExited(MouseEvent evt) {//GEN-FIRST:event_buttonEditMouseExited
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify1.png")));
    }//GEN-LAST:event_buttonEditMouseExited

    /**
     * Fires on every mouse move over the button, so the hover icon is loaded and set again each
     * time.
     */
    private void buttonEditMouseMoved(MouseEvent evt) {//GEN-FIRST:event_buttonEditMouseMoved
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify2over.png")));
    }//GEN-LAST:event_buttonEditMouseMoved

    /**
     * Exit, Help, Save-and-close, Save and Reset repeat the Edit icon cycle with their own images.
     */
    private void buttonExitMousePressed(MouseEvent evt) {//GEN-FIRST:event_buttonExitMousePressed
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel3click.png")));
        buttonExit.setMargin(new Insets(2, 3, 1, 1));
    }//GEN-LAST:event_buttonExitMousePressed

    private void buttonExitMouseReleased(MouseEvent evt) {//GEN-FIRST:event_buttonExitMouseReleased
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel2over.png")));
        buttonExit.setMargin(new Insets(0, 0, 0, 0));
    }//GEN-LAST:event_buttonExitMouseReleased

    private void buttonExitMouseExited(MouseEvent evt) {//GEN-FIRST:event_buttonExitMouseExited
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel1.png")));
    }//GEN-LAST:event_buttonExitMouseExited

    private void buttonExitMouseMoved(MouseEvent evt) {//GEN-FIRST:event_buttonExitMouseMoved
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel2over.png")));
    }//GEN-LAST:event_buttonExitMouseMoved

    private void buttonExitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonExitActionPerformed
        // When the close succeeds, NetBeans calls componentClosed, which empties the form,
        // releases the listeners and closes the companion.
        close();
    }//GEN-LAST:event_buttonExitActionPerformed

    private void buttonHelpMousePressed(MouseEvent evt) {//GEN-FIRST:event_buttonHelpMousePressed
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help3click.png")));
        buttonHelp.setMargin(new Insets(2, 3, 1, 1));
    }//GEN-LAST:event_buttonHelpMousePressed

    private void buttonHelpMouseReleased(MouseEvent evt) {//GEN-FIRST:event_buttonHelpMouseReleased
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help2over.png")));
        buttonHelp.setMargin(new Insets(0, 0, 0, 0));
    }//GEN-LAST:event_buttonHelpMouseReleased

    private void buttonHelpMouseExited(MouseEvent evt) {//GEN-FIRST:event_buttonHelpMouseExited
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help1.png")));
    }//GEN-LAST:event_buttonHelpMouseExited

    private void buttonHelpMouseMoved(MouseEvent evt) {//GEN-FIRST:event_buttonHelpMouseMoved
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help2over.png")));
    }//GEN-LAST:event_buttonHelpMouseMoved

    private void buttonSaveDSMousePressed(MouseEvent evt) {//GEN-FIRST:event_buttonSaveDSMousePressed
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list3click.png")));
        buttonSaveDS.setMargin(new Insets(2, 3, 1, 1));
    }//GEN-LAST:event_buttonSaveDSMousePressed

    private void buttonSaveDSMouseReleased(MouseEvent evt) {//GEN-FIRST:event_buttonSaveDSMouseReleased
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list2over.png")));
        buttonSaveDS.setMargin(new Insets(0, 0, 0, 0));
    }//GEN-LAST:event_buttonSaveDSMouseReleased

    private void buttonSaveDSMouseExited(MouseEvent evt) {//GEN-FIRST:event_buttonSaveDSMouseExited
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list1.png")));
    }//GEN-LAST:event_buttonSaveDSMouseExited

    private void buttonSaveDSMouseMoved(MouseEvent evt) {//GEN-FIRST:event_buttonSaveDSMouseMoved
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list2over.png")));
    }//GEN-LAST:event_buttonSaveDSMouseMoved

    private void buttonSaveDSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSaveDSActionPerformed
        // Save runs before reset, so the providers save what was entered before they are reset.
        // The viewer window, found by its ID, is opened only after this window's close, and with
        // it componentClosed, has run.
        save();
        reset();
        close();
        TopComponent enterComponent = WindowManager.getDefault().findTopComponent("PersonViewerTopComponent");
        enterComponent.open();
        enterComponent.requestActive();
    }//GEN-LAST:event_buttonSaveDSActionPerformed

    private void buttonSaveMousePressed(MouseEvent evt) {//GEN-FIRST:event_buttonSaveMousePressed
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save3click.png")));
        buttonSave.setMargin(new Insets(2, 3, 1, 1));
    }//GEN-LAST:event_buttonSaveMousePressed

    private void buttonSaveMouseReleased(MouseEvent evt) {//GEN-FIRST:event_buttonSaveMouseReleased
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save2over.png")));
        buttonSave.setMargin(new Insets(0, 0, 0, 0));
    }//GEN-LAST:event_buttonSaveMouseReleased

    private void buttonSaveMouseExited(MouseEvent evt) {//GEN-FIRST:event_buttonSaveMouseExited
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save1.png")));
    }//GEN-LAST:event_buttonSaveMouseExited

    private void buttonSaveMouseMoved(MouseEvent evt) {//GEN-FIRST:event_buttonSaveMouseMoved
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save2over.png")));
    }//GEN-LAST:event_buttonSaveMouseMoved

    private void buttonResetMousePressed(MouseEvent evt) {//GEN-FIRST:event_buttonResetMousePressed
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh3click.png")));
        buttonReset.setMargin(new Insets(2, 3, 1, 1));
    }//GEN-LAST:event_buttonResetMousePressed

    private void buttonResetMouseReleased(MouseEvent evt) {//GEN-FIRST:event_buttonResetMouseReleased
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh2over.png")));
        buttonReset.setMargin(new Insets(0, 0, 0, 0));
    }//GEN-LAST:event_buttonResetMouseReleased

    private void buttonResetMouseExited(MouseEvent evt) {//GEN-FIRST:event_buttonResetMouseExited
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh1.png")));
    }//GEN-LAST:event_buttonResetMouseExited

    private void buttonResetMouseMoved(MouseEvent evt) {//GEN-FIRST:event_buttonResetMouseMoved
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh2over.png")));
    }//GEN-LAST:event_buttonResetMouseMoved

    private void buttonResetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonResetActionPerformed
        // reset clears the providers and restores the flags but never creates a key, so a new one
        // is requested here.
        reset();
        createKey();

    }//GEN-LAST:event_buttonResetActionPerformed

    private void buttonHelpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonHelpActionPerformed
        // Opens and focuses the companion window held in tc.
        tc.open();
        tc.requestActive();
    }//GEN-LAST:event_buttonHelpActionPerformed

    /**
     * Exposes the button to other code. Any enabled state set through it lasts until the next
     * changeEnableButtonSave or changeEnableButtonEdit call, which resets it from the flags.
     */
    public JButton getButtonSave() {
        return buttonSave;
    }

    public JButton getButtonSaveDS() {
        return buttonSaveDS;
    }

    public JButton getButtonEdit() {
        return buttonEdit;
    }

    private void panelFormMousePressed(MouseEvent evt) {//GEN-FIRST:event_panelFormMousePressed
        // Acts only while the companion's getPanelSB02 returns null: its checkbox panel is emptied
        // and then rebuilt by loadFormExtension.
        if (tc.getPanelSB02() == null) {
            tc.getPanelChecbox().removeAll();
            tc.loadFormExtension();
        }
    }//GEN-LAST:event_panelFormMousePressed

    private void buttonEditActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonEditActionPerformed
        // Flips isSave and pushes it to the providers' tables and to both Save buttons. isEdit is
        // untouched, so Edit keeps its state. Example: after enableButton, isSave is false. One
        // click makes it true, which enables Save and passes true to enableTable; a second click
        // reverts both.
        isSave = !isSave;
        setEnableTable();
        changeEnableButtonSave();
    }//GEN-LAST:event_buttonEditActionPerformed

    private void buttonSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        // Unlike save-and-close, this leaves the window open with cleared fields and, as Reset
        // does, a fresh key for the next person.
        save();
        // save runs first so the providers save their data before being reset.
        reset();
        createKey();
    }//GEN-LAST:event_buttonSaveActionPerformed

    @Override
    public void componentOpened() {
        // Closes every window the registry lists as open. The loop variable tc shadows the
        // companion field, which is why this.tc is used further down.
        Set<TopComponent> tcs = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : tcs) {
            tc.close();
        }
        // The base provider's tables are collected first; extension tables are added inside the
        // ISaveBasic branch below.
        for (int i = 0; i < personCreater.getTables().size(); i++) {
            listtTables.add(personCreater.getTables().get(i));
        }
        // Extension tables and extension resets are handled only when the base provider implements
        // ISaveBasic; otherwise neither is touched here.
        if (personCreater instanceof ISaveBasic) {
            ISaveBasic saveBasic = (ISaveBasic) personCreater;
            saveBasic.reset();

            for (IPersonExtCreater iee : personExtCreater) {
                for (JTable tbl : iee.getTables()) {
                    listtTables.add(tbl);

                }
                if (iee instanceof ISaveExtention) {
                    ISaveExtention saveExtention = (ISaveExtention) iee;
                    saveExtention.reset();
                }
            }
        }
        // Runs after the tables are collected, so each collected table gets a listener.
        setFocusable();
        // The companion is opened before loadForm reads its checkboxes.
        this.tc.open();
        if (personCreater != null) {
            // The base provider is asked for its panel only when the slot is empty.
            if (panelSB02 == null) {
                panelSB02 = personCreater.getPersonCreater();
            }
        }
        if (personExtCreater != null) {
            for (IPersonExtCreater extCreator : personExtCreater) {
                // Each level is compared exactly against 2.1 to 2.5. The first extension with a
                // given level fills its slot, and any later one with the same level is ignored. An
                // extension whose level matches none of these values fills no slot.
                double level = extCreator.getLevelNumber();
                if (level == 2.2 && panelSB22 == null) {
                    panelSB22 = extCreator.getPersonExtCreater();
                }
                if (level == 2.1 && panelSB21 == null) {
                    panelSB21 = extCreator.getPersonExtCreater();
                }
                if (level == 2.3 && panelSB23 == null) {
                    panelSB23 = extCreator.getPersonExtCreater();
                }
                if (level == 2.4 && panelSB24 == null) {
                    panelSB24 = extCreator.getPersonExtCreater();
                }
                if (level == 2.5 && panelSB25 == null) {
                    panelSB25 = extCreator.getPersonExtCreater();
                }
            }
        }
        // Builds the form, creates a fresh key, then sets the opening state. Both Save buttons are
        // enabled, Edit is disabled, and true reaches every provider's enableTable through
        // changeEnableButtonEdit.
        loadForm();
        createKey();
        isSave = true;
        isEdit = false;
        changeEnableButtonSave();
        changeEnableButtonEdit();
    }

    public JPanel getPanelForm() {
        return panelForm;
    }

    @Override
    public void componentClosed() {
        // Only the panels' membership in the form is cleared. The panelSB fields keep their
        // panels, so the next open lays out the same instances again. The mouse listeners go with
        // the table list, and the next open adds them again.
        panelForm.removeAll();
        MyMouseListener.release(listtTables, buttonEdit, buttonExit, buttonHelp, buttonReset, buttonSave, buttonSaveDS);
        // The static flags return to the saved state, which every instance shares.
        isEdit = false;
        isSave = true;
        // Closes the companion window that componentOpened opened.
        tc.close();
    }

    void writeProperties(Properties p) {
        // Only a version entry is stored; no window state is kept.
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        // Reads the version entry and ignores it, so nothing is restored.
        p.getProperty("version");
    }

    private void save() {
        // Does nothing unless the base provider implements ISaveBasic. Its save returns an entity;
        // when that is null, no extension is saved. Otherwise each ISaveExtention receives that
        // entity through setEntity before its own save is called.
        if (personCreater instanceof ISaveBasic) {
            ISaveBasic saveBasic = (ISaveBasic) personCreater;
            IEntity entity = saveBasic.save();
            if (entity != null) {
                for (IPersonExtCreater iee : personExtCreater) {
                    if (iee instanceof ISaveExtention) {
                        ISaveExtention saveExtention = (ISaveExtention) iee;
                        saveExtention.setEntity(entity);
                        saveExtention.save();
                    }
                }
            }
        }
    }

    private void reset() {
        // Resets the base provider and, only inside the ISaveBasic branch, each ISaveExtention. It
        // then restores the flags and has every IResetFontSize provider reapply font, size and
        // colours, in that order.
        if (personCreater instanceof ISaveBasic) {
            ISaveBasic saveBasic = (ISaveBasic) personCreater;
            saveBasic.reset();
            for (IPersonExtCreater iee : personExtCreater) {
                if (iee instanceof ISaveExtention) {
                    ISaveExtention saveExtention = (ISaveExtention) iee;
                    saveExtention.reset();
                }
            }
        }
        isSave = true;
        isEdit = false;
        changeEnableButtonSave();
        changeEnableButtonEdit();

        reLoadFont();
        reLoadSize();
        reLoadColorMouse();
        reLoadColorTitle();
        reLoadColorWord();
        reLoadColorRowTable();
    }

    //Load Form(treePanel)
    public void loadForm() {
        // Panels are taken in the order basic, 2.2, 2.1, 2.4, 2.3, 2.5, each only if its companion
        // checkbox is selected. That order is the grid's fill order, row by row.
        List<JPanel> listPanel = new ArrayList<>();
        if (tc.getCheckBoxBasic().isSelected()) {
            listPanel.add(panelSB02);
        }
        if (tc.getCheckBoxSB22().isSelected()) {
            listPanel.add(panelSB22);
        }
        if (tc.getCheckBoxSB21().isSelected()) {
            listPanel.add(panelSB21);
        }
        if (tc.getCheckBoxSB24().isSelected()) {
            listPanel.add(panelSB24);
        }
        if (tc.getCheckBoxSB23().isSelected()) {
            listPanel.add(panelSB23);
        }
        if (tc.getCheckBoxSB25().isSelected()) {
            listPanel.add(panelSB25);
        }
        // Three to six panels use a grid of 3 rows and 2 columns with gaps of 10 across and 1
        // down. One or two panels use a single row whose column count follows the number of
        // children. With none selected the layout is left as it was and nothing is added.
        if (listPanel.size() == 6 || listPanel.size() == 3 || listPanel.size() == 4 || listPanel.size() == 5) {
            panelForm.setLayout(new GridLayout(3, 2, 10, 1));
        }
        if (listPanel.size() == 1 || listPanel.size() == 2) {
            panelForm.setLayout(new GridLayout(1, 1, 10, 1));
        }
        // Children are appended without clearing panelForm first; componentClosed's removeAll is
        // what empties it between opens.
        for (int i = 0; i < listPanel.size(); i++) {
            panelForm.add(listPanel.get(i));
        }
        // Filler panels pad the grid to a full set of cells. Example: 4 selected gives 4 plus 2
        // fillers, filling the 6 cells of the 3-by-2 grid; 3 gives 3 plus 3, and 5 gives 5 plus 1.
        // One panel gets 1 filler, so it takes half the row's width, as each of two panels would.
        if (listPanel.size() == 1 || listPanel.size() == 5) {
            JPanel panel = new JPanel();
            panelForm.add(panel);
        }
        if (listPanel.size() == 4) {
            JPanel panel = new JPanel();
            panelForm.add(panel);
            JPanel panel1 = new JPanel();
            panelForm.add(panel1);
        }
        if (listPanel.size() == 3) {
            JPanel panel = new JPanel();
            panelForm.add(panel);
            JPanel panel1 = new JPanel();
            panelForm.add(panel1);
            JPanel panel2 = new JPanel();
            panelForm.add(panel2);
        }
    }

    private void createKey() {
        // A new key is requested only when the base provider implements CreateKeyPerson.
        if (personCreater instanceof CreateKeyPerson) {
            ((CreateKeyPerson) personCreater).createKey();
        }
    }

    public void reLoadColorRowTable() {

        // Each reLoad method makes one IResetFontSize call on the base provider, then on every
        // extension that implements it. This one, for table row colours, is public, while the
        // other five are private.
        if (personCreater instanceof IResetFontSize) {
            ((IResetFontSize) personCreater).resetColorRowTable();
        }
        for (IPersonExtCreater iexc : personExtCreater) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorRowTable();
            }
        }
    }

    private void reLoadFont() {
        // reset calls these in the order font, size, mouse colour, title colour, word colour, row
        // colour.
        if (personCreater instanceof IResetFontSize) {
            ((IResetFontSize) personCreater).resetFont();
        }
        for (IPersonExtCreater iexc : personExtCreater) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetFont();
            }
        }
    }

    private void reLoadSize() {
        if (personCreater instanceof IResetFontSize) {
            ((IResetFontSize) personCreater).resetSize();
        }
        for (IPersonExtCreater iexc : personExtCreater) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetSize();
            }
        }

    }

    private void reLoadColorWord() {
        if (personCreater instanceof IResetFontSize) {
            ((IResetFontSize) personCreater).resetColorWord();
        }
        for (IPersonExtCreater iexc : personExtCreater) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorWord();
            }
        }

    }

    private void reLoadColorTitle() {
        if (personCreater instanceof IResetFontSize) {
            ((IResetFontSize) personCreater).resetColorTitle();
        }
        for (IPersonExtCreater iexc : personExtCreater) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorTitle();
            }
        }
    }

    private void reLoadColorMouse() {
        if (personCreater instanceof IResetFontSize) {
            ((IResetFontSize) personCreater).resetColorMouse();
        }
        for (IPersonExtCreater iexc : personExtCreater) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorMouse();
            }
        }

    }

    public void changeEnableButtonSave() {
        // Save and Save-and-close always share one state, taken from isSave.
        buttonSave.setEnabled(isSave);
        buttonSaveDS.setEnabled(isSave);
    }

    public void changeEnableButtonEdit() {
        // Also pushes isSave to every provider's tables, so calling it after changing isSave
        // updates them as well.
        setEnableTable();
        buttonEdit.setEnabled(isEdit);
    }

    @Override
    public void enableButton() throws IOException {
        // Puts the window into the state where Edit is enabled and both Save buttons are disabled;
        // false reaches each provider's enableTable through changeEnableButtonEdit.
        isEdit = true;
        isSave = false;
        changeEnableButtonEdit();
        changeEnableButtonSave();
    }

    private void setEnableTable() {
        // Refreshes both provider fields from the Lookup, then passes isSave to each provider that
        // implements IEnableTable. An IOException from one provider is printed, and the loop moves
        // on to the next.
        personCreater = Lookup.getDefault().lookup(IPersonCreater.class);
        personExtCreater = Lookup.getDefault().lookupAll(IPersonExtCreater.class);
        if (personCreater instanceof IEnableTable) {
            try {
                ((IEnableTable) personCreater).enableTable(isSave);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        for (IPersonExtCreater iexc : personExtCreater) {
            if (iexc instanceof IEnableTable) {
                try {
                    ((IEnableTable) iexc).enableTable(isSave);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }

            }
        }
    }

    private void setFocusable() {
        // Adds a MyMouseListener to each collected table, given that table and the whole list.
        // Each button gets one with a null table. MyMouseListener.release in componentClosed takes
        // the same list and buttons.
        for (int i = 0; i < listtTables.size(); i++) {
            listtTables.get(i).addMouseListener(new MyMouseListener(listtTables.get(i), listtTables));
        }
        buttonEdit.addMouseListener(new MyMouseListener(null, listtTables));
        buttonExit.addMouseListener(new MyMouseListener(null, listtTables));
        buttonHelp.addMouseListener(new MyMouseListener(null, listtTables));
        buttonReset.addMouseListener(new MyMouseListener(null, listtTables));
        buttonSave.addMouseListener(new MyMouseListener(null, listtTables));
        buttonSaveDS.addMouseListener(new MyMouseListener(null, listtTables));
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton buttonEdit;
    private JButton buttonExit;
    private JButton buttonHelp;
    private JButton buttonReset;
    private JButton buttonSave;
    private JButton buttonSaveDS;
    private JScrollPane jScrollPane1;
    private JPanel panelButton;
    /**
     * Hosts the provider panels; loadForm switches its GridLayout by the number of panels
     * selected.
     */
    private JPanel panelForm;
    // End of variables declaration//GEN-END:variables
}
