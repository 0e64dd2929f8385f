package vn.com.alrarex.pilot.stubs;

import javax.swing.JPanel;

import org.openide.util.lookup.ServiceProvider;

import vn.com.alrarex.pilot.operation.viewer.api.IOperationCreater;
import vn.com.alrarex.pilot.operation.viewer.api.IOperationExtCreater;

/**
 * Stand-in for the pilot's operation module: basic forms at levels 5.05 (the one that saves) and
 * 5.58, extension forms at levels 5.0, 5.1 and 5.01.
 */
public final class OperationForms {

    static final String KIND = "NV";

    private OperationForms() {
    }

    @ServiceProvider(service = IOperationCreater.class)
    public static final class Level505 extends StubBasicForm implements IOperationCreater {

        public Level505() {
            super(KIND, "5.05 Nghi\u1ec7p v\u1ee5");
        }

        @Override
        public JPanel getOperationCreater() {
            return this;
        }

        @Override
        public double getLevelNumber() {
            return 5.05;
        }
    }

    @ServiceProvider(service = IOperationCreater.class)
    public static final class Level558 extends StubForm implements IOperationCreater {

        public Level558() {
            super("5.58 Th\u1eddi h\u1ea1n", "Ng\u00e0y");
        }

        @Override
        public JPanel getOperationCreater() {
            return this;
        }

        @Override
        public double getLevelNumber() {
            return 5.58;
        }
    }

    static class Extension extends StubExtensionForm implements IOperationExtCreater {

        Extension(double level, String title) {
            super(level, title);
        }

        @Override
        public JPanel getOperationExtCreater() {
            return this;
        }
    }

    @ServiceProvider(service = IOperationExtCreater.class)
    public static final class Level50 extends Extension {

        public Level50() {
            super(5.0, "5.0 Chi ti\u1ebft");
        }
    }

    @ServiceProvider(service = IOperationExtCreater.class)
    public static final class Level51 extends Extension {

        public Level51() {
            super(5.1, "5.1 Ng\u01b0\u1eddi ph\u1ee5 tr\u00e1ch");
        }
    }

    @ServiceProvider(service = IOperationExtCreater.class)
    public static final class Level501 extends Extension {

        public Level501() {
            super(5.01, "5.01 Ghi ch\u00fa");
        }
    }
}
