package vn.com.alrarex.pilot.stubs;

import javax.swing.JPanel;

import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;

import vn.com.alrarex.pilot.department.viewer.api.IDepartmentCreater;
import vn.com.alrarex.pilot.department.viewer.api.IDepartmentExtCreater;
import vn.com.alrarex.pilot.enterprise.viewer.api.IEnableTable;

/**
 * Stand-in for the pilot's department module: its basic form and its extension forms at levels
 * 3.11, 3.12, 3.13, 3.14 and 3.2, each also an IEnableTable service.
 */
public final class DepartmentForms {

    static final String KIND = "PB";

    private DepartmentForms() {
    }

    @ServiceProviders({@ServiceProvider(service = IDepartmentCreater.class), @ServiceProvider(service = IEnableTable.class)})
    public static final class Basic extends StubBasicForm implements IDepartmentCreater {

        public Basic() {
            super(KIND, "Ph\u00f2ng ban");
        }

        @Override
        public JPanel getDepartmentCreater() {
            return this;
        }
    }

    static class Extension extends StubExtensionForm implements IDepartmentExtCreater {

        Extension(double level, String title) {
            super(level, title);
        }

        @Override
        public JPanel getDepartmentExtViewer() {
            return this;
        }
    }

    @ServiceProviders({@ServiceProvider(service = IDepartmentExtCreater.class), @ServiceProvider(service = IEnableTable.class)})
    public static final class Level311 extends Extension {

        public Level311() {
            super(3.11, "3.11 \u0110\u1ecba ch\u1ec9");
        }
    }

    @ServiceProviders({@ServiceProvider(service = IDepartmentExtCreater.class), @ServiceProvider(service = IEnableTable.class)})
    public static final class Level312 extends Extension {

        public Level312() {
            super(3.12, "3.12 Li\u00ean h\u1ec7");
        }
    }

    @ServiceProviders({@ServiceProvider(service = IDepartmentExtCreater.class), @ServiceProvider(service = IEnableTable.class)})
    public static final class Level313 extends Extension {

        public Level313() {
            super(3.13, "3.13 Tr\u01b0\u1edfng ph\u00f2ng");
        }
    }

    @ServiceProviders({@ServiceProvider(service = IDepartmentExtCreater.class), @ServiceProvider(service = IEnableTable.class)})
    public static final class Level314 extends Extension {

        public Level314() {
            super(3.14, "3.14 Ng\u00e2n s\u00e1ch");
        }
    }

    @ServiceProviders({@ServiceProvider(service = IDepartmentExtCreater.class), @ServiceProvider(service = IEnableTable.class)})
    public static final class Level32 extends Extension {

        public Level32() {
            super(3.2, "3.2 D\u1ef1 \u00e1n");
        }
    }
}
