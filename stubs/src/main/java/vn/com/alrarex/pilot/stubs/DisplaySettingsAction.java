package vn.com.alrarex.pilot.stubs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.awt.StatusDisplayer;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import vn.com.alrarex.pilot.identity.presentation.api.ITopComponent;

/**
 * Stand-in for the pilot's display toolbar: switches the display settings between the normal and
 * the large look, has every opened window apply them, and names those windows in the status bar.
 */
@ActionID(category = "Tools", id = "vn.com.alrarex.pilot.stubs.DisplaySettingsAction")
@ActionRegistration(displayName = "\u0110\u1ed5i c\u1ee1 ch\u1eef v\u00e0 m\u00e0u")
@ActionReference(path = "Menu/Tools", position = 100)
public final class DisplaySettingsAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
        Display.next();
        List<String> status = new ArrayList<>();
        for (TopComponent tc : WindowManager.getDefault().getRegistry().getOpened()) {
            if (tc instanceof ITopComponent) {
                ITopComponent window = (ITopComponent) tc;
                window.reLoadFont();
                window.reLoadSize();
                window.reLoadColorTable();
                window.reLoadColorWord();
                window.reLoadColorTitle();
                window.reLoadColorMouse();
                status.add(window.getUserInterfaceName() + " (" + window.getModuleName() + "): " + window.getUserInterfaceDescription());
            }
        }
        StatusDisplayer.getDefault().setStatusText(String.join("; ", status));
    }
}
