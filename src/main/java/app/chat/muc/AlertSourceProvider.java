package app.chat.muc;

import app.ui.occupants.LastKnownOccupantsUpdater;

/**
 * Factory that builds a new OccupantsUpdateTransformer on every get call.
 */
public final class AlertSourceProvider implements n1.a.c {
    public final r1.a.a<LastKnownOccupantsUpdater> requestStore;

    public AlertSourceProvider(r1.a.a<LastKnownOccupantsUpdater> requestStore) {
        this.requestStore = requestStore;
    }

    @Override
    public Object get() {
        return new OccupantsUpdateTransformer(requestStore.get());
    }
}
