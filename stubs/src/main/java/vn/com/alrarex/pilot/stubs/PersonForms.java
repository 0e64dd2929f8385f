package vn.com.alrarex.pilot.stubs;

import javax.swing.JPanel;

import org.openide.util.lookup.ServiceProvider;

import vn.com.alrarex.pilot.person.viewer.api.IPersonCreater;
import vn.com.alrarex.pilot.person.viewer.api.IPersonExtCreater;

/**
 * Stand-in for the pilot's person module: its basic form and its extension forms at levels 2.1
 * to 2.5.
 */
public final class PersonForms {

    static final String KIND = "NS";

    private PersonForms() {
    }

    @ServiceProvider(service = IPersonCreater.class)
    public static final class Basic extends StubBasicForm implements IPersonCreater {

        public Basic() {
            super(KIND, "Nh\u00e2n s\u1ef1");
        }

        @Override
        public JPanel getPersonCreater() {
            return this;
        }
    }

    static class Extension extends StubExtensionForm implements IPersonExtCreater {

        Extension(double level, String title) {
            super(level, title);
        }

        @Override
        public JPanel getPersonExtCreater() {
            return this;
        }
    }

    @ServiceProvider(service = IPersonExtCreater.class)
    public static final class Level21 extends Extension {

        public Level21() {
            super(2.1, "2.1 Li\u00ean h\u1ec7");
        }
    }

    @ServiceProvider(service = IPersonExtCreater.class)
    public static final class Level22 extends Extension {

        public Level22() {
            super(2.2, "2.2 H\u1ecdc v\u1ea5n");
        }
    }

    @ServiceProvider(service = IPersonExtCreater.class)
    public static final class Level23 extends Extension {

        public Level23() {
            super(2.3, "2.3 Kinh nghi\u1ec7m");
        }
    }

    @ServiceProvider(service = IPersonExtCreater.class)
    public static final class Level24 extends Extension {

        public Level24() {
            super(2.4, "2.4 Gia \u0111\u00ecnh");
        }
    }

    @ServiceProvider(service = IPersonExtCreater.class)
    public static final class Level25 extends Extension {

        public Level25() {
            super(2.5, "2.5 L\u01b0\u01a1ng");
        }
    }
}
