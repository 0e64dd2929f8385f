package vn.com.alrarex.pilot.stubs;

import org.openide.windows.TopComponent;

/**
 * Stand-in for the pilot's operation viewer: the list of saved operation records.
 */
@TopComponent.Description(preferredID = "OperationViewerTopComponent", persistenceType = TopComponent.PERSISTENCE_NEVER)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
public final class OperationViewerTopComponent extends RecordViewer {

    public OperationViewerTopComponent() {
        super("Danh s\u00e1ch nghi\u1ec7p v\u1ee5", OperationForms.KIND, null, null, null);
    }
}
