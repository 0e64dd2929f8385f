package vn.com.alrarex.pilot.stubs;

import org.openide.windows.TopComponent;

import vn.com.alrarex.pilot.person.viewer.api.IPersonCreater;
import vn.com.alrarex.pilot.person.viewer.api.IPersonExtCreater;

/**
 * Stand-in for the pilot's person viewer: the list of saved person records.
 */
@TopComponent.Description(preferredID = "PersonViewerTopComponent", persistenceType = TopComponent.PERSISTENCE_NEVER)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
public final class PersonViewerTopComponent extends RecordViewer {

    public PersonViewerTopComponent() {
        super("Danh s\u00e1ch nh\u00e2n s\u1ef1", PersonForms.KIND, "PersonCreatorTopComponent", IPersonCreater.class, IPersonExtCreater.class);
    }
}
