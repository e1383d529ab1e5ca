/*
 * Dagger factory that wraps the AlertStatusSource from its provider in a new AlertSubscriber on
 * each get() call.
 */
package app.chat.muc;

public final class AlertSubscriberProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<AlertStatusSource> alertSourceProvider;

    public AlertSubscriberProvider(javax.inject.Provider<AlertStatusSource> alertSourceProvider) {
        this.alertSourceProvider = alertSourceProvider;
    }

    @Override
    public Object get() {
        return new AlertSubscriber(alertSourceProvider.get());
    }
}
