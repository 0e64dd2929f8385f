/*
 * Checks the operation creator window and its tutorial in a started application. setUp opens the
 * creator and looks up the tutorial it opens; tearDown reticks the tutorial's single box if a test
 * cleared it, then closes the creator. The form area uses a BorderLayout: NORTH holds a panel of
 * two forms, CENTER holds the level 5.0 form, and a separate SB panel holds the bottom row. Fields
 * are found by level number across both the basic and the extension services registered in the
 * default Lookup.
 */
package vn.com.alrarex.ui.main;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import junit.framework.Test;
import junit.framework.TestCase;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.operation.viewer.api.IOperationCreater;
import vn.com.alrarex.pilot.operation.viewer.api.IOperationExtCreater;
import vn.com.alrarex.ui.main.operation.OperationCreatorTopComponent;
import vn.com.alrarex.ui.main.operation.OperationTutorialTopComponent;

public class OperationCreatorTest extends TestCase {

    /**
     * VIEWER is the window that lists saved operations; setUp's own opening of the creator is
     * expected to close other windows.
     */
    private static final String ID = "OperationCreatorTopComponent";
    private static final String VIEWER = "OperationViewerTopComponent";

    public OperationCreatorTest(String name) {
        super(name);
    }

    public static Test suite() {
        return Ui.suite(OperationCreatorTest.class);
    }

    private OperationCreatorTopComponent creator;
    private OperationTutorialTopComponent tutorial;

    @Override
    protected void setUp() throws Exception {
        creator = (OperationCreatorTopComponent) Ui.open(ID);
        tutorial = (OperationTutorialTopComponent) Ui.window("OperationTutorialTopComponent");
    }

    @Override
    protected void tearDown() throws Exception {
        Ui.edt(() -> {
            // doClick toggles, so the box is clicked only when a test left it unticked.
            if (!tutorial.getCheckBoxSB().isSelected()) {
                tutorial.getCheckBoxSB().doClick();
            }
            return creator.close();
        });
    }

    /**
     * Basic forms are searched before extensions, and the first form whose level matches wins;
     * index picks among that panel's text fields in tree order. An unknown level fails with that
     * number as the message.
     */
    private JTextField field(double level, int index) throws Exception {
        for (IOperationCreater form : Lookup.getDefault().lookupAll(IOperationCreater.class)) {
            if (form.getLevelNumber() == level) {
                return Ui.all(form.getOperationCreater(), JTextField.class).get(index);
            }
        }
        for (IOperationExtCreater form : Lookup.getDefault().lookupAll(IOperationExtCreater.class)) {
            if (form.getLevelNumber() == level) {
                return Ui.all(form.getOperationExtCreater(), JTextField.class).get(index);
            }
        }
        throw new AssertionError(level);
    }

    private Component at(String constraint) throws Exception {
        // panelForm is private, so it is read by reflection.
        JPanel panelForm = Ui.field(creator, "panelForm");
        // getLayoutComponent returns whatever the BorderLayout holds at that constraint, or null
        // if the spot is empty.
        return ((BorderLayout) panelForm.getLayout()).getLayoutComponent(constraint);
    }

    public void testOpenResetsTheFormsAndLaysOutTheRows() throws Exception {
        Ui.open("PersonCreatorTopComponent");
        // Text is left in the form while another creator is open, so the next opening must clear
        // it.
        Ui.type(field(5.0, 0), "left over");
        creator = (OperationCreatorTopComponent) Ui.open(ID);
        assertFalse(Ui.window("PersonCreatorTopComponent").isOpened());
        assertTrue(field(5.0, 0).getText().isEmpty());
        assertTrue(tutorial.isOpened());
        assertEquals(List.of("5.05", "5.58"), Ui.cells((JPanel) at(BorderLayout.NORTH)));
        // CENTER holds one component, so its own title is compared instead of a list of cells.
        assertEquals("5.0", at(BorderLayout.CENTER).toString().split(" ")[0]);
        assertEquals(List.of("5.1", "5.01"), Ui.cells(creator.getPanelSB()));
    }

    public void testTickingBoxSBLaysOutTheBottomRow() throws Exception {
        Ui.edt(() -> {
            tutorial.getCheckBoxSB().doClick();
            return null;
        });
        // Unticking the box replaces the 5.1 panel with an empty cell while 5.01 stays.
        assertEquals(List.of("", "5.01"), Ui.cells(creator.getPanelSB()));
        Ui.edt(() -> creator.close());
        creator = (OperationCreatorTopComponent) Ui.open(ID);
        // The layout survives closing and reopening the creator, so it follows the box, not the
        // opening.
        assertEquals(List.of("", "5.01"), Ui.cells(creator.getPanelSB()));
        Ui.edt(() -> {
            tutorial.getCheckBoxSB().doClick();
            return null;
        });
        assertEquals(List.of("5.1", "5.01"), Ui.cells(creator.getPanelSB()));
        // After reticking, the restored 5.1 panel asks for a height of 130.
        assertEquals(130, creator.getPanelSB().getComponent(0).getPreferredSize().height);
    }

    public void testSaveStoresTheOperationWithItsExtensionsThenSaveListShowsIt() throws Exception {
        Ui.type(field(5.05, 1), "Nhap kho");
        Ui.type(field(5.1, 0), "Nguyen Van A");
        Ui.press(creator, "buttonSave");
        // A save clears the basic and the extension fields alike.
        assertTrue(field(5.05, 1).getText().isEmpty());
        assertTrue(field(5.1, 0).getText().isEmpty());
        Ui.type(field(5.05, 1), "Xuat kho");
        // The second record is saved by Save list, which also activates the viewer.
        Ui.press(creator, "buttonSaveDS");
        assertSame(Ui.window(VIEWER), WindowManager.getDefault().getRegistry().getActivated());
        List<String> listed = Ui.listed(VIEWER);
        // The first record's line must carry both its basic text and its extension value.
        assertTrue(listed.toString(), listed.stream().anyMatch(line -> line.contains("Nhap kho") && line.contains(": Nguyen Van A")));
        assertTrue(listed.toString(), listed.stream().anyMatch(line -> line.contains("Xuat kho")));
    }

    public void testResetEditExitHelpAndAClickOnTheForm() throws Exception {
        Ui.type(field(5.0, 0), "Tam");
        Ui.press(creator, "buttonReset");
        assertTrue(field(5.0, 0).getText().isEmpty());
        JButton edit = Ui.field(creator, "buttonEdit");
        // Edit stays off on a form that was not loaded from the viewer.
        assertFalse(edit.isEnabled());
        Ui.edt(() -> tutorial.close());
        Ui.press(creator, "buttonHelp");
        assertSame(tutorial, WindowManager.getDefault().getRegistry().getActivated());
        List<JCheckBox> boxes = Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JCheckBox.class));
        Ui.edt(() -> {
            // The click on panelForm must leave the checklist's boxes as they were.
            Ui.mouse(Ui.field(creator, "panelForm"), MouseEvent.MOUSE_PRESSED, 1);
            return null;
        });
        assertEquals(boxes, Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JCheckBox.class)));
        Ui.press(creator, "buttonExit");
        assertFalse(creator.isOpened());
        assertFalse(tutorial.isOpened());
    }
}
