/*
 * Drives the department creator window and its tutorial checklist end to end in a started
 * application, through the shared Ui helper. setUp opens the operation viewer and then the
 * creator, and looks up the tutorial window that the creator's opening brings along. tearDown
 * ticks both extension boxes back on and closes the creator, so each test starts from the full
 * six-cell form. The basic form is found by its service type in the default Lookup, and an
 * extension form by its level number. Saved records are checked through the lines that the
 * department viewer lists.
 */
package vn.com.alrarex.ui.main;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import junit.framework.Test;
import junit.framework.TestCase;
import org.openide.awt.StatusDisplayer;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.department.viewer.api.IDepartmentCreater;
import vn.com.alrarex.pilot.department.viewer.api.IDepartmentExtCreater;
import vn.com.alrarex.ui.main.department.DepartmentCreatorTopComponent;
import vn.com.alrarex.ui.main.department.DepartmentTutorialCreatorTopComponent;

public class DepartmentCreatorTest extends TestCase {

    /**
     * ID is the creator's window id; VIEWER names the window whose list shows each saved record,
     * one line per record starting with its key and a colon.
     */
    private static final String ID = "DepartmentCreatorTopComponent";
    private static final String VIEWER = "DepartmentViewerTopComponent";

    public DepartmentCreatorTest(String name) {
        super(name);
    }

    /**
     * Without the Ui suite the tests would run with no started application, and every window
     * lookup would fail.
     */
    public static Test suite() {
        return Ui.suite(DepartmentCreatorTest.class);
    }

    /**
     * Both are set again in setUp for every test, so a test may replace creator with a freshly
     * opened instance.
     */
    private DepartmentCreatorTopComponent creator;
    private DepartmentTutorialCreatorTopComponent tutorial;

    @Override
    protected void setUp() throws Exception {
        // Opened first so that testOpenClosesOtherWindows... can check that opening the creator
        // closes it.
        Ui.open("OperationViewerTopComponent");
        creator = (DepartmentCreatorTopComponent) Ui.open(ID);
        // Looked up without opening it, because opening the creator already opens the tutorial.
        tutorial = (DepartmentTutorialCreatorTopComponent) Ui.window("DepartmentTutorialCreatorTopComponent");
    }

    @Override
    protected void tearDown() throws Exception {
        Ui.edt(() -> {
            // doClick toggles a box, so only unticked boxes are clicked; clicking a ticked one
            // would untick it and leave the next test with fewer panels.
            for (JCheckBox box : List.of(tutorial.getCheckBoxSB31(), tutorial.getCheckBoxSB32())) {
                if (!box.isSelected()) {
                    box.doClick();
                }
            }
            // close is returned only because edt needs a value; it runs after the boxes are
            // reticked.
            return creator.close();
        });
    }

    /**
     * Index 0 is the generated key that tests read, and index 1 is the name field they type into.
     */
    private JTextField field(int index) throws Exception {
        return Ui.fields(IDepartmentCreater.class).get(index);
    }

    /**
     * Takes the first text field inside the extension whose level equals the number exactly; an
     * unknown level fails the test with that number as the message.
     */
    private JTextField extensionField(double level) throws Exception {
        for (IDepartmentExtCreater extension : Lookup.getDefault().lookupAll(IDepartmentExtCreater.class)) {
            if (extension.getLevelNumber() == level) {
                return Ui.all(extension.getDepartmentExtViewer(), JTextField.class).get(0);
            }
        }
        throw new AssertionError(level);
    }

    /**
     * Each entry yields the window id and the layer file name, e.g. "person.Person" gives the id
     * "PersonCreatorTopComponent" and a file name ending in "person-PersonCreatorTopComponent".
     */
    public void testStartOffersTheFourCreatorsInTheWindowMenu() throws Exception {
        for (String window : List.of("department.Department", "person.Person", "operation.Operation", "product.Product")) {
            String id = window.substring(window.indexOf('.') + 1) + "CreatorTopComponent";
            String file = "vn-com-alrarex-ui-main-" + window.replace('.', '-') + "CreatorTopComponent";
            // The menu entry is a .shadow file under Menu/Window; the action behind it is the
            // .instance under Actions/Window, run on the event thread as a menu click would run
            // it.
            assertNotNull(window, FileUtil.getConfigFile("Menu/Window/" + file + ".shadow"));
            Action action = FileUtil.getConfigObject("Actions/Window/" + file + ".instance", Action.class);
            Ui.edt(() -> {
                action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
                return null;
            });
            assertTrue(id, Ui.window(id).isOpened());
        }
    }

    public void testOpenClosesOtherWindowsShowsTheTickedPanelsAndMakesAKey() throws Exception {
        assertFalse(Ui.window("OperationViewerTopComponent").isOpened());
        assertTrue(tutorial.isOpened());
        // Six cells in the order shown: the basic panel, then the five ticked extension panels.
        assertEquals(List.of("Ph\u00f2ng", "3.11", "3.12", "3.13", "3.2", "3.14"), Ui.cells(creator.getPanelForm()));
        GridLayout grid = (GridLayout) creator.getPanelForm().getLayout();
        assertEquals(3, grid.getRows());
        assertEquals(2, grid.getColumns());
        // A new record gets a key as soon as the creator opens, and Edit stays off because nothing
        // was loaded from the viewer.
        assertFalse(field(0).getText().isEmpty());
        assertTrue(creator.getButtonSave().isEnabled());
        assertTrue(creator.getButtonSaveDS().isEnabled());
        assertFalse(creator.getButtonEdit().isEnabled());
    }

    public void testTickingBoxesLaysTheFormOutInTheGridForEachCount() throws Exception {
        Ui.edt(() -> {
            tutorial.getCheckBoxSB31().doClick();
            return null;
        });
        // Unticking box 31 drops the four 3.1x panels at once, leaving two cells that fit a single
        // row.
        assertEquals(List.of("Ph\u00f2ng", "3.2"), Ui.cells(creator.getPanelForm()));
        assertEquals(1, ((GridLayout) creator.getPanelForm().getLayout()).getRows());
        Ui.edt(() -> {
            tutorial.getCheckBoxSB32().doClick();
            return null;
        });
        // With only the basic panel left, a plain panel fills the second cell, so the row keeps
        // its two columns.
        assertEquals(List.of("Ph\u00f2ng", ""), Ui.cells(creator.getPanelForm()));
        // Five panels after a one-row layout still get the 3 by 2 grid.
        Ui.edt(() -> {
            tutorial.getCheckBoxSB31().doClick();
            return null;
        });
        assertEquals(List.of("Ph\u00f2ng", "3.11", "3.12", "3.13", "3.14", ""), Ui.cells(creator.getPanelForm()));
        assertEquals(3, ((GridLayout) creator.getPanelForm().getLayout()).getRows());
    }

    public void testSaveStoresTheFormAndItsExtensionsThenClearsIt() throws Exception {
        // The key is read before saving because the save replaces it with a new one.
        String key = field(0).getText();
        Ui.type(field(1), "Ke toan");
        Ui.type(extensionField(3.2), "Du an A");
        Ui.press(creator, "buttonSave");
        assertTrue(field(1).getText().isEmpty());
        assertTrue(extensionField(3.2).getText().isEmpty());
        assertFalse(field(0).getText().equals(key));
        // orElseThrow fails the test if no listed line starts with the old key.
        String saved = Ui.listed(VIEWER).stream().filter(line -> line.startsWith(key + ":")).findFirst().orElseThrow();
        assertTrue(saved, saved.contains("Ke toan") && saved.contains("3.2 D\u1ef1 \u00e1n: Du an A"));
    }

    public void testSaveWithoutTheRequiredNameSavesNothing() throws Exception {
        // Ui.listed opens and activates the viewer, so the creator is opened again before typing
        // into it.
        int before = Ui.listed(VIEWER).size();
        Ui.open(ID);
        Ui.type(extensionField(3.11), "Ha Noi");
        Ui.press(creator, "buttonSave");
        // Only an extension field was filled and the name was left empty, so the list must not
        // grow.
        assertEquals(before, Ui.listed(VIEWER).size());
    }

    public void testSaveListSavesAndOpensTheViewerWithTheRecord() throws Exception {
        Ui.type(field(1), "Nhan su");
        Ui.press(creator, "buttonSaveDS");
        TopComponent viewer = Ui.window(VIEWER);
        assertTrue(viewer.isOpened());
        // Save list must activate the viewer, not just open it behind the creator.
        assertSame(viewer, WindowManager.getDefault().getRegistry().getActivated());
        assertTrue(Ui.listed(VIEWER).stream().anyMatch(line -> line.contains("Nhan su")));
    }

    public void testResetClearsTheFormsMakesAKeyAndAppliesTheDisplaySettings() throws Exception {
        String key = field(0).getText();
        Ui.type(field(1), "Tam");
        Ui.type(extensionField(3.13), "Tam");
        JTable table = Ui.table(IDepartmentCreater.class);
        Ui.edt(() -> {
            // The red background is a marker: reset must reapply the display settings and replace
            // it.
            table.setBackground(java.awt.Color.RED);
            return null;
        });
        Ui.press(creator, "buttonReset");
        assertTrue(field(1).getText().isEmpty());
        assertTrue(extensionField(3.13).getText().isEmpty());
        assertFalse(field(0).getText().equals(key));
        assertFalse(java.awt.Color.RED.equals(table.getBackground()));
        assertTrue(creator.getButtonSave().isEnabled());
    }

    public void testEditFromTheViewerLocksThenSavesTheChangeToThatRecord() throws Exception {
        String key = field(0).getText();
        Ui.type(field(1), "Kho");
        Ui.press(creator, "buttonSave");
        // The count is taken after the first save so that the edited save can be compared against
        // it.
        int count = Ui.listed(VIEWER).size();
        // The double click loads that record into the creator in a locked state: Edit on, both
        // save buttons and the name field off.
        Ui.doubleClick(VIEWER, key + ":");
        assertTrue(creator.isOpened());
        assertEquals(key, field(0).getText());
        assertTrue(creator.getButtonEdit().isEnabled());
        assertFalse(creator.getButtonSave().isEnabled());
        assertFalse(creator.getButtonSaveDS().isEnabled());
        assertFalse(field(1).isEnabled());
        Ui.press(creator, "buttonEdit");
        assertTrue(creator.getButtonSave().isEnabled());
        assertTrue(field(1).isEnabled());
        Ui.type(field(1), "Kho vat tu");
        Ui.press(creator, "buttonSave");
        List<String> listed = Ui.listed(VIEWER);
        // An unchanged count shows the edit replaced the record instead of adding a second one.
        assertEquals(count, listed.size());
        assertTrue(listed.toString(), listed.stream().anyMatch(line -> line.startsWith(key + ": Kho vat tu |")));
    }

    public void testExitClosesTheCreatorAndItsTutorial() throws Exception {
        Ui.press(creator, "buttonExit");
        assertFalse(creator.isOpened());
        assertFalse(tutorial.isOpened());
    }

    public void testHelpOpensAndActivatesTheTutorial() throws Exception {
        // The tutorial is closed first so that Help has to reopen it.
        Ui.edt(() -> tutorial.close());
        Ui.press(creator, "buttonHelp");
        assertTrue(tutorial.isOpened());
        assertSame(tutorial, WindowManager.getDefault().getRegistry().getActivated());
    }

    public void testClickOnTheFormKeepsAChecklistThatHasTheBasicPanel() throws Exception {
        // List equality compares the same checkbox objects, so the click must neither rebuild nor
        // replace the checklist.
        List<JCheckBox> boxes = Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JCheckBox.class));
        Ui.edt(() -> {
            Ui.mouse(creator.getPanelForm(), MouseEvent.MOUSE_PRESSED, 1);
            return null;
        });
        assertEquals(boxes, Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JCheckBox.class)));
    }

    public void testDisplaySettingsReachTheFormsAndTheStatusBar() throws Exception {
        // The first label of the basic form, whose font size the display settings change.
        JLabel label = Ui.all((JPanel) Lookup.getDefault().lookup(IDepartmentCreater.class), JLabel.class).get(0);
        float size = label.getFont().getSize2D();
        // The action comes from the layer under Actions/Tools and is run with a null event, as
        // nothing in it reads the event.
        Action action = FileUtil.getConfigObject("Actions/Tools/vn-com-alrarex-pilot-stubs-DisplaySettingsAction.instance", Action.class);
        Ui.edt(() -> {
            action.actionPerformed(null);
            return null;
        });
        assertTrue(label.getFont().getSize2D() != size);
        String status = StatusDisplayer.getDefault().getStatusText();
        // The status bar must name the active creator window together with its description.
        assertTrue(status, status.contains("DepartmentCreatorTopComponent (Module core): giao di\u1ec7n ch\u00ednh t\u1ea1o m\u1edbi ph\u00f2ng ban d\u1ef1 \u00e1n"));
        Ui.edt(() -> {
            action.actionPerformed(null);
            return null;
        });
    }

    public void testButtonsShowHoverAndPressedIcons() throws Exception {
        // The department and person creators are checked alike. Each "name:icon" pair gives the
        // button field and the icon base, e.g. "SaveDS:save_list" checks buttonSaveDS for
        // save_list2over.png on hover, save_list3click.png with a left margin of 3 while pressed,
        // back to 2over with margin 0 on release, and save_list1.png on exit.
        for (TopComponent tc : List.of(creator, Ui.open("PersonCreatorTopComponent"))) {
            for (String name : List.of("Edit:modify", "Reset:refresh", "Save:save", "SaveDS:save_list", "Exit:cancel", "Help:help")) {
                JButton button = Ui.field(tc, "button" + name.split(":")[0]);
                String icon = "/vn/com/alrarex/pilot/icon/" + name.split(":")[1];
                Ui.edt(() -> {
                    Ui.mouse(button, MouseEvent.MOUSE_MOVED, 0);
                    assertTrue(((ImageIcon) button.getIcon()).getDescription().endsWith(icon + "2over.png"));
                    Ui.mouse(button, MouseEvent.MOUSE_PRESSED, 1);
                    assertTrue(((ImageIcon) button.getIcon()).getDescription().endsWith(icon + "3click.png"));
                    assertEquals(3, button.getMargin().left);
                    Ui.mouse(button, MouseEvent.MOUSE_RELEASED, 1);
                    assertTrue(((ImageIcon) button.getIcon()).getDescription().endsWith(icon + "2over.png"));
                    assertEquals(0, button.getMargin().left);
                    Ui.mouse(button, MouseEvent.MOUSE_EXITED, 0);
                    assertTrue(((ImageIcon) button.getIcon()).getDescription().endsWith(icon + "1.png"));
                    return null;
                });
            }
        }
        // The person creator was opened last, so the department creator is opened again for
        // tearDown to act on.
        creator = (DepartmentCreatorTopComponent) Ui.open(ID);
    }

    public void testPressingAButtonKeepsTheCellBeingTypedAndClearsOtherSelections() throws Exception {
        // Closed and reopened first, so the listener count below is checked after a second
        // opening.
        Ui.edt(() -> creator.close());
        creator = (DepartmentCreatorTopComponent) Ui.open(ID);
        String key = field(0).getText();
        Ui.type(field(1), "Bang");
        JTable basic = Ui.table(IDepartmentCreater.class);
        for (Component pressed : List.of(basic, creator.getButtonSave())) {
            // Exactly one listener of this type after reopening, so opening again does not stack a
            // second one.
            assertEquals(1, Stream.of(pressed.getMouseListeners()).filter(MyMouseListener.class::isInstance).count());
        }
        // panelSB32 is read by reflection; its first table is the one whose selection must be
        // cleared.
        JTable extension = Ui.all(Ui.field(creator, "panelSB32"), JTable.class).get(0);
        Ui.edt(() -> {
            extension.setRowSelectionInterval(0, 0);
            Ui.mouse(basic, MouseEvent.MOUSE_PRESSED, 1);
            // The editor text is set without stopping the edit, so the save itself must take the
            // value from the cell still being typed.
            basic.editCellAt(0, 0);
            ((JTextField) basic.getEditorComponent()).setText("o go");
            return null;
        });
        // Pressing in the basic table clears the row selected in the extension table.
        assertEquals(-1, extension.getSelectedRow());
        Ui.press(creator, "buttonSave");
        assertTrue(Ui.listed(VIEWER).stream().anyMatch(line -> line.startsWith(key + ": Bang, o go")));
    }
}
