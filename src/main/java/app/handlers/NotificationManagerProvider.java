package app.handlers;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Objects;

import n1.a.c;
import r1.a.a;

/**
 * Supplies the system NotificationManager from the injected Context.
 */
public final class NotificationManagerProvider implements c {
    public final AppModule module;
    public final a<Context> contextProvider;

    public NotificationManagerProvider(AppModule module, a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        // A null service fails fast with the provider message rather than later at first use.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        Objects.requireNonNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }
}
