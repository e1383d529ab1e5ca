/*
 * Dagger factory that returns a new OccupantsUpdateTransformer per get() call, built around the
 * LastKnownOccupantsUpdater from its single provider.
 */
package app.chat.muc;

import app.ui.occupants.LastKnownOccupantsUpdater;

public final class AlertSourceProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<LastKnownOccupantsUpdater> requestStore;

    public AlertSourceProvider(javax.inject.Provider<LastKnownOccupantsUpdater> requestStore) {
        this.requestStore = requestStore;
    }

    @Override
    public Object get() {
        return new OccupantsUpdateTransformer(requestStore.get());
    }
}
