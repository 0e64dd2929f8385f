package vn.com.alrarex.pilot.stubs;

import org.openide.windows.TopComponent;

import vn.com.alrarex.pilot.department.viewer.api.IDepartmentCreater;
import vn.com.alrarex.pilot.department.viewer.api.IDepartmentExtCreater;

/**
 * Stand-in for the pilot's department viewer: the list of saved department records.
 */
@TopComponent.Description(preferredID = "DepartmentViewerTopComponent", persistenceType = TopComponent.PERSISTENCE_NEVER)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
public final class DepartmentViewerTopComponent extends RecordViewer {

    public DepartmentViewerTopComponent() {
        super("Danh s\u00e1ch ph\u00f2ng ban", DepartmentForms.KIND, "DepartmentCreatorTopComponent", IDepartmentCreater.class,
                IDepartmentExtCreater.class);
    }
}
