/*
 * Provides a NetBeans editor window for entering a new department record, whose form is built from
 * panels supplied by an IDepartmentCreater and any IDepartmentExtCreater services found in the
 * default Lookup. Opening the window closes the other opened windows, gathers the providers'
 * tables and panels, and opens the companion tutorial window. It then lays out the panels that the
 * tutorial's checkboxes select. Saving goes through the basic creator first and passes the
 * resulting entity to each extension that can save. Two static flags, isSave and isEdit, hold a
 * mode shared by every instance and decide which buttons and tables are enabled; enableButton
 * switches to edit mode from outside, while reset and componentOpened return to new-record mode.
 */
package vn.com.alrarex.ui.main.department;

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
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.department.viewer.api.CreateKeyDepartment;
import vn.com.alrarex.pilot.department.viewer.api.IDepartmentCreater;
import vn.com.alrarex.pilot.department.viewer.api.IDepartmentExtCreater;
import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableButton;
import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableTable;
import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;
import vn.com.alrarex.pilot.identity.presentation.api.ITopComponent;
import vn.com.alrarex.pilot.toobar.api.IResetFontSize;
import vn.com.alrarex.ui.main.MyMouseListener;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveBasic;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveExtention;

/**
 * Registers the window in the editor mode, closed at startup, with an open action under
 * Menu/Window. It is always persisted, and with autostore off its stored state goes only through
 * writeProperties and readProperties.
 */
@ConvertAsProperties(dtd = "-//vn.com.alrarex.ui.main.department//DepartmentCreator//EN", autostore = false)
@TopComponent.Description(
        preferredID = "DepartmentCreatorTopComponent", 
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
@ActionID(category = "Window", id = "vn.com.alrarex.ui.main.department.DepartmentCreatorTopComponent")
@ActionReference(path = "Menu/Window")
@TopComponent.OpenActionRegistration(displayName = "#CTL_DepartmentCreatorTopComponent", preferredID = "DepartmentCreatorTopComponent")
public final class DepartmentCreatorTopComponent extends TopComponent implements ITopComponent,IEnableButton {

    /**
     * Form panels, each filled at most once, on the first opening that finds a provider for it.
     * panelBasic comes from the basic creator; each panelSB field comes from the extension whose
     * level number matches its suffix, so panelSB311 comes from level 3.11. They stay set after
     * closing, so later openings reuse the same panel objects.
     */
    private JPanel panelBasic = null;
    private JPanel panelSB311 = null;
    private JPanel panelSB312 = null;
    private JPanel panelSB313 = null;
    private JPanel panelSB314 = null;
    private JPanel panelSB32 = null;
    
    /**
     * Basic creator, looked up on each opening. Save, reset, key creation and the reLoad methods
     * act on it only when it also implements the matching interface.
     */
    private IDepartmentCreater idc;
    /**
     * Every extension creator found in the default Lookup, in lookup order. Save and reset visit
     * them after the basic creator.
     */
    private Collection<? extends IDepartmentExtCreater> idec;
    
    /**
     * Static, so the mode is shared by every instance of this window. isEdit enables the edit
     * button; isSave enables both save buttons and is the value pushed to every IEnableTable.
     * New-record mode is isSave true and isEdit false, enableButton sets the reverse, and the edit
     * button flips isSave alone.
     */
    private static boolean isEdit = false;
    private static boolean isSave = true;
    
    /**
     * Companion tutorial window, found by its preferred ID when this instance is built. Its
     * checkboxes decide which panels loadForm shows, and it is opened and closed together with
     * this window.
     */
    private DepartmentTutorialCreatorTopComponent tc = (DepartmentTutorialCreatorTopComponent) WindowManager.getDefault().findTopComponent("DepartmentTutorialCreatorTopComponent");

    /**
     * Tables of the basic creator and then of the extensions, appended in componentOpened and
     * handed to every MyMouseListener that setFocusable attaches.
     */
    private List<JTable> listtTables = new ArrayList<JTable>();
    
  
    /**
     * Builds the widgets, then takes the window name and tooltip from the resource bundle.
     */
    public DepartmentCreatorTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(DepartmentCreatorTopComponent.class, "CTL_DepartmentCreatorTopComponent"));
        setToolTipText(NbBundle.getMessage(DepartmentCreatorTopComponent.class, "HINT_DepartmentCreatorTopComponent"));
        // Replaces the GroupLayout that initComponents put on panelForm with a grid, so this must
        // come after initComponents. A no-argument GridLayout puts every component in one row
        // until loadForm sets another grid.
        panelForm.setLayout(new GridLayout());
    }

 
    /**
     * Creates the widgets and nests them: panelForm scrolls inside jScrollPane1, the scroll pane
     * sits above panelButton in jPanel1, and jPanel1 fills the window. Each button gets an icon, a
     * localized label, rollover and press handlers that swap icons, and an action handler.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        panelForm = new JPanel();
        panelButton = new JPanel();
        buttonEdit = new JButton();
        buttonExit = new JButton();
        buttonHelp = new JButton();
        buttonSaveDS = new JButton();
        buttonSave = new JButton();
        buttonReset = new JButton();

        // The scroll pane uses this 888 by 600 preferred size to decide when scroll bars are
        // needed.
        panelForm.setPreferredSize(new Dimension(888, 600));
        panelForm.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                panelFormMousePressed(evt);
            }
        });

        GroupLayout panelFormLayout = new GroupLayout(panelForm);
        panelForm.setLayout(panelFormLayout);
        panelFormLayout.setHorizontalGroup(
            panelFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 888, Short.MAX_VALUE)
        );
        panelFormLayout.setVerticalGroup(
            panelFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(panelForm);

        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify1.png"))); // NOI18N
        // Mnemonics.setLocalizedText takes the label from the bundle and turns an ampersand in it
        // into the button's mnemonic.
        org.openide.awt.Mnemonics.setLocalizedText(buttonEdit, NbBundle.getMessage(DepartmentCreatorTopComponent.class, "DepartmentCreatorTopComponent.buttonEdit.text")); // NOI18N
        // Each button has three icons whose file names end in 1 for normal, 2over for hover and
        // 3click for pressed. The handlers below switch between them.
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
        org.openide.awt.Mnemonics.setLocalizedText(buttonExit, NbBundle.getMessage(DepartmentCreatorTopComponent.class, "DepartmentCreatorTopComponent.buttonExit.text")); // NOI18N
        buttonExit.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                buttonExitMouseExited(evt);
            }
            public void mousePressed(MouseEvent evt) {
                buttonExitMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                buttonExitMouseReleased(evt);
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
        org.openide.awt.Mnemonics.setLocalizedText(buttonHelp, NbBundle.getMessage(DepartmentCreatorTopComponent.class, "DepartmentCreatorTopComponent.buttonHelp.text")); // NOI18N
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
        org.openide.awt.Mnemonics.setLocalizedText(buttonSaveDS, NbBundle.getMessage(DepartmentCreatorTopComponent.class, "DepartmentCreatorTopComponent.buttonSaveDS.text")); // NOI18N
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
        org.openide.awt.Mnemonics.setLocalizedText(buttonSave, NbBundle.getMessage(DepartmentCreatorTopComponent.class, "DepartmentCreatorTopComponent.buttonSave.text")); // NOI18N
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
        org.openide.awt.Mnemonics.setLocalizedText(buttonReset, NbBundle.getMessage(DepartmentCreatorTopComponent.class, "DepartmentCreatorTopComponent.buttonReset.text")); // NOI18N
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

        // A stretchable gap of at least 46 pushes the buttons to the right. Each button is 124
        // wide, in the order edit, reset, save, save list, exit, help.
        GroupLayout panelButtonLayout = new GroupLayout(panelButton);
        panelButton.setLayout(panelButtonLayout);
        panelButtonLayout.setHorizontalGroup(
            panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                .addContainerGap(46, Short.MAX_VALUE)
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
        // Most buttons are fixed at 30 high on one shared baseline. buttonSaveDS prefers 35 and
        // buttonReset may stretch, so those two follow the row height.
        panelButtonLayout.setVerticalGroup(
            panelButtonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelButtonLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelButtonLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonEdit, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSaveDS, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                    .addComponent(buttonExit, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonHelp, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 853, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
                .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 853, Short.MAX_VALUE))
        );
        // The scroll pane takes all spare height above the button panel, which keeps its preferred
        // height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 339, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(panelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }                                                  
    
     /**
      * Pressing shows the click icon and shifts it with a 2, 3, 1, 1 margin so the button looks
      * pushed. Release restores a zero margin and the hover icon.
      */
     private void buttonEditMousePressed(MouseEvent evt) {                                        
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify3click.png")));
        buttonEdit.setMargin(new Insets(2, 3, 1, 1));
    }                                       

    private void buttonEditMouseReleased(MouseEvent evt) {                                         
        buttonEdit.setMargin(new Insets(0, 0, 0, 0));
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify2over.png")));
    }                                        

    /**
     * Leaving the button returns to the normal icon; moving over it shows the hover icon again.
     */
    private void buttonEditMouseExited(MouseEvent evt) {                                       
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify1.png")));
    }                                      

    private void buttonEditMouseMoved(MouseEvent evt) {                                      
        buttonEdit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/modify2over.png")));
    }                                     

    /**
     * The exit, help, save list, save and reset buttons repeat the same press, release, exit and
     * move handling with their own icon names.
     */
    private void buttonExitMousePressed(MouseEvent evt) {                                        
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel3click.png")));
        buttonExit.setMargin(new Insets(2, 3, 1, 1));
    }                                       

    private void buttonExitMouseReleased(MouseEvent evt) {                                         
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel2over.png")));
        buttonExit.setMargin(new Insets(0, 0, 0, 0));
    }                                        

    private void buttonExitMouseExited(MouseEvent evt) {                                       
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel1.png")));
    }                                      

    
    private void buttonExitMouseMoved(MouseEvent evt) {                                      
        buttonExit.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/cancel2over.png")));
    }                                     

    /**
     * Closing the window leads to componentClosed, which resets the mode flags and empties the
     * form.
     */
    private void buttonExitActionPerformed(ActionEvent evt) {                                         
        close(); 
    }                                        

    /*khai bao cac su kien cho buttonHelp*/
    private void buttonHelpMousePressed(MouseEvent evt) {                                        
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help3click.png")));
        buttonHelp.setMargin(new Insets(2, 3, 1, 1));
    }                                       

    private void buttonHelpMouseReleased(MouseEvent evt) {                                         
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help2over.png")));
        buttonHelp.setMargin(new Insets(0, 0, 0, 0));
    }                                        

    private void buttonHelpMouseExited(MouseEvent evt) {                                       
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help1.png")));
    }                                      

    private void buttonHelpMouseMoved(MouseEvent evt) {                                      
        buttonHelp.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/help2over.png")));
    }                                     

    /*khai bao cac su kien cho buttonSaveDS*/
    private void buttonSaveDSMousePressed(MouseEvent evt) {                                        
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list3click.png")));
        buttonSaveDS.setMargin(new Insets(2, 3, 1, 1));
    }  

    private void buttonSaveDSMouseReleased(MouseEvent evt) {                                         
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list2over.png")));
        buttonSaveDS.setMargin(new Insets(0, 0, 0, 0));
    }                                        

    private void buttonSaveDSMouseExited(MouseEvent evt) {                                       
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list1.png")));
    }                                      

    
    private void buttonSaveDSMouseMoved(MouseEvent evt) {                                      
        buttonSaveDS.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save_list2over.png")));
    }                                     

    /**
     * Saves, then opens the department viewer window and makes it active. Unlike buttonSave, it
     * does not call reset afterwards.
     */
    private void buttonSaveDSActionPerformed(ActionEvent evt) {                                         
        save();
        TopComponent enterComponent = WindowManager.getDefault().findTopComponent("DepartmentViewerTopComponent");
          enterComponent.open();//mo chuc nang viewer mới
          enterComponent.requestActive();
    }                                        

    /*khai bao cac su kien cho buttonSave*/
    private void buttonSaveMousePressed(MouseEvent evt) {                                        
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save3click.png")));
        buttonSave.setMargin(new Insets(2, 3, 1, 1));
    }                                       

    private void buttonSaveMouseReleased(MouseEvent evt) {                                         
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save2over.png")));
        buttonSave.setMargin(new Insets(0, 0, 0, 0));
    }                                        

    private void buttonSaveMouseExited(MouseEvent evt) {                                       
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save1.png")));
    }                                      

    
    private void buttonSaveMouseMoved(MouseEvent evt) {                                      
        buttonSave.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/save2over.png")));
    }                                     

  /*khai bao cac su kien cho buttonReset*/
    private void buttonResetMousePressed(MouseEvent evt) {                                        
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh3click.png")));
        buttonReset.setMargin(new Insets(2, 3, 1, 1));
    }                                       

    private void buttonResetMouseReleased(MouseEvent evt) {                                         
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh2over.png")));
        buttonReset.setMargin(new Insets(0, 0, 0, 0));
    }                                        

    private void buttonResetMouseExited(MouseEvent evt) {                                       
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh1.png")));
    }                                      

    
    private void buttonResetMouseMoved(MouseEvent evt) {                                      
        buttonReset.setIcon(new ImageIcon(getClass().getResource("/vn/com/alrarex/pilot/icon/refresh2over.png")));
    }                                     

    /**
     * Clears the basic and extension inputs through reset and returns to new-record mode without
     * saving.
     */
    private void buttonResetActionPerformed(ActionEvent evt) {                                         
        reset();
    }    
    
    /**
     * su kien cho button help
     * @param evt 
     */
    private void buttonHelpActionPerformed(ActionEvent evt) {                                         
        // Brings the tutorial window forward, opening it if it is closed.
        tc.open();
        tc.requestActive();
    }                                        

    
    /**
     * Su kien panelForm
     * @param evt 
     */
    private void panelFormMousePressed(MouseEvent evt) {                                       
          // When the tutorial window has no basic panel yet, a click on the form rebuilds its
          // checkbox panel. removeAll runs first, so loadFormExtension does not add its controls
          // beside old ones.
          if(tc.getPanelBasic()==null){
           tc.getPanelChecbox().removeAll();
           tc.loadFormExtension();
          }
    }                                      

    /**
     * Su kien cho buttonEdit
     * @param evt 
     */
    private void buttonEditActionPerformed(ActionEvent evt) {      
         // Toggles only isSave. The first press after enableButton turns saving on and sends true
         // to the tables; a second press turns it off again. isEdit is left alone, so the edit
         // button stays enabled.
         isSave = !isSave;
         setEnableTable();
         changeEnableButtonSave();
    }                                        
    
    
    /**
     * Su kien save 
     * @param evt 
     */
    private void buttonSaveActionPerformed(ActionEvent evt) {                                         
      // Saves, then calls reset, which clears the inputs, restores new-record mode and asks for a
      // new key, ready for the next record.
      save();
      reset();
    }    
    
    
    /**
     * Khi moi mo form create
     */
    @Override
    public void componentOpened() {
        //dong cac form khac truoc khi mo cua so nay
        Set<TopComponent> tcs = WindowManager.getDefault().getRegistry().getOpened();
        // The loop variable tc hides the tutorial field inside this loop, so this closes each
        // entry of the opened registry. The field is reached later as this.tc.
        for(TopComponent tc : tcs){
          tc.close();
        }
        
        //tim ra lop tao moi
        idc = Lookup.getDefault().lookup(IDepartmentCreater.class);
        //tim ra nhieu lop mo rong cho lop tao moi
        idec = Lookup.getDefault().lookupAll(IDepartmentExtCreater.class);
         //lấy các bảng cơ bản đưa vào trong ArrayList
         for(int i=0;i<idc.getTables().size();i++){
            // getTables is called again for each index, and every table is appended to
            // listtTables.
            listtTables.add(idc.getTables().get(i));
         }
        
         //lấy các bảng mở rộng đưa vào trong ArrayList
         if(idc instanceof ISaveBasic){
            ISaveBasic saveBasic = (ISaveBasic) idc;
            saveBasic.reset();
            for(IDepartmentExtCreater ide : idec){
                for(JTable tbl : ide.getTables()){
                  listtTables.add(tbl);
                }
                if(ide instanceof ISaveExtention){
                    ISaveExtention saveExtention = (ISaveExtention) ide;
                    saveExtention.reset();
                }
            }
       }
       
       // Runs after both table loops, because it attaches listeners only to the tables collected
       // so far.
       setFocusable();
       
       // Opens the tutorial window alongside this one; loadForm reads its checkboxes a few steps
       // below.
       this.tc.open();
       // Panels are fetched only while their field is null, so the first opening decides which
       // panel objects are shown.
       if(idc!=null && panelBasic==null){
         panelBasic = idc.getDepartmentCreater();    
       }
      
       //thuc hien tim ra cac doi tuong mo rong
       if(idec!=null){
           for(IDepartmentExtCreater extCreator : idec){
            // Levels are compared by exact double equality with the literals 3.11, 3.12, 3.13,
            // 3.14 and 3.2, and any other level is ignored. If two extensions share a level, the
            // first in lookup order supplies the panel.
            double level = extCreator.getLevelNumber();   
            if(level==3.11 &&  panelSB311==null){
              panelSB311 = extCreator.getDepartmentExtViewer(); 
            }
            if(level==3.12 &&  panelSB312==null){
              panelSB312 = extCreator.getDepartmentExtViewer();
            }   
            if(level==3.13 &&  panelSB313==null){
              panelSB313 = extCreator.getDepartmentExtViewer();
            } 
            if(level==3.14 &&  panelSB314==null){
              panelSB314 = extCreator.getDepartmentExtViewer();
            } 
            if(level==3.2 &&  panelSB32==null){
              panelSB32 = extCreator.getDepartmentExtViewer();
            }
         }  
       }
       
       // Lays out the panels, asks the creator for a key, then sets new-record mode: save enabled,
       // edit disabled, and changeEnableButtonEdit passes true to every IEnableTable.
       loadForm();
       createKey();
       
       isSave = true;
       isEdit = false;
       changeEnableButtonSave();
       changeEnableButtonEdit();
       
    }

    @Override
    public void componentClosed() {
        // Closing resets the shared flags to new-record mode and empties panelForm. The panels
        // stay in their fields for the next opening. The mouse listeners go with the table list,
        // and the next opening adds them again.
        isEdit = false;
        isSave = true;
        // Closes the tutorial window with this one, matching componentOpened, which opens it.
        tc.close();
        panelForm.removeAll();
        MyMouseListener.release(listtTables, buttonEdit, buttonExit, buttonHelp, buttonReset, buttonSave, buttonSaveDS);
    }

    /**
     * Called when the window's state is persisted. Only a version marker is written.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * Reads the version marker and discards it, so no other state is restored.
     */
    void readProperties(Properties p) {
        p.getProperty("version");
    }
    
    /**
     * Luu ban ghi
     */
    private void save(){
        // Nothing is saved unless the basic creator implements ISaveBasic. Its save result gates
        // the extensions: a null entity skips every extension, and a non-null one is handed to
        // each ISaveExtention before that extension's own save call.
        if(idc instanceof ISaveBasic){
            ISaveBasic saveBasic = (ISaveBasic) idc;
            IEntity entity =  saveBasic.save();  
            if(entity!=null){
               for(IDepartmentExtCreater ide : idec){
                 if(ide instanceof ISaveExtention){
                     ISaveExtention saveExtention = (ISaveExtention) ide;
                     saveExtention.setEntity(entity);
                     saveExtention.save();
                   }
                }
            }
       }
    }
    
    /**
     * Reset thong tin
     */
    private void reset(){
       // Resets the basic creator and each ISaveExtention behind the same ISaveBasic check as
       // save. It then restores new-record mode, asks for a new key and reapplies font, size and
       // colours through the reLoad methods, in that order.
       if(idc instanceof ISaveBasic){
            ISaveBasic saveBasic = (ISaveBasic) idc;
            saveBasic.reset();
            for(IDepartmentExtCreater ide : idec){
              if(ide instanceof ISaveExtention){
                 ISaveExtention saveExtention = (ISaveExtention) ide;
                 saveExtention.reset();
               }
            }
      }
      
      isSave = true;
      isEdit = false;
      changeEnableButtonSave();
      changeEnableButtonEdit();
      createKey();
      reLoadFont();
      reLoadSize();
      reLoadColorMouse();
      reLoadColorTitle();
      reLoadColorWord();
      reLoadColorTable();
    }
    
    /**
     * load form duoc checkbox
     */
    public void loadForm(){
      // Builds the list in display order: basic, 3.11, 3.12, 3.13, then 3.2, then 3.14. With every
      // box checked, the 3 by 2 grid fills row by row as basic and 3.11, 3.12 and 3.13, 3.2 and
      // 3.14.
      List<JPanel> listPanel = new ArrayList<JPanel>();
      
      if(tc.getCheckBoxBasic().isSelected()){
       listPanel.add(panelBasic);
      }
      if(tc.getCheckBoxSB31().isSelected()){
       listPanel.add(panelSB311);
       listPanel.add(panelSB312);
       listPanel.add(panelSB313);
      }
      if(tc.getCheckBoxSB32().isSelected()){
       listPanel.add(panelSB32);
      }
      if(tc.getCheckBoxSB31().isSelected()){
       listPanel.add(panelSB314);
      }
     
      // The panel count can only be 0, 1, 2, 4, 5 or 6, because the SB31 box adds four panels
      // (3.11, 3.12, 3.13 and 3.14) and each other box adds one. Five or six panels get a 3 by 2
      // grid. Four keep whatever grid panelForm already has, which starts as the single-row
      // GridLayout set in the constructor.
      if(listPanel.size() == 6 || listPanel.size() == 5){
          panelForm.setLayout(new GridLayout(3,2,10,1));
      }
      if(listPanel.size() == 1 || listPanel.size() == 2){
          // With one or two panels the grid has a single row, and GridLayout adds a column for
          // each component. For example, one panel plus the filler added below gives two equal
          // columns.
          panelForm.setLayout(new GridLayout(1,1,10,1));
      }
      // Panels are added without clearing panelForm first; componentClosed is where it is emptied.
      for(int i=0;i<listPanel.size(); i++){
        panelForm.add(listPanel.get(i));
      }
      // A blank panel follows one or five panels, making two or six components.
      if(listPanel.size() == 1 || listPanel.size() == 5){
           JPanel panel = new JPanel();
           panelForm.add(panel);
      }
    }

    /**
     * These getters let changeEnableButtonSave and changeEnableButtonEdit reach the buttons of
     * whichever instance is active.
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

    public JPanel getPanelForm() {
        return panelForm;
    }
    
    /**
     * tao khoa cho ban ghi moi neu lop tao moi ho tro
     */
    private void createKey(){
      // Key creation is optional: only a basic creator that also implements CreateKeyDepartment is
      // asked, and otherwise nothing happens.
      if(idc instanceof CreateKeyDepartment){
       ((CreateKeyDepartment) idc).createKey();
     }
    }

    /**
     * Each reLoad method passes one display setting to the basic creator and then to every
     * extension, skipping any that does not implement IResetFontSize.
     */
    @Override
    public void reLoadFont() {
        if(idc instanceof IResetFontSize){
          ((IResetFontSize) idc).resetFont();
        }
        for(IDepartmentExtCreater iexc : idec){
          if(iexc instanceof IResetFontSize){
          ((IResetFontSize) iexc).resetFont();
          }
        }
    }
    
    @Override
    public String getUserInterfaceName() {
        // Uses the simple class name as the interface name.
        return this.getClass().getSimpleName();
    }   
    
    @Override
    public String getUserInterfaceDescription() {
        return "giao diện chính tạo mới phòng ban dự án";
    }
    
    @Override
    public String getModuleName() {
        return "Module core";
    }    

    @Override
    public void reLoadColorTable() {
       if(idc instanceof IResetFontSize){
          ((IResetFontSize) idc).resetColorRowTable();
        }
      for(IDepartmentExtCreater iexc : idec){
          if(iexc instanceof IResetFontSize){
          ((IResetFontSize) iexc).resetColorRowTable();
          }
        }
    }
    @Override
    public void reLoadSize() {
        if(idc instanceof IResetFontSize){
          ((IResetFontSize) idc).resetSize();
        }
        for(IDepartmentExtCreater iexc : idec){
          if(iexc instanceof IResetFontSize){
          ((IResetFontSize) iexc).resetSize();
          }
        }
    }

    @Override
    public void reLoadColorWord() {
         if(idc instanceof IResetFontSize){
          ((IResetFontSize) idc).resetColorWord();
        }
        for(IDepartmentExtCreater iexc : idec){
          if(iexc instanceof IResetFontSize){
          ((IResetFontSize) iexc).resetColorWord();
          }
        }
    }
    
    
    @Override
    public void reLoadColorTitle() {
        if(idc instanceof IResetFontSize){
          ((IResetFontSize) idc).resetColorTitle();
        }
        for(IDepartmentExtCreater iexc : idec){
          if(iexc instanceof IResetFontSize){
          ((IResetFontSize) iexc).resetColorTitle();
          }
        }
    }
    
    @Override
    public void reLoadColorMouse() {
        if(idc instanceof IResetFontSize){
          ((IResetFontSize) idc).resetColorMouse();
        }
        for(IDepartmentExtCreater iexc : idec){
          if(iexc instanceof IResetFontSize){
          ((IResetFontSize) iexc).resetColorMouse();
          }
        }
    }
 
    /**
     * thiet lap trang thai cho nut luu
     */
    public void changeEnableButtonSave(){
     // Applies isSave to the active window when it is also a DepartmentCreatorTopComponent, then
     // to this instance. With one instance open, both steps set the same buttons, and because the
     // flag is static every instance gets the same value.
     TopComponent top = WindowManager.getDefault().getRegistry().getActivated();
        if(top instanceof DepartmentCreatorTopComponent){
          DepartmentCreatorTopComponent tc1 = (DepartmentCreatorTopComponent) top;
          tc1.getButtonSave().setEnabled(isSave);
          tc1.getButtonSaveDS().setEnabled(isSave);
        }
        buttonSave.setEnabled(isSave);
        buttonSaveDS.setEnabled(isSave);
    }
    
    /**
     * thiet lap trang thai cho nut edit
     */
    public void changeEnableButtonEdit(){
       // Pushes isSave to the tables before updating the edit button, so every change of edit
       // state also refreshes whether the tables can be edited.
       setEnableTable();
       TopComponent top = WindowManager.getDefault().getRegistry().getActivated();
       if(top instanceof DepartmentCreatorTopComponent){
          DepartmentCreatorTopComponent tc1 = (DepartmentCreatorTopComponent) top;
          tc1.getButtonEdit().setEnabled(isEdit);
        }
       buttonEdit.setEnabled(isEdit);
    }

    /**
     * dung de goi tu ben ngoai
     * @throws IOException 
     */
    @Override
    public void enableButton() throws IOException {
        // Entry point for other code through IEnableButton. It switches to edit mode, enabling
        // edit, disabling both saves and sending false to every IEnableTable.
        isEdit = true;
        isSave = false;
        changeEnableButtonEdit();
        changeEnableButtonSave();
    }

    /**
     * thiet lap thong so cho ban
     */
    private void setEnableTable() {
        // Looked up on each call, so every IEnableTable registered at that moment receives isSave.
        // An IOException from one is printed, and the loop carries on with the rest.
        Collection<? extends IEnableTable> allEnable = Lookup.getDefault().lookupAll(IEnableTable.class);
        for(IEnableTable enable : allEnable)
            try {
                enable.enableTable(isSave);
            } catch (IOException ex) {
               Exceptions.printStackTrace(ex);
            }
    }

    /**
     * set su kien chuot cho cac ban
     */
    private void setFocusable() {
      // Each table gets a MyMouseListener bound to itself and the whole list; each button gets one
      // bound to null and the list. These are added alongside the icon listeners from
      // initComponents, not in place of them.
      for(int i=0;i<listtTables.size();i++){
          listtTables.get(i).addMouseListener(new MyMouseListener(listtTables.get(i),listtTables));
      }
      buttonEdit.addMouseListener(new MyMouseListener(null,listtTables));
      buttonExit.addMouseListener(new MyMouseListener(null,listtTables));
      buttonHelp.addMouseListener(new MyMouseListener(null,listtTables));
      buttonReset.addMouseListener(new MyMouseListener(null,listtTables));
      buttonSave.addMouseListener(new MyMouseListener(null,listtTables));
      buttonSaveDS.addMouseListener(new MyMouseListener(null,listtTables));
    }
    
  
    /**
     * Widget fields assigned in initComponents. panelForm is the container that loadForm fills and
     * componentClosed empties.
     */
    private JButton buttonEdit;
    private JButton buttonExit;
    private JButton buttonHelp;
    private JButton buttonReset;
    private JButton buttonSave;
    private JButton buttonSaveDS;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JPanel panelButton;
    private JPanel panelForm;
}
