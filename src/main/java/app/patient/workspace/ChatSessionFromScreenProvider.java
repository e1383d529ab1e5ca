/*
 * Exposes the PatientDetailsArguments stored on PatientWorkspaceHolder as an injectable value. The
 * field is read at get() time, so a value set on the holder later is seen.
 */
package app.patient.workspace;

import dagger.internal.Factory;

public final class ChatSessionFromScreenProvider implements Factory {
    public final PatientWorkspaceHolder moduleHolder;

    public ChatSessionFromScreenProvider(PatientWorkspaceHolder patientWorkspaceHolder) {
        this.moduleHolder = patientWorkspaceHolder;
    }

    @Override
    public Object get() {
        PatientDetailsArguments patientDetailsArguments = this.moduleHolder.patientDetailsArguments;
        if (patientDetailsArguments != null) {
            return patientDetailsArguments;
        }
        // A null field stops injection here instead of passing null onward. A null holder fails
        // one step earlier, on the field read.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
