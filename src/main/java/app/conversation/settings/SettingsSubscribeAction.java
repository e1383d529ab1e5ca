package app.conversation.settings;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import app.engage.query.ServiceConfig;

/**
 * Run when the settings load ends, however it ends: the loader no longer holds a request in flight,
 * and the load's result ends (empty when no settings came).
 */
public final class SettingsSubscribeAction implements Action {
    public final RemoteSettingsLoader loader;
    /** The result of this load, made with it before its request goes out. */
    public final MaybeSubject<ServiceConfig> loaded = MaybeSubject.create();

    public SettingsSubscribeAction(RemoteSettingsLoader loader) {
        this.loader = loader;
        loader.loaded = loaded;
    }

    @Override
    public void run() {
        loader.log.debug("RemoteSettingsLoader", "Settings load finished");
        loader.disposable = Disposable.empty();
        loaded.onComplete();
    }
}
