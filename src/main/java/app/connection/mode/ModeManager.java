package app.connection.mode;

import io.reactivex.rxjava3.core.Observable;

/**
 * One source of connection-mode changes (app lifecycle, calls, the XMPP session) that the
 * ConnectionModeManager combines; disabled when connection management stops.
 */
public interface ModeManager {
    /** Starts following this manager's source. */
    void enable();

    /** Whether this source needs the live connection, starting with its current need. */
    Observable<Boolean> observeConnectionRequired();

    void disable();
}
