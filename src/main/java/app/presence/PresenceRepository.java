/*
 * Wraps a DatabaseHelper so presence rows can be read as an Observable.
 */
package app.presence;

import app.alerts.DatabaseHelper;
import app.alerts.Presence;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class PresenceRepository {
    public final DatabaseHelper dao;

    public PresenceRepository(DatabaseHelper databaseHelper) {
        this.dao = databaseHelper;
    }

    /**
     * Emits every stored presence row once, read when subscribed.
     */
    public Observable<List<Presence>> queryList() {
        // fromCallable defers the query to subscription time and runs it again on each
        // subscription or retry. A database exception becomes onError.
        return Observable.fromCallable(() -> dao.getDao(Presence.class).queryForAll());
    }
}
