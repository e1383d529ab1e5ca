/*
 * Hands out a new NoOpConsumer on every get() as long as the PatientWorkspaceHolder is present.
 * The holder's fields are never read.
 */
package app.patient.workspace;

import app.chat.info.NoOpConsumer;

import dagger.internal.Factory;

public final class ChatAdapterProvider implements Factory {
    public final PatientWorkspaceHolder moduleHolder;

    public ChatAdapterProvider(PatientWorkspaceHolder patientWorkspaceHolder) {
        this.moduleHolder = patientWorkspaceHolder;
    }

    @Override
    public Object get() {
        if (this.moduleHolder != null) {
            return new NoOpConsumer<>();
        }
        // Throwing null yields a NullPointerException when no holder was supplied.
        throw null;
    }
}
