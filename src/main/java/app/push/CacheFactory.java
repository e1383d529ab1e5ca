/*
 * Dagger factory that supplies a new, empty listener set for push-signal callbacks on each get.
 * The module is only null-checked, so get throws NullPointerException if the factory was built
 * with null.
 */
package app.push;

import dagger.internal.Factory;

import app.util.ListenerSet;

import java.util.Objects;

public final class CacheFactory implements Factory {
    public final PushNotificationHolder module;

    public CacheFactory(PushNotificationHolder pushNotificationHolder) {
        this.module = pushNotificationHolder;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new ListenerSet<kotlin.jvm.functions.Function1<PushNotificationSignalBody, kotlin.Unit>>();
    }
}
