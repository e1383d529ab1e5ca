/*
 * Assembles a SystemServices object from the power, notification and location system managers, a
 * PermissionDialogs helper, a Logger2 and a Context. The six providers are fixed at construction,
 * and each one is read once per get() call. Every call therefore yields a new SystemServices built
 * from whatever the providers supply at that moment.
 */
package app.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.PowerManager;
import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifyServiceFactory implements Factory {

    public final Provider<PowerManager> powerManagerProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<PermissionDialogs> entryProvider;
    public final Provider<LocationManager> locationManagerProvider;
    public final Provider<Logger2> modelProvider;
    public final Provider<Context> contextProvider;

    /**
     * The Context provider is the last parameter even though it is named entryProvider, so callers
     * must pass the providers in exactly this order.
     */
    public NotifyServiceFactory(
            Provider<PowerManager> entryProvider2,
            Provider<NotificationManager> entryProvider3,
            Provider<PermissionDialogs> entryProvider4,
            Provider<LocationManager> locationManagerProvider,
            Provider<Logger2> entryProvider5,
            Provider<Context> entryProvider
    ) {
        this.powerManagerProvider = entryProvider2;
        this.notificationManagerProvider = entryProvider3;
        this.entryProvider = entryProvider4;
        this.locationManagerProvider = locationManagerProvider;
        this.modelProvider = entryProvider5;
        this.contextProvider = entryProvider;
    }

    @Override
    public Object get() {
        PowerManager entry2 = powerManagerProvider.get();
        NotificationManager entry3 = notificationManagerProvider.get();
        PermissionDialogs entry4 = entryProvider.get();
        LocationManager entry5 = locationManagerProvider.get();
        Logger2 entry6 = modelProvider.get();
        Context entry = contextProvider.get();

        // The argument order mirrors the SystemServices constructor, with the Context last.
        return new SystemServices(entry2, entry3, entry4, entry5, entry6, entry);
    }

}
