/*
 * Re-exposes the AppsActionHandler from its provider within the PatientWorkspaceHolder scope. The
 * holder is only checked for presence and its contents are never read, so the result is exactly
 * what the provider returned.
 */
package app.patient.workspace;

import app.apps.AppsActionHandler;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppsActionHandlerFromScreenProvider implements Factory {
    public final PatientWorkspaceHolder handlerHolder;
    public final Provider<AppsActionHandler> actionHandlerProvider;

    public AppsActionHandlerFromScreenProvider(PatientWorkspaceHolder patientWorkspaceHolder, Provider<AppsActionHandler> provider) {
        this.handlerHolder = patientWorkspaceHolder;
        this.actionHandlerProvider = provider;
    }

    @Override
    public Object get() {
        PatientWorkspaceHolder patientWorkspaceHolder = this.handlerHolder;
        // The handler is obtained before the holder is tested, so the provider runs even when the
        // holder is null.
        AppsActionHandler appsActionHandler = this.actionHandlerProvider.get();
        if (patientWorkspaceHolder != null) {
            Intrinsics.checkNotNullParameter(appsActionHandler, "appsActionHandler");
            return appsActionHandler;
        }
        // Throwing null raises a NullPointerException in Java, so an absent holder ends the
        // lookup.
        throw null;
    }
}
