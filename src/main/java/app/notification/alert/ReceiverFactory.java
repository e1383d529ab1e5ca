/*
 * Builds the NotificationStringProvider that SessionFactory passes to
 * NewMessageNotificationFactory. It is made from a Context and UriUtils, with both resolved and a
 * new instance created on each get().
 */
package app.notification.alert;

import android.content.Context;

import app.util.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiverFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<UriUtils> uriUtilsProvider;

    public ReceiverFactory(Provider<Context> aVar, Provider<UriUtils> aVar2) {
        this.contextProvider = aVar;
        this.uriUtilsProvider = aVar2;
    }

    @Override
    public Object get() {
        return new NotificationStringProvider(this.contextProvider.get(), this.uriUtilsProvider.get());
    }
}
