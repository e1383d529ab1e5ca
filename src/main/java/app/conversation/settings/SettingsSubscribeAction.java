package app.conversation.settings;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

/**
 * Run when the settings load ends, however it ends: the loader no longer holds a request in flight.
 */
public final class SettingsSubscribeAction implements Action {
    public final RemoteSettingsLoader loader;

    public SettingsSubscribeAction(RemoteSettingsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.log.debug("RemoteSettingsLoader", "Settings load finished");
        loader.disposable = Disposable.empty();
    }
}
