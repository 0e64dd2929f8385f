package vn.com.alrarex.pilot.stubs;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableButton;

/**
 * Stand-in for a viewer window of the pilot's modules: it lists the saved records of one kind,
 * read again each time the window is activated. Where a creator is named, a double-click opens
 * it on the whole chosen record, basic and extension forms, in edit mode.
 */
public abstract class RecordViewer extends TopComponent {

    private final String kind;
    private final String creatorId;
    private final Class<?> basicForm;
    private final Class<?> extensionForm;
    private final DefaultListModel<StubRecord> records = new DefaultListModel<>();
    private final JList<StubRecord> list = new JList<>(records);

    RecordViewer(String name, String kind, String creatorId, Class<?> basicForm, Class<?> extensionForm) {
        this.kind = kind;
        this.creatorId = creatorId;
        this.basicForm = basicForm;
        this.extensionForm = extensionForm;
        setName(name);
        setLayout(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (creatorId != null && evt.getClickCount() == 2 && list.getSelectedValue() != null) {
                    edit(list.getSelectedValue());
                }
            }
        });
    }

    @Override
    protected void componentActivated() {
        records.clear();
        StubRecord.saved(kind).forEach(records::addElement);
    }

    private void edit(StubRecord record) {
        TopComponent creator = WindowManager.getDefault().findTopComponent(creatorId);
        creator.open();
        creator.requestActive();
        ((StubBasicForm) Lookup.getDefault().lookup(basicForm)).show(record);
        for (Object extension : Lookup.getDefault().lookupAll(extensionForm)) {
            ((StubExtensionForm) extension).show(record);
        }
        try {
            ((IEnableButton) creator).enableButton();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
