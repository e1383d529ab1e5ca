/*
 * Creates a new PermissionDialogs from a PermissionResources and a Context, both read from their
 * providers each time get() runs.
 */
package app.notify;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifyHelperFactory implements Factory {

    public final Provider<PermissionResources> stateProvider;
    public final Provider<Context> contextProvider;

    public NotifyHelperFactory(Provider<PermissionResources> entryProvider, Provider<Context> entryProvider2) {
        stateProvider = entryProvider;
        contextProvider = entryProvider2;
    }

    @Override
    public Object get() {

        PermissionResources entry2 = stateProvider.get();
        Context entry = contextProvider.get();

        // The resources are passed before the context, so the argument order must follow the
        // PermissionDialogs constructor.
        return new PermissionDialogs(entry2, entry);
    }

}
