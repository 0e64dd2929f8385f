package vn.com.alrarex.pilot.stubs;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.openide.util.Lookup;
import org.openide.util.lookup.ServiceProvider;

import vn.com.alrarex.pilot.enterprise.viewer.api.IEnterpriseHelp;
import vn.com.alrarex.pilot.product.viewer.api.HelpTutorialProduct;
import vn.com.alrarex.pilot.product.viewer.api.IProductCreater;
import vn.com.alrarex.pilot.product.viewer.api.IProductExtCreater;

/**
 * Stand-in for the pilot's product module: its basic form, whose fields ask the product tutorial
 * for help when they gain focus, its extension forms at levels 4.17, 4.18, 4.19 and 4.3, and the
 * help panels at levels 4.1 (product ID), 4.48 (status) and 1.2 (address).
 */
public final class ProductForms {

    private ProductForms() {
    }

    @ServiceProvider(service = IProductCreater.class)
    public static final class Basic extends StubForm implements IProductCreater {

        public Basic() {
            super("S\u1ea3n ph\u1ea9m", "M\u00e3 s\u1ea3n ph\u1ea9m", "T\u00ean s\u1ea3n ph\u1ea9m", "Tr\u1ea1ng th\u00e1i", "\u0110\u1ecba ch\u1ec9");
            askHelp(0, 0.1, "");
            askHelp(1, 0.2, "Nh\u1eadp t\u00ean s\u1ea3n ph\u1ea9m, v\u00ed d\u1ee5: B\u00e0n g\u1ed7 s\u1ed1i.");
            askHelp(2, 1.33, "");
            askHelp(3, 1.1, "");
        }

        private void askHelp(int field, double level, String text) {
            fields.get(field).addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent evt) {
                    Lookup.getDefault().lookup(HelpTutorialProduct.class).getTutorial(level, text);
                }
            });
        }

        @Override
        public JPanel getProductCreater() {
            return this;
        }
    }

    static class Extension extends StubExtensionForm implements IProductExtCreater {

        Extension(double level, String title) {
            super(level, title);
        }

        @Override
        public JPanel getProductExtCreater() {
            return this;
        }
    }

    @ServiceProvider(service = IProductExtCreater.class)
    public static final class Level417 extends Extension {

        public Level417() {
            super(4.17, "4.17 K\u00edch th\u01b0\u1edbc");
        }
    }

    @ServiceProvider(service = IProductExtCreater.class)
    public static final class Level418 extends Extension {

        public Level418() {
            super(4.18, "4.18 Gi\u00e1");
        }
    }

    @ServiceProvider(service = IProductExtCreater.class)
    public static final class Level419 extends Extension {

        public Level419() {
            super(4.19, "4.19 Nh\u00e0 cung c\u1ea5p");
        }
    }

    @ServiceProvider(service = IProductExtCreater.class)
    public static final class Level43 extends Extension {

        public Level43() {
            super(4.3, "4.3 Kho");
        }
    }

    static class Help implements IEnterpriseHelp {

        private final double level;
        private final JPanel panel = new JPanel(new BorderLayout());

        Help(double level, String text) {
            this.level = level;
            JTextArea textArea = new JTextArea(text);
            textArea.setEditable(false);
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            panel.add(textArea);
        }

        @Override
        public JPanel getPanel1() {
            return panel;
        }

        @Override
        public double getLevelNumber() {
            return level;
        }
    }

    @ServiceProvider(service = IEnterpriseHelp.class)
    public static final class HelpID extends Help {

        public HelpID() {
            super(4.1, "M\u00e3 s\u1ea3n ph\u1ea9m: do h\u1ec7 th\u1ed1ng c\u1ea5p, duy nh\u1ea5t cho m\u1ed7i s\u1ea3n ph\u1ea9m.");
        }
    }

    @ServiceProvider(service = IEnterpriseHelp.class)
    public static final class HelpStatus extends Help {

        public HelpStatus() {
            super(4.48, "Tr\u1ea1ng th\u00e1i: \u0111ang b\u00e1n, ng\u1eebng b\u00e1n ho\u1eb7c h\u1ebft h\u00e0ng.");
        }
    }

    @ServiceProvider(service = IEnterpriseHelp.class)
    public static final class HelpAddress extends Help {

        public HelpAddress() {
            super(1.2, "\u0110\u1ecba ch\u1ec9: s\u1ed1 nh\u00e0, \u0111\u01b0\u1eddng, qu\u1eadn (huy\u1ec7n), t\u1ec9nh (th\u00e0nh ph\u1ed1).");
        }
    }
}
