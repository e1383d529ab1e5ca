package app.notification.alert;

import android.content.Context;

import app.util.UriUtils;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationStringProvider instances from a context and
 * UriUtils.
 */
public final class ReceiverFactory implements c {

    public final a<Context> contextProvider;
    public final a<UriUtils> uriUtilsProvider;

    public ReceiverFactory(a<Context> aVar, a<UriUtils> aVar2) {
        this.contextProvider = aVar;
        this.uriUtilsProvider = aVar2;
    }

    @Override
    public Object get() {
        return new NotificationStringProvider(this.contextProvider.get(), this.uriUtilsProvider.get());
    }
}
