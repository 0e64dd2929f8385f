/*
 * Checks the person creator window and its tutorial with five extension boxes in a started
 * application. setUp opens the creator and looks up its tutorial; tearDown reticks every box that
 * a test cleared and closes the creator, so each test starts from six cells. The basic form is
 * found by service type and an extension by level number in the default Lookup. Saved and edited
 * records are checked through the lines that the person viewer lists, each starting with the
 * record's key and a colon.
 */
package vn.com.alrarex.ui.main;

import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import junit.framework.Test;
import junit.framework.TestCase;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.person.viewer.api.IPersonCreater;
import vn.com.alrarex.pilot.person.viewer.api.IPersonExtCreater;
import vn.com.alrarex.ui.main.person.PersonCreatorTopComponent;
import vn.com.alrarex.ui.main.person.PersonTutorialCreatorTopComponent;

public class PersonCreatorTest extends TestCase {

    private static final String ID = "PersonCreatorTopComponent";
    /**
     * Saved persons are checked in this viewer's list.
     */
    private static final String VIEWER = "PersonViewerTopComponent";

    public PersonCreatorTest(String name) {
        super(name);
    }

    public static Test suite() {
        return Ui.suite(PersonCreatorTest.class);
    }

    private PersonCreatorTopComponent creator;
    private PersonTutorialCreatorTopComponent tutorial;

    @Override
    protected void setUp() throws Exception {
        creator = (PersonCreatorTopComponent) Ui.open(ID);
        tutorial = (PersonTutorialCreatorTopComponent) Ui.window("PersonTutorialCreatorTopComponent");
    }

    @Override
    protected void tearDown() throws Exception {
        Ui.edt(() -> {
            for (JCheckBox box : boxes()) {
                if (!box.isSelected()) {
                    box.doClick();
                }
            }
            return creator.close();
        });
    }

    /**
     * The order matters: the ticking test clicks them one at a time in exactly this order.
     */
    private List<JCheckBox> boxes() {
        return List.of(tutorial.getCheckBoxSB21(), tutorial.getCheckBoxSB22(), tutorial.getCheckBoxSB23(),
                tutorial.getCheckBoxSB24(), tutorial.getCheckBoxSB25());
    }

    private JTextField field(int index) throws Exception {
        return Ui.fields(IPersonCreater.class).get(index);
    }

    /**
     * Takes the first text field of the extension whose level equals the number exactly; an
     * unknown level fails with that number.
     */
    private JTextField extensionField(double level) throws Exception {
        for (IPersonExtCreater extension : Lookup.getDefault().lookupAll(IPersonExtCreater.class)) {
            if (extension.getLevelNumber() == level) {
                return Ui.all(extension.getPersonExtCreater(), JTextField.class).get(0);
            }
        }
        throw new AssertionError(level);
    }

    public void testOpenShowsTheBasicAndTheFiveExtensionPanelsWithAKey() throws Exception {
        assertTrue(tutorial.isOpened());
        // Panels appear in this order, which is not level order: 2.2 comes before 2.1 and 2.4
        // before 2.3.
        assertEquals(List.of("Nh\u00e2n", "2.2", "2.1", "2.4", "2.3", "2.5"), Ui.cells(creator.getPanelForm()));
        assertEquals(3, ((GridLayout) creator.getPanelForm().getLayout()).getRows());
        assertFalse(field(0).getText().isEmpty());
        assertTrue(creator.getButtonSave().isEnabled());
        assertFalse(creator.getButtonEdit().isEnabled());
    }

    /**
     * Each box removes its own panel: box 21 drops 2.1, box 22 drops 2.2, and so on. Empty cells
     * pad the grid, e.g. after three boxes the basic panel, 2.4 and 2.5 plus three blanks fill 3
     * by 2, while after four only two cells remain in one row.
     */
    public void testTickingBoxesLaysTheFormOutInTheGridForEachCount() throws Exception {
        List<List<String>> expected = List.of(
                List.of("Nh\u00e2n", "2.2", "2.4", "2.3", "2.5", ""),
                List.of("Nh\u00e2n", "2.4", "2.3", "2.5", "", ""),
                List.of("Nh\u00e2n", "2.4", "2.5", "", "", ""),
                List.of("Nh\u00e2n", "2.5"),
                List.of("Nh\u00e2n", ""));
        for (int i = 0; i < expected.size(); i++) {
            // The box is copied into a local so that the lambda can use it.
            JCheckBox box = boxes().get(i);
            Ui.edt(() -> {
                box.doClick();
                return null;
            });
            assertEquals(expected.get(i), Ui.cells(creator.getPanelForm()));
            // The grid has two columns, so its row count is half the cell count: 6 gives 3 and 2
            // gives 1.
            assertEquals(expected.get(i).size() / 2, ((GridLayout) creator.getPanelForm().getLayout()).getRows());
        }
    }

    public void testSaveStoresThePersonClearsTheFormAndMakesAFreshKey() throws Exception {
        String key = field(0).getText();
        Ui.type(field(1), "Nguyen Van A");
        Ui.type(extensionField(2.5), "10 trieu");
        Ui.press(creator, "buttonSave");
        assertTrue(field(1).getText().isEmpty());
        assertTrue(extensionField(2.5).getText().isEmpty());
        String next = field(0).getText();
        // The next key must be neither empty nor the key just used.
        assertFalse(next.isEmpty() || next.equals(key));
        Ui.type(field(1), "Tran Thi B");
        Ui.press(creator, "buttonSave");
        List<String> listed = Ui.listed(VIEWER);
        assertTrue(listed.toString(), listed.stream().anyMatch(line -> line.startsWith(key + ": Nguyen Van A") && line.contains("2.5 L\u01b0\u01a1ng: 10 trieu")));
        // Each record is listed under the key it had when it was saved.
        assertTrue(listed.toString(), listed.stream().anyMatch(line -> line.startsWith(next + ": Tran Thi B")));
    }

    public void testSaveListSavesClosesTheCreatorAndOpensTheViewer() throws Exception {
        Ui.type(field(1), "Le Van C");
        Ui.press(creator, "buttonSaveDS");
        // Unlike the department creator, Save list here also closes the creator and its tutorial.
        assertFalse(creator.isOpened());
        assertFalse(tutorial.isOpened());
        assertTrue(Ui.window(VIEWER).isOpened());
        assertSame(Ui.window(VIEWER), WindowManager.getDefault().getRegistry().getActivated());
        assertTrue(Ui.listed(VIEWER).stream().anyMatch(line -> line.contains("Le Van C")));
    }

    public void testResetClearsEverythingAndMakesAFreshKey() throws Exception {
        String key = field(0).getText();
        Ui.type(field(1), "Tam");
        Ui.type(extensionField(2.1), "Tam");
        Ui.press(creator, "buttonReset");
        assertTrue(field(1).getText().isEmpty());
        assertTrue(extensionField(2.1).getText().isEmpty());
        assertFalse(field(0).getText().isEmpty() || field(0).getText().equals(key));
    }

    public void testEditFromTheViewerLocksThenSavesTheChangeToThatRecord() throws Exception {
        String key = field(0).getText();
        Ui.type(field(1), "Pham D");
        Ui.type(extensionField(2.2), "Dai hoc");
        JTable table = Ui.table(IPersonCreater.class);
        Ui.edt(() -> {
            // Row 1, column 1 of the basic table gets a value, which the edited record must still
            // carry after the name changes.
            table.setValueAt("2015", 1, 1);
            return null;
        });
        Ui.press(creator, "buttonSave");
        // The creator is closed before the double click, so the click has to open it again.
        Ui.edt(() -> creator.close());
        Ui.doubleClick(VIEWER, key + ":");
        assertTrue(creator.isOpened());
        // Opening a record from the viewer closes the viewer.
        assertFalse(Ui.window(VIEWER).isOpened());
        assertEquals("Pham D", field(1).getText());
        assertTrue(creator.getButtonEdit().isEnabled());
        assertFalse(creator.getButtonSave().isEnabled());
        assertFalse(field(1).isEnabled());
        Ui.press(creator, "buttonEdit");
        assertTrue(creator.getButtonSave().isEnabled());
        assertTrue(field(1).isEnabled());
        Ui.type(field(1), "Pham Van D");
        Ui.press(creator, "buttonSave");
        String saved = Ui.listed(VIEWER).stream().filter(line -> line.startsWith(key + ": Pham Van D")).findFirst().orElseThrow();
        // The name and the table value join as "Pham Van D, 2015" before the "|", and the
        // extension line follows.
        assertTrue(saved, saved.contains("Pham Van D, 2015 |") && saved.contains("2.2 H\u1ecdc v\u1ea5n: Dai hoc"));
    }

    public void testExitHelpAndAClickOnTheForm() throws Exception {
        // The tutorial is closed first so that Help has to reopen and activate it.
        Ui.edt(() -> tutorial.close());
        Ui.press(creator, "buttonHelp");
        assertSame(tutorial, WindowManager.getDefault().getRegistry().getActivated());
        List<JCheckBox> boxes = Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JCheckBox.class));
        Ui.edt(() -> {
            Ui.mouse(creator.getPanelForm(), MouseEvent.MOUSE_PRESSED, 1);
            return null;
        });
        // The click on the form must leave the same checkbox objects in the checklist.
        assertEquals(boxes, Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JCheckBox.class)));
        Ui.press(creator, "buttonExit");
        assertFalse(creator.isOpened());
        assertFalse(tutorial.isOpened());
    }
}
