/*
 * Supplies the system LocationManager, looked up from a Context on each get().
 */
package app.handlers;

import android.content.Context;
import android.location.LocationManager;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationManagerProvider implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public LocationManagerProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        // The context is fetched before the module check, so a failing context provider is
        // reported ahead of a null module.
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // "location" is the value of Context.LOCATION_SERVICE, and that service name returns a
        // LocationManager, which is why the cast holds.
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // A null lookup result becomes a NullPointerException here instead of reaching the code
        // that receives the manager.
        Objects.requireNonNull(locationManager, "Cannot return null from a non-@Nullable @Provides method");
        return locationManager;
    }
}
