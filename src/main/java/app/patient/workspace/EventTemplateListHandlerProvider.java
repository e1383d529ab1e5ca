/*
 * Returns the ActionRouter from its provider unchanged within the PatientWorkspaceHolder scope,
 * after checking that the holder exists and the router is non-null. The holder's contents go
 * unread.
 */
package app.patient.workspace;

import app.event.templates.ActionRouter;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTemplateListHandlerProvider implements Factory {
    public final PatientWorkspaceHolder handlerHolder;
    public final Provider<ActionRouter> actionHandlerProvider;

    public EventTemplateListHandlerProvider(PatientWorkspaceHolder patientWorkspaceHolder, Provider<ActionRouter> provider) {
        this.handlerHolder = patientWorkspaceHolder;
        this.actionHandlerProvider = provider;
    }

    @Override
    public Object get() {
        PatientWorkspaceHolder patientWorkspaceHolder = this.handlerHolder;
        // The router is obtained before the holder test, so its provider runs even for a null
        // holder.
        ActionRouter actionRouter = this.actionHandlerProvider.get();
        if (patientWorkspaceHolder != null) {
            Intrinsics.checkNotNullParameter(actionRouter, "eventTemplateListActionHandler");
            return actionRouter;
        }
        // Throwing null raises a NullPointerException when the holder is missing.
        throw null;
    }
}
