/*
 * Exposes the PatientWorkspaceActivity stored on PatientWorkspaceHolder for injection, reading the
 * field on each get() call.
 */
package app.patient.workspace;

import com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity;

import dagger.internal.Factory;

public final class PatientWorkspaceProvider implements Factory {
    public final PatientWorkspaceHolder workspaceHolder;

    public PatientWorkspaceProvider(PatientWorkspaceHolder patientWorkspaceHolder) {
        this.workspaceHolder = patientWorkspaceHolder;
    }

    @Override
    public Object get() {
        PatientWorkspaceActivity activity = this.workspaceHolder.activity;
        if (activity != null) {
            return activity;
        }
        // A null activity stops injection here, and a null holder fails on the field read just
        // above.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
