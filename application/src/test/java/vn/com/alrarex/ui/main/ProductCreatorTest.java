/*
 * Checks the product creator, whose tutorial shows either a checklist of panel groups or a help
 * text for the form field that gained focus. setUp opens the creator, waits, and clicks the form
 * so that every test starts with the checklist shown. tearDown only closes the creator, so a test
 * that unticks a box ticks it back itself. help fires focus events at a basic-form field and reads
 * the help text that replaces the checklist.
 */
package vn.com.alrarex.ui.main;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import junit.framework.Test;
import junit.framework.TestCase;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.product.viewer.api.IProductCreater;
import vn.com.alrarex.ui.main.product.ProductCreatorTopComponent;
import vn.com.alrarex.ui.main.product.ProductTutorialCreatorTopComponent;

public class ProductCreatorTest extends TestCase {

    public ProductCreatorTest(String name) {
        super(name);
    }

    public static Test suite() {
        return Ui.suite(ProductCreatorTest.class);
    }

    private ProductCreatorTopComponent creator;
    private ProductTutorialCreatorTopComponent tutorial;

    @Override
    protected void setUp() throws Exception {
        creator = (ProductCreatorTopComponent) Ui.open("ProductCreatorTopComponent");
        tutorial = (ProductTutorialCreatorTopComponent) Ui.window("ProductTutorialCreatorTopComponent");
        // Opening gives the product ID field the focus, and so its help may replace the checklist.
        Thread.sleep(500);
        // The click brings the checklist back, so tests do not start on a help text.
        clickOnTheForm();
    }

    private void clickOnTheForm() throws Exception {
        Ui.edt(() -> {
            Ui.mouse(creator.getPanelForm(), MouseEvent.MOUSE_PRESSED, 1);
            return null;
        });
    }

    @Override
    protected void tearDown() throws Exception {
        Ui.edt(() -> creator.close());
    }

    /**
     * Only the checkboxes now inside the tutorial panel, so the list is empty while a help text is
     * shown.
     */
    private List<JCheckBox> checklist() throws Exception {
        return Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JCheckBox.class));
    }

    /** Gives focus to a field of the basic product form, as a click into it does. */
    private String help(int field) throws Exception {
        // Every focus listener is called directly with a FOCUS_GAINED event rather than moving
        // real focus; the returned text is the first text area in the tutorial panel.
        JTextField text = Ui.fields(IProductCreater.class).get(field);
        return Ui.edt(() -> {
            for (FocusListener listener : text.getFocusListeners()) {
                listener.focusGained(new FocusEvent(text, FocusEvent.FOCUS_GAINED));
            }
            return Ui.all(tutorial.getPanelChecbox(), JTextArea.class).get(0).getText();
        });
    }

    public void testOpenListsTheGroupsAndShowsTheTickedPanels() throws Exception {
        assertTrue(tutorial.isOpened());
        JCheckBox basic = checklist().get(0);
        // The basic box is ticked and disabled, so the basic panel cannot be removed.
        assertTrue(basic.isSelected() && !basic.isEnabled());
        // Three boxes cover six cells: the 4.18 box governs the 4.17, 4.18 and 4.19 panels
        // together.
        assertEquals(List.of("S\u1ea3n", "4.18", "4.3"), checklist().stream().map(box -> box.getText().split(" ")[0]).toList());
        assertEquals(List.of("S\u1ea3n", "4.17", "4.18", "4.19", "4.3", ""), Ui.cells(creator.getPanelForm()));
    }

    public void testTickingBoxesLaysTheFormOutInTheGridForEachCount() throws Exception {
        Ui.edt(() -> {
            // Unticking the 4.18 box removes three panels at once, leaving the basic and 4.3
            // panels.
            tutorial.getChecBoxSB41().doClick();
            return null;
        });
        assertEquals(List.of("S\u1ea3n", "4.3"), Ui.cells(creator.getPanelForm()));
        Ui.edt(() -> {
            tutorial.getCheckBoxSB43().doClick();
            return null;
        });
        assertEquals(List.of("S\u1ea3n", ""), Ui.cells(creator.getPanelForm()));
        Ui.edt(() -> {
            tutorial.getChecBoxSB41().doClick();
            tutorial.getCheckBoxSB43().doClick();
            return null;
        });
        // With both boxes ticked again the form is back to six cells, as tearDown does not retick
        // them.
        assertEquals(6, creator.getPanelForm().getComponentCount());
    }

    public void testHideButtonBringsTheCreatorToTheFront() throws Exception {
        Ui.edt(() -> {
            // The tutorial is made active first so that the hide button has something to hand
            // focus back from.
            tutorial.requestActive();
            return null;
        });
        Ui.press(tutorial, "buttonAn");
        assertSame(creator, WindowManager.getDefault().getRegistry().getActivated());
    }

    public void testFieldsShowTheHelpOfTheirLevel() throws Exception {
        assertTrue(help(0).startsWith("M\u00e3 s\u1ea3n ph\u1ea9m: do h\u1ec7 th\u1ed1ng c\u1ea5p"));
        assertTrue(help(2).startsWith("Tr\u1ea1ng th\u00e1i: \u0111ang b\u00e1n"));
        // An empty task queued with invokeAndWait returns only after the events queued before it,
        // so the help panel's layout has settled by the next check.
        Ui.edt(() -> null);
        assertTrue(Ui.edt(() -> tutorial.getPanelChecbox().isValid()));
        assertTrue(help(3).startsWith("\u0110\u1ecba ch\u1ec9: s\u1ed1 nh\u00e0"));
        assertEquals("Nh\u1eadp t\u00ean s\u1ea3n ph\u1ea9m, v\u00ed d\u1ee5: B\u00e0n g\u1ed7 s\u1ed1i.", help(1));
    }

    /**
     * After a help text, closing and reopening the tutorial shows the checklist again; the next
     * help text removes every box, and a click on the form restores all three.
     */
    public void testClickOnTheFormBringsTheChecklistBack() throws Exception {
        help(0);
        Ui.edt(() -> {
            tutorial.close();
            tutorial.open();
            return null;
        });
        assertEquals(List.of(), Ui.edt(() -> Ui.all(tutorial.getPanelChecbox(), JTextArea.class)));
        assertEquals(3, checklist().size());
        help(0);
        assertTrue(checklist().isEmpty());
        clickOnTheForm();
        assertEquals(3, checklist().size());
        // The tutorial holds the same basic product form object that is registered in the default
        // Lookup.
        assertSame(Lookup.getDefault().lookup(IProductCreater.class), tutorial.getPanel04());
        Ui.edt(() -> {
            tutorial.getCheckBoxSB43().doClick();
            return null;
        });
        // Unticking 4.3 leaves two blank padding cells; the box is ticked again below because
        // tearDown does not.
        assertEquals(List.of("S\u1ea3n", "4.17", "4.18", "4.19", "", ""), Ui.cells(creator.getPanelForm()));
        Ui.edt(() -> {
            tutorial.getCheckBoxSB43().doClick();
            return null;
        });
    }
}
