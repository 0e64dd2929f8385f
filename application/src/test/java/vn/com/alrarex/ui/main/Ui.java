/*
 * Helpers that the creator tests share to start the application and act on its windows as a user
 * would. Every call that touches Swing runs through edt, which does the work on the event thread
 * with invokeAndWait and passes its exception back to the test thread. Windows are found by id
 * through the WindowManager, private widgets by reflection on field names, and form panels through
 * services in the default Lookup; all then walks the component tree to pick out widgets of one
 * type. listed and doubleClick open the viewer first, so after them the viewer is the active
 * window.
 */
package vn.com.alrarex.ui.main;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import junit.framework.Test;
import org.netbeans.junit.NbModuleSuite;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** Drives the started application as a user would, on the event thread. */
final class Ui {

    private Ui() {
    }

    static Test suite(Class<? extends junit.framework.TestCase> tests) {
        // gui(true) starts the window system; clusters(".*") takes every cluster, and the negative
        // lookahead enables every module whose name contains none of netbinox, osgi, felix or
        // netigso.
        return NbModuleSuite.createConfiguration(tests).gui(true).clusters(".*")
                .enableModules("(?!.*(netbinox|osgi|felix|netigso)).*").suite();
    }

    /**
     * The lists carry the value and the exception out of the lambda. Only Exceptions are caught,
     * so an assertion failing inside the task reaches the caller wrapped in the
     * InvocationTargetException that invokeAndWait throws.
     */
    static <T> T edt(Callable<T> task) throws Exception {
        List<T> result = new ArrayList<>();
        List<Exception> failure = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.add(task.call());
            } catch (Exception ex) {
                failure.add(ex);
            }
        });
        if (!failure.isEmpty()) {
            throw failure.get(0);
        }
        // A task that returns null stores null, so get(0) still finds an element.
        return result.get(0);
    }

    static TopComponent window(String id) throws Exception {
        // findTopComponent finds the window without opening it.
        return edt(() -> WindowManager.getDefault().findTopComponent(id));
    }

    /** Opens a window as its Window-menu entry does. */
    static TopComponent open(String id) throws Exception {
        return edt(() -> {
            TopComponent tc = WindowManager.getDefault().findTopComponent(id);
            tc.open();
            // requestActive makes the window the active one, which tests compare with the
            // registry's activated window.
            tc.requestActive();
            return tc;
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses;
        // setAccessible lets private fields be read.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Clicks a button the way a mouse does: pressed, then released over it. */
    static void press(Object owner, String button) throws Exception {
        AbstractButton b = field(owner, button);
        edt(() -> {
            // The press arms the button's model, and the release over it then fires the action; a
            // release alone would not act.
            mouse(b, MouseEvent.MOUSE_PRESSED, 1);
            mouse(b, MouseEvent.MOUSE_RELEASED, 1);
            return null;
        });
    }

    static void mouse(Component c, int id, int clicks) {
        // The point (2, 2) lies inside the component, and dispatchEvent hands the event straight
        // to the component's listeners.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 2, 2, clicks, false, MouseEvent.BUTTON1));
    }

    /**
     * Depth first, parent before its children; a match is still searched inside, and c itself is
     * never included.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /** The text fields of the form registered as this service: key, name, note for basic forms. */
    static List<JTextField> fields(Class<?> service) throws Exception {
        // Casts the registered service to a panel and returns its text fields in tree order.
        return edt(() -> all((JPanel) Lookup.getDefault().lookup(service), JTextField.class));
    }

    /** The table of the form registered as this service. */
    static JTable table(Class<?> service) throws Exception {
        return edt(() -> all((JPanel) Lookup.getDefault().lookup(service), JTable.class).get(0));
    }

    static void type(JTextField field, String text) throws Exception {
        edt(() -> {
            field.setText(text);
            return null;
        });
    }

    /** What a viewer window lists once it is opened and active. */
    static List<String> listed(String viewerId) throws Exception {
        TopComponent viewer = open(viewerId);
        return edt(() -> {
            List<String> lines = new ArrayList<>();
            // The first JList inside the viewer holds the records.
            JList<?> list = all(viewer, JList.class).get(0);
            for (int i = 0; i < list.getModel().getSize(); i++) {
                lines.add(list.getModel().getElementAt(i).toString());
            }
            return lines;
        });
    }

    /** Double-clicks the first listed record whose text holds this. */
    static void doubleClick(String viewerId, String text) throws Exception {
        TopComponent viewer = open(viewerId);
        edt(() -> {
            JList<?> list = all(viewer, JList.class).get(0);
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (list.getModel().getElementAt(i).toString().contains(text)) {
                    list.setSelectedIndex(i);
                }
            }
            mouse(list, MouseEvent.MOUSE_CLICKED, 2);
            return null;
        });
    }

    /** The first word of the title of each panel a form area shows, "" for an empty cell. */
    static List<String> cells(Container form) throws Exception {
        return edt(() -> {
            List<String> titles = new ArrayList<>();
            for (Component c : form.getComponents()) {
                // Only an exact JPanel counts as an empty cell; a subclass gives the text of its
                // toString up to the first space.
                titles.add(c.getClass() == JPanel.class ? "" : c.toString().split(" ")[0]);
            }
            return titles;
        });
    }
}
