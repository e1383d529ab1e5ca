/*
 * Reads PatientDetailsArguments from PatientDetailsArgsHolder on each get(), so the value reflects
 * the holder's field at lookup time.
 */
package app.patient.workspace;

import dagger.internal.Factory;

public final class ChatSessionProvider implements Factory {
    public final PatientDetailsArgsHolder moduleHolder;

    public ChatSessionProvider(PatientDetailsArgsHolder patientDetailsArgsHolder) {
        this.moduleHolder = patientDetailsArgsHolder;
    }

    @Override
    public Object get() {
        PatientDetailsArguments patientDetailsArguments = this.moduleHolder.patientDetailsArguments;
        if (patientDetailsArguments != null) {
            return patientDetailsArguments;
        }
        // A null field stops injection here. A null holder instead fails when its field is read
        // just above.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
