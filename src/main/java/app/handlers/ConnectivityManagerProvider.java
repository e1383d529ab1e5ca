/*
 * Supplies the connectivity service, looked up on the Context from the injected provider rather
 * than on the module's application. Each get asks the provider for a context, checks that the
 * module is non-null, and then fails with NullPointerException carrying the provides message if
 * the lookup yields null.
 */
package app.handlers;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ConnectivityManagerProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ConnectivityManagerProvider(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Context context = (Context) this.contextProvider.get();
        Objects.requireNonNull(appModule);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Objects.requireNonNull(connectivityManager, "Cannot return null from a non-@Nullable @Provides method");
        return connectivityManager;
    }
}
