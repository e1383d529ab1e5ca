package app.conversation.settings;

import app.log.Logger2;
import app.settings2.SettingsProcessor;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Loads the service settings from the server in the background at login and applies them; the
 * request in flight is held so that a new login can drop it.
 */
public class RemoteSettingsLoader {
    public final xmpp.reconnect.t0 connection;
    public final SettingsProcessor processor;
    public final Logger2 log;
    public Disposable disposable = Disposable.empty();

    public RemoteSettingsLoader(xmpp.reconnect.t0 connection, SettingsProcessor processor, Logger2 log) {
        this.connection = connection;
        this.processor = processor;
        this.log = log;
    }
}
