package vn.com.alrarex.pilot.stubs;

import java.util.concurrent.atomic.AtomicInteger;

import vn.com.alrarex.pilot.department.viewer.api.CreateKeyDepartment;
import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;
import vn.com.alrarex.pilot.person.viewer.api.CreateKeyPerson;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveBasic;

/**
 * Stand-in for a basic form of the pilot's modules. Its first field is the key that createKey
 * fills, its second the required name; save stores what was typed under the key.
 */
public class StubBasicForm extends StubForm implements ISaveBasic, CreateKeyDepartment, CreateKeyPerson {

    private static final AtomicInteger LAST_KEY = new AtomicInteger();
    private final String kind;

    public StubBasicForm(String kind, String title) {
        super(title, "M\u00e3", "T\u00ean (b\u1eaft bu\u1ed9c)", "Ghi ch\u00fa");
        this.kind = kind;
        fields.get(0).setEditable(false);
    }

    @Override
    public IEntity save() {
        if (fields.get(1).getText().trim().isEmpty()) {
            return null;
        }
        // A creator that makes no key (the operation creator) still saves each record anew.
        if (fields.get(0).getText().isEmpty()) {
            createKey();
        }
        StubRecord record = StubRecord.of(kind, fields.get(0).getText());
        record.values.clear();
        record.values.addAll(typed());
        return record;
    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void createKey() {
        fields.get(0).setText(kind + "-" + LAST_KEY.incrementAndGet());
    }

    /** Shows a saved record, so that a save stores the change under its key. */
    void show(StubRecord record) {
        show(record.values);
        fields.get(0).setText(record.key);
    }
}
