/*
 * Performs the same pass-through as the workspace variant, but under PatientDetailsArgsHolder.
 * get() returns the provider's AppsActionHandler unchanged after confirming the holder exists and
 * the handler is non-null.
 */
package app.patient.workspace;

import app.apps.AppsActionHandler;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppsActionHandlerProvider implements Factory {
    public final PatientDetailsArgsHolder handlerHolder;
    public final Provider<AppsActionHandler> actionHandlerProvider;

    public AppsActionHandlerProvider(PatientDetailsArgsHolder patientDetailsArgsHolder, Provider<AppsActionHandler> provider) {
        this.handlerHolder = patientDetailsArgsHolder;
        this.actionHandlerProvider = provider;
    }

    @Override
    public Object get() {
        PatientDetailsArgsHolder patientDetailsArgsHolder = this.handlerHolder;
        AppsActionHandler appsActionHandler = this.actionHandlerProvider.get();
        if (patientDetailsArgsHolder != null) {
            // checkNotNullParameter throws when the provider yields null, naming appsActionHandler
            // in the message.
            Intrinsics.checkNotNullParameter(appsActionHandler, "appsActionHandler");
            return appsActionHandler;
        }
        throw null;
    }
}
