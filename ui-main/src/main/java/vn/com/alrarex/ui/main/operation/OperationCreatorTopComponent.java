/*
 * Builds a NetBeans editor window for entering an operation record, with its form assembled from
 * panels that IOperationCreater and IOperationExtCreater providers supply through the global
 * Lookup. On open it closes the other windows, collects the providers' tables, resets their
 * cookies and picks panels by level number, and loadFormAll then lays them out in panelForm. The
 * tutorial window's SB checkbox decides what fills the left part of the bottom strip. Save asks
 * each ISaveBasic creator for an entity and passes it to the ISaveExtention extensions, while
 * reset clears both and reapplies font, size and colours. The static flags isSave and isEdit set
 * which buttons are enabled and whether the tables can be edited.
 */
package vn.com.alrarex.ui.main.operation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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

import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableTable;
import vn.com.alrarex.pilot.enterprise.viewer.api.ResetCookie;
import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;
import vn.com.alrarex.pilot.operation.viewer.api.IOperationCreater;
import vn.com.alrarex.pilot.operation.viewer.api.IOperationExtCreater;
import vn.com.alrarex.pilot.toobar.api.IResetFontSize;
import vn.com.alrarex.ui.main.MyMouseListener;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveBasic;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveExtention;

@ConvertAsProperties(dtd = "-//vn.com.alrarex.ui.main.operation//OperationCreator//EN", autostore = false)
@TopComponent.Description(
        preferredID = "OperationCreatorTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
@ActionID(category = "Window", id = "vn.com.alrarex.ui.main.operation.OperationCreatorTopComponent")
@ActionReference(path = "Menu/Window")
@TopComponent.OpenActionRegistration(displayName = "#CTL_OperationCreatorTopComponent", preferredID = "OperationCreatorTopComponent")

public final class OperationCreatorTopComponent extends TopComponent {

    /**
     * Panels taken from the providers in componentOpened, keyed by level number: the SB fields
     * come from IOperationExtCreater and the numbered ones from IOperationCreater. Each is
     * assigned only while it is still null, so the first provider that reports a level keeps it.
     * componentClosed does not clear them, so later opens reuse them.
     */
    private JPanel panelSB50 = null;
    private JPanel panel502 = null;
    private JPanel panel501 = null;
    private JPanel panel505 = null;
    private JPanel panel558 = null;
    private JPanel panelSB51 = null;
    private JPanel panelSB501 = null;
    /**
     * Both provider collections are fetched once, when this object is built, and every loop in the
     * class walks these same instances.
     */
    private Collection<? extends IOperationCreater> iopc = Lookup.getDefault().lookupAll(IOperationCreater.class);
    private Collection<? extends IOperationExtCreater> iopec = Lookup.getDefault().lookupAll(IOperationExtCreater.class);
    /**
     * The tutorial window, found by its preferred ID when this object is built. The help button,
     * the form's mouse handler, loadFormSB and open/close all dereference it, so a window with
     * that ID must exist.
     */
    private OperationTutorialTopComponent tc = (OperationTutorialTopComponent) WindowManager.getDefault().findTopComponent("OperationTutorialTopComponent");
    /**
     * Every JTable from both provider kinds. Each MyMouseListener created in setFocusable receives
     * this list.
     */
    private List<JTable> listtTables = new ArrayList<>();
    /**
     * Static, so the flags are shared by every instance of this class. isEdit drives the edit
     * button, and isSave drives both save buttons and the value passed to enableTable. reset()
     * sets them back to false and true.
     */
    private static boolean isEdit = false;
    private static boolean isSave = true;

    /**
     * initComponents installs a GroupLayout on panelForm, and this line replaces it with
     * GridLayout. loadFormAll later switches it to BorderLayout.
     */
    public OperationCreatorTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(OperationCreatorTopComponent.class, "CTL_OperationCreatorTopComponent"));
        setToolTipText(NbBundle.getMessage(OperationCreatorTopComponent.class, "HINT_OperationCreatorTopComponent"));
        panelForm.setLayout(new GridLayout());
    }

    /**
     * Creates the buttons with classpath icons and bundle-localized text, and each action forwards
     * to a private handler. The layout places a scroll pane that holds panelForm above a row of
     * buttons aligned to the right.
     */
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
        panelBasic = new JPanel();
        panelSB = new JPanel();

        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonEdit, NbBundle.getMessage(OperationCreatorTopComponent.class, "OperationCreatorTopComponent.buttonEdit.text")); // NOI18N
        buttonEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonEditActionPerformed(evt);
            }
        });

        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonExit, NbBundle.getMessage(OperationCreatorTopComponent.class, "OperationCreatorTopComponent.buttonExit.text")); // NOI18N
        buttonExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonExitActionPerformed(evt);
            }
        });

        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonHelp, NbBundle.getMessage(OperationCreatorTopComponent.class, "OperationCreatorTopComponent.buttonHelp.text")); // NOI18N
        buttonHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonHelpActionPerformed(evt);
            }
        });

        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonSaveDS, NbBundle.getMessage(OperationCreatorTopComponent.class, "OperationCreatorTopComponent.buttonSaveDS.text")); // NOI18N
        // Only buttonSaveDS gets an explicit preferred size. It matches the 124-pixel width the
        // horizontal group gives every button.
        buttonSaveDS.setPreferredSize(new Dimension(124, 30));
        buttonSaveDS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSaveDSActionPerformed(evt);
            }
        });

        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonSave, NbBundle.getMessage(OperationCreatorTopComponent.class, "OperationCreatorTopComponent.buttonSave.text")); // NOI18N
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });


        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh1.png"))); // NOI18N
        Mnemonics.setLocalizedText(buttonReset, NbBundle.getMessage(OperationCreatorTopComponent.class, "OperationCreatorTopComponent.buttonReset.text")); // NOI18N
        buttonReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonResetActionPerformed(evt);
            }
        });


        GroupLayout panelButtonLayout = new GroupLayout(panelButton);
        panelButton.setLayout(panelButtonLayout);
        // A stretchable leading gap of at least 312 pushes the six 124-pixel buttons to the right
        // edge, in the order edit, reset, save, save-and-list, exit, help.
        panelButtonLayout.setHorizontalGroup(
                panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                                .addContainerGap(312, Short.MAX_VALUE)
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
        // A 23-pixel top gap comes first, then the buttons on a shared baseline. buttonSaveDS and
        // buttonReset may grow up to Short.MAX_VALUE, while the other four stay fixed at 30.
        panelButtonLayout.setVerticalGroup(
                panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                                .addGap(23, 23, 23)
                                .addGroup(panelButtonLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(buttonEdit, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(buttonSaveDS, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                                        .addComponent(buttonExit, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(buttonHelp, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(buttonReset, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE))
                                .addContainerGap())
        );

        panelForm.setPreferredSize(new Dimension(827, 238));
        // A press anywhere on the empty form area, outside any child panel, goes to
        // panelFormMousePressed.
        panelForm.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                panelFormMousePressed(evt);
            }
        });

        // Placeholder layouts made only of empty gaps, with preferred sizes of 1097x100 for
        // panelBasic and 1097x78 for panelSB. loadFormAll and loadFormSB replace them with
        // GridLayout.
        GroupLayout panelBasicLayout = new GroupLayout(panelBasic);
        panelBasic.setLayout(panelBasicLayout);
        panelBasicLayout.setHorizontalGroup(
                panelBasicLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 1097, Short.MAX_VALUE)
        );
        panelBasicLayout.setVerticalGroup(
                panelBasicLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 100, Short.MAX_VALUE)
        );

        GroupLayout panelSBLayout = new GroupLayout(panelSB);
        panelSB.setLayout(panelSBLayout);
        panelSBLayout.setHorizontalGroup(
                panelSBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 1097, Short.MAX_VALUE)
        );
        panelSBLayout.setVerticalGroup(
                panelSBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 78, Short.MAX_VALUE)
        );

        // Stacks panelBasic above panelSB with a stretchable gap of preferred 143. The constructor
        // swaps this manager for GridLayout, and both panels stay children of panelForm.
        GroupLayout panelFormLayout = new GroupLayout(panelForm);
        panelForm.setLayout(panelFormLayout);
        panelFormLayout.setHorizontalGroup(
                panelFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelBasic, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelSB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelFormLayout.setVerticalGroup(
                panelFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelFormLayout.createSequentialGroup()
                                .addComponent(panelBasic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 143, Short.MAX_VALUE)
                                .addComponent(panelSB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // panelForm is the scroll pane's view, so scroll bars appear when its preferred size
        // (827x238, then whatever loadFormAll sets) exceeds the window.
        jScrollPane1.setViewportView(panelForm);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane takes the full width and all the extra height, and the button row below
        // it stays at its preferred height.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 1099, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(panelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

    }

    private void buttonExitActionPerformed(ActionEvent evt) {
        // close() makes the window system call componentClosed, which also closes the tutorial
        // window.
        close();
    }

    private void buttonHelpActionPerformed(ActionEvent evt) {
        // Shows the tutorial window and gives it focus. Nothing on this form changes.
        tc.open();
        tc.requestActive();
    }

    /**
     * Saves the form, then opens and activates the window registered as
     * OperationViewerTopComponent, which must exist. Unlike buttonSave, it leaves the form
     * contents in place instead of resetting them.
     */
    private void buttonSaveDSActionPerformed(ActionEvent evt) {
        save();
        TopComponent enterComponent = WindowManager.getDefault().findTopComponent("OperationViewerTopComponent");
        enterComponent.open();
        enterComponent.requestActive();
    }

    private void buttonSaveActionPerformed(ActionEvent evt) {
        // Resetting after the save clears the form for the next entry and restores the button
        // states and styling.
        save();
        reset();
    }

    private void buttonResetActionPerformed(ActionEvent evt) {
        reset();
    }

    private void panelFormMousePressed(MouseEvent evt) {
        // Runs only while the tutorial's 505 panel is still null. In that case the tutorial's
        // checkbox panel is emptied and its extension form is rebuilt, and once the panel exists a
        // press here does nothing.
        if (tc.getPanel505() == null) {
            tc.getPanelChecbox().removeAll();
            tc.loadFormExtension();
        }
    }

    private void buttonEditActionPerformed(ActionEvent evt) {
        // Flips isSave, then pushes the new value to every IEnableTable provider and to both save
        // buttons. Example: with isSave true, one press gives enableTable(false) and disables save
        // and save-and-list, and a second press restores both.
        isSave = !isSave;
        setEnableTable();
        changeEnableButtonSave();
    }

    public void componentOpened() {
        Set<TopComponent> tcs = WindowManager.getDefault().getRegistry().getOpened();
        // Every window open in the registry is closed before this one is built, including the
        // tutorial window, which is reopened further down.
        for (TopComponent tc : tcs) {
            tc.close();
        }
        // Tables are appended to listtTables on every open; componentClosed empties the list and
        // takes off the listeners that setFocusable attaches to every entry in it.
        for (IOperationCreater iex : iopc) {
            for (int i = 0; i < iex.getTables().size(); i++) {
                listtTables.add(iex.getTables().get(i));
            }
            if (iex instanceof ResetCookie) {
                try {
                    ((ResetCookie) iex).resetCookie();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        for (IOperationExtCreater iex : iopec) {
            for (int i = 0; i < iex.getTables().size(); i++) {
                listtTables.add(iex.getTables().get(i));
            }
            if (iex instanceof ResetCookie) {
                try {
                    ((ResetCookie) iex).resetCookie();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        // Runs after both provider loops, so every table just collected gets a listener.
        setFocusable();
        // The tutorial is reopened here before loadFormAll, which reads its SB checkbox through
        // loadFormSB.
        this.tc.open();
        // Levels are matched with exact double equality, and a provider whose level matches none
        // of the literals adds no panel. Example: extension levels 5.0 and 5.1 fill panelSB50 and
        // panelSB51 and leave panelSB501 null, so loadFormSB falls back to panel501.
        if (iopec != null) {
            for (IOperationExtCreater extCreator : iopec) {
                double level = extCreator.getLevelNumber();
                if (level == 5.1 && panelSB51 == null)
                    panelSB51 = extCreator.getOperationExtCreater();
                if (level == 5.0 && panelSB50 == null)
                    panelSB50 = extCreator.getOperationExtCreater();
                if (level == 5.01 && panelSB501 == null)
                    panelSB501 = extCreator.getOperationExtCreater();
            }
        }
        // Level 5.01 also appears in the extension loop. A basic creator at that level fills
        // panel501, and loadFormSB uses it only when no extension supplied panelSB501.
        if (iopc != null) {
            for (IOperationCreater creator : iopc) {
                double level = creator.getLevelNumber();
                if (level == 5.01 && panel501 == null)
                    panel501 = creator.getOperationCreater();
                if (level == 5.05 && panel505 == null)
                    panel505 = creator.getOperationCreater();
                if (level == 5.58 && panel558 == null)
                    panel558 = creator.getOperationCreater();
                if (level == 5.02 && panel502 == null)
                    panel502 = creator.getOperationCreater();
            }
        }
        loadFormAll();
        // The edit button starts disabled. Only changeEnableButtonEdit enables it again, and only
        // when isEdit is true.
        buttonEdit.setEnabled(false);
    }

    public void componentClosed() {
        // Closing this window also closes the tutorial and empties panelForm and panelSB. The
        // cached panels stay in their fields and are re-added by loadFormAll on the next open. The
        // mouse listeners go with the table list, and the next open adds them again.
        tc.close();
        panelForm.removeAll();
        panelSB.removeAll();
        // release receives the same table list and six buttons that setFocusable registered
        // MyMouseListener instances on.
        MyMouseListener.release(listtTables, buttonEdit, buttonExit, buttonHelp, buttonReset, buttonSave, buttonSaveDS);
    }

    /**
     * Persistence stores only a version marker. readProperties reads it without using the result,
     * so opening restores no field values.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }

    /**
     * For each ISaveBasic creator, a non-null entity goes to every ISaveExtention extension, which
     * then saves. A null entity skips the extensions for that creator. With two basic creators
     * that both return entities, each extension is given an entity and saved twice, once per
     * entity.
     */
    private void save() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof ISaveBasic) {
                ISaveBasic saveBasic = (ISaveBasic) ioc;
                IEntity entity = saveBasic.save();
                if (entity != null) {
                    for (IOperationExtCreater iee : iopec) {
                        if (iee instanceof ISaveExtention) {
                            ISaveExtention saveExtention = (ISaveExtention) iee;
                            saveExtention.setEntity(entity);
                            saveExtention.save();
                        }
                    }
                }
            }
        }
    }

    private void reset() {
        // Extensions are reset inside the basic loop, so each one is reset once per ISaveBasic
        // creator. With no ISaveBasic creator, no extension is reset.
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof ISaveBasic) {
                ISaveBasic saveBasic = (ISaveBasic) ioc;
                saveBasic.reset();
                for (IOperationExtCreater iee : iopec) {
                    if (iee instanceof ISaveExtention) {
                        ISaveExtention saveExtention = (ISaveExtention) iee;
                        saveExtention.reset();
                    }
                }
            }
        }
        // The flags are restored before the helpers run. changeEnableButtonEdit then calls
        // setEnableTable with isSave true, so every table ends up enabled.
        isSave = true;
        isEdit = false;
        changeEnableButtonSave();
        changeEnableButtonEdit();
        // Each reLoad helper walks both collections and calls one IResetFontSize method on the
        // providers that implement it.
        reLoadFont();
        reLoadSize();
        reLoadColorRowTable();
        reLoadColorMouse();
        reLoadColorTitle();
        reLoadColorWord();
    }

    /**
     * Tables follow isSave while the edit button follows isEdit.
     */
    private void changeEnableButtonEdit() {
        setEnableTable();
        buttonEdit.setEnabled(isEdit);
    }

    /**
     * GridLayout() gives panelBasic one row, with panel505 on the left and panel558 on the right
     * at a height of 130. Both must be non-null, because Container.add rejects null.
     * componentClosed does not empty panelBasic, and Swing removes a child from its old position
     * before re-adding it, so a second open does not duplicate these panels.
     */
    private void loadFormAll() {
        panelBasic.setLayout(new GridLayout());
        panelBasic.add(panel505);
        panelBasic.add(panel558);
        panelBasic.setPreferredSize(new Dimension(827, 130));
        panelForm.setLayout(new BorderLayout());
        panelForm.add(panelBasic, BorderLayout.NORTH);
        // The CENTER slot prefers the extension panel at level 5.0 and uses the basic 5.02 panel
        // otherwise. panelSB sits at SOUTH.
        if (panelSB50 != null) {
            panelForm.add(panelSB50, BorderLayout.CENTER);
        } else {
            panelForm.add(panel502, BorderLayout.CENTER);
        }
        panelForm.add(panelSB, BorderLayout.SOUTH);
        loadFormSB();
    }

    /**
     * Fills panelSB as a single grid row with two cells. panelSB is not cleared first, so a caller
     * must empty it before calling, as componentClosed does before the next open.
     */
    public void loadFormSB() {
        panelSB.setLayout(new GridLayout());
        if (tc.getCheckBoxSB().isSelected()) {
            panelSB.add(panelSB51);
            panelSB.setPreferredSize(new Dimension(827, 170));
            // The checked branch needs panelSB51. If it is null, add throws a NullPointerException.
            panelSB51.setPreferredSize(new Dimension(827, 130));
        } else {
            // When the checkbox is clear, an empty placeholder of the same 827x130 size keeps the
            // left cell in place.
            JPanel panel = new JPanel();
            panelSB.add(panel);
            panelSB.setPreferredSize(new Dimension(827, 170));
            panel.setPreferredSize(new Dimension(827, 130));
        }
        // The right cell prefers the extension panel at level 5.01 and falls back to the basic
        // one.
        if (panelSB501 != null)
            panelSB.add(panelSB501);
        else
            panelSB.add(panel501);

    }

    /**
     * Returns the live container rather than a copy, so changes a caller makes appear in this
     * window's layout.
     */
    public JPanel getPanelSB() {
        return panelSB;
    }

    /**
     * Calls resetFont on each provider that implements IResetFontSize, basic creators first and
     * then extensions.
     */
    private void reLoadFont() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof IResetFontSize) {
                ((IResetFontSize) ioc).resetFont();
            }
        }
        for (IOperationExtCreater iexc : iopec) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetFont();
            }
        }
    }

    /**
     * Same walk as reLoadFont, but calls resetColorRowTable.
     */
    private void reLoadColorRowTable() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof IResetFontSize) {
                ((IResetFontSize) ioc).resetColorRowTable();
            }
        }
        for (IOperationExtCreater iexc : iopec) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorRowTable();

            }
        }
    }

    /**
     * Same walk, calling resetSize. reset() runs it right after the font reset.
     */
    private void reLoadSize() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof IResetFontSize) {
                ((IResetFontSize) ioc).resetSize();
            }
        }
        for (IOperationExtCreater iexc : iopec) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetSize();

            }
        }
    }

    /**
     * Same walk, calling resetColorWord. It is the last styling step in reset().
     */
    private void reLoadColorWord() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof IResetFontSize) {
                ((IResetFontSize) ioc).resetColorWord();
            }
        }
        for (IOperationExtCreater iexc : iopec) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorWord();

            }
        }
    }

    /**
     * Same walk, calling resetColorTitle.
     */
    private void reLoadColorTitle() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof IResetFontSize) {
                ((IResetFontSize) ioc).resetColorTitle();
            }
        }
        for (IOperationExtCreater iexc : iopec) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorTitle();

            }
        }
    }

    /**
     * Same walk, calling resetColorMouse.
     */
    private void reLoadColorMouse() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof IResetFontSize) {
                ((IResetFontSize) ioc).resetColorMouse();
            }
        }
        for (IOperationExtCreater iexc : iopec) {
            if (iexc instanceof IResetFontSize) {
                ((IResetFontSize) iexc).resetColorMouse();

            }
        }
    }

    /**
     * Save and save-and-list are always enabled or disabled together.
     */
    private void changeEnableButtonSave() {
        buttonSave.setEnabled(isSave);
        buttonSaveDS.setEnabled(isSave);
    }

    /**
     * Passes isSave, not isEdit, to every IEnableTable provider. An IOException from one provider
     * is logged through Exceptions.printStackTrace and the loop goes on to the rest.
     */
    private void setEnableTable() {
        for (IOperationCreater ioc : iopc) {
            if (ioc instanceof IEnableTable) {
                try {
                    ((IEnableTable) ioc).enableTable(isSave);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        for (IOperationExtCreater iexc : iopec) {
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
        for (int i = 0; i < listtTables.size(); i++) {
            // Each table's listener is bound to that table and to the whole list.
            listtTables.get(i).addMouseListener(new MyMouseListener(listtTables.get(i), listtTables));
        }
        // The button listeners get a null table but the same list.
        buttonEdit.addMouseListener(new MyMouseListener(null, listtTables));
        buttonExit.addMouseListener(new MyMouseListener(null, listtTables));
        buttonHelp.addMouseListener(new MyMouseListener(null, listtTables));
        buttonReset.addMouseListener(new MyMouseListener(null, listtTables));
        buttonSave.addMouseListener(new MyMouseListener(null, listtTables));
        buttonSaveDS.addMouseListener(new MyMouseListener(null, listtTables));
    }

    // Variables declaration - do not modify
    private JButton buttonEdit;
    private JButton buttonExit;
    private JButton buttonHelp;
    private JButton buttonReset;
    private JButton buttonSave;
    private JButton buttonSaveDS;
    private JScrollPane jScrollPane1;
    private JPanel panelBasic;
    private JPanel panelButton;
    /**
     * The scroll pane's view. After loadFormAll it holds panelBasic at NORTH, the level-5.0 or
     * 5.02 panel at CENTER and panelSB at SOUTH.
     */
    private JPanel panelForm;
    /**
     * The bottom strip filled by loadFormSB and emptied by componentClosed.
     */
    private JPanel panelSB;
    // End of variables declaration
}
