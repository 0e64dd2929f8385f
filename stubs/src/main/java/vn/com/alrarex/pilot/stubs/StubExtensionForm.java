package vn.com.alrarex.pilot.stubs;

import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;
import vn.com.alrarex.ui.main.ui.api.creater.ISaveExtention;

/**
 * Stand-in for an extension form of the pilot's modules: save adds what was typed in it to the
 * record that setEntity handed in, as that record's part under this form's title.
 */
public class StubExtensionForm extends StubForm implements ISaveExtention {

    private final double level;
    private StubRecord record;

    public StubExtensionForm(double level, String title) {
        super(title, "N\u1ed9i dung");
        this.level = level;
    }

    public double getLevelNumber() {
        return level;
    }

    @Override
    public void setEntity(IEntity entity) {
        record = (StubRecord) entity;
    }

    @Override
    public void save() {
        record.parts.put(toString(), typed());
    }

    /** Shows this form's part of a saved record; a record without one clears the form. */
    void show(StubRecord record) {
        show(record.parts.get(toString()));
    }

    @Override
    public void reset() {
        clear();
    }
}
