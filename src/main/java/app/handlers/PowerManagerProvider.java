/*
 * Supplies the system PowerManager, looked up from a Context each time get() runs.
 */
package app.handlers;

import android.content.Context;
import android.os.PowerManager;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PowerManagerProvider implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public PowerManagerProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // "power" is the value of Context.POWER_SERVICE, which returns a PowerManager, so the cast
        // holds; the context is fetched before the module check.
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        // A null lookup becomes a NullPointerException here instead of reaching the code that uses
        // the manager.
        Objects.requireNonNull(powerManager, "Cannot return null from a non-@Nullable @Provides method");
        return powerManager;
    }
}
