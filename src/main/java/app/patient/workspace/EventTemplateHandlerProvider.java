/*
 * Re-exposes the ActionRouter from its provider under the PatientDetailsArgsHolder scope. It is
 * returned unchanged once the holder is present and the router is non-null.
 */
package app.patient.workspace;

import app.event.templates.ActionRouter;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTemplateHandlerProvider implements Factory {
    public final PatientDetailsArgsHolder handlerHolder;
    public final Provider<ActionRouter> actionHandlerProvider;

    public EventTemplateHandlerProvider(PatientDetailsArgsHolder patientDetailsArgsHolder, Provider<ActionRouter> provider) {
        this.handlerHolder = patientDetailsArgsHolder;
        this.actionHandlerProvider = provider;
    }

    @Override
    public Object get() {
        PatientDetailsArgsHolder patientDetailsArgsHolder = this.handlerHolder;
        // The router is fetched before the holder test, so its provider runs even if the holder is
        // null.
        ActionRouter actionRouter = this.actionHandlerProvider.get();
        if (patientDetailsArgsHolder != null) {
            // The label eventTemplateListActionHandler appears only in the exception message
            // raised when the router is null.
            Intrinsics.checkNotNullParameter(actionRouter, "eventTemplateListActionHandler");
            return actionRouter;
        }
        throw null;
    }
}
