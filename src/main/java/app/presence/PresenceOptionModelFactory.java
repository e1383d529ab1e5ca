/*
 * Dagger factory that builds a new QuickPresenceOptionHolder on each get() around the
 * PresenceActionHandler from its provider. PresenceOptionAdapter reads the row action handler from
 * that holder.
 */
package app.presence;

import app.presence.ui.PresenceActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceOptionModelFactory implements Factory {
    public final Provider<PresenceActionHandler> modelProvider;

    public PresenceOptionModelFactory(Provider<PresenceActionHandler> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new QuickPresenceOptionHolder(this.modelProvider.get());
    }
}
