package app.presence;

import app.alerts.Presence;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * The query runs only when the Observable is subscribed to, not when this supplier is built.
 */
public final class PresenceQuerySupplier implements Supplier {
    public final PresenceRepository repository;

    public PresenceQuerySupplier(PresenceRepository presenceRepository) {
        this.repository = presenceRepository;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() throws Throwable {
        // Every Presence row is read at once and emitted as one list.
        return Observable.just(this.repository.dao.getDao(Presence.class).queryBuilder().query());
    }
}
