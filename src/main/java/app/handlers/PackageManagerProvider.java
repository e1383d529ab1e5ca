package app.handlers;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Objects;

import n1.a.c;
import r1.a.a;

/**
 * Supplies the PackageManager of the injected Context.
 */
public final class PackageManagerProvider implements c {
    public final AppModule module;
    public final a<Context> contextProvider;

    public PackageManagerProvider(AppModule module, a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // The result is checked for null before return, since callers never expect null.
        PackageManager packageManager = context.getPackageManager();
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }
}
