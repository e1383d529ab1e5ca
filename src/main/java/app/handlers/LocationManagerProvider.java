package app.handlers;

import android.content.Context;
import android.location.LocationManager;

import java.util.Objects;

import n1.a.c;
import r1.a.a;

/**
 * Supplies the system LocationManager looked up through the injected Context.
 */
public final class LocationManagerProvider implements c {
    public final AppModule module;
    public final a<Context> contextProvider;

    public LocationManagerProvider(AppModule module, a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // getSystemService can return null; the next line turns that into an immediate failure.
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        Objects.requireNonNull(locationManager, "Cannot return null from a non-@Nullable @Provides method");
        return locationManager;
    }
}
