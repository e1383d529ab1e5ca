package app.conversation.settings;

import app.engage.query.ServiceConfig;
import app.log.Logger2;
import app.settings2.SettingsProcessor;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.MaybeSubject;

/**
 * Loads the service settings from the server in the background at login and applies them; the
 * request in flight is held so that a new login can drop it.
 */
public class RemoteSettingsLoader {
    public final xmpp.reconnect.t0 connection;
    public final SettingsProcessor processor;
    public final Logger2 log;
    public Disposable disposable = Disposable.empty();
    /** The latest load's config once applied (empty when the server gave none), which the login waits for. */
    public MaybeSubject<ServiceConfig> loaded = MaybeSubject.create();

    public RemoteSettingsLoader(xmpp.reconnect.t0 connection, SettingsProcessor processor, Logger2 log) {
        this.connection = connection;
        this.processor = processor;
        this.log = log;
    }
}
