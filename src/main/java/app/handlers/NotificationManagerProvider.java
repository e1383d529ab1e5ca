/*
 * Supplies the system NotificationManager, looked up from a Context each time get() is called.
 */
package app.handlers;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationManagerProvider implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public NotificationManagerProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        // The context provider is asked before the module is checked, so its failure is reported
        // first.
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // "notification" is the value of Context.NOTIFICATION_SERVICE, which yields a
        // NotificationManager, so the cast holds.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // A null service turns into a NullPointerException with this message rather than being
        // handed to the code that receives the manager.
        Objects.requireNonNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }
}
