/*
 * Supplies the PackageManager of a Context that is fetched from its provider on each get().
 */
package app.handlers;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageManagerProvider implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public PackageManagerProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // Unlike the other services here, this comes from a direct Context method rather than a
        // getSystemService name lookup.
        PackageManager packageManager = context.getPackageManager();
        // A null result fails here with a NullPointerException carrying this message, so the code
        // that receives the manager never sees null.
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }
}
