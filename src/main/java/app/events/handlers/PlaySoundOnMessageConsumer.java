/*
 * Records whether message sounds should play: each lifecycle event writes "playSoundOnMessage" as
 * true for a BackgroundedEvent and false for any other event, so the flag follows the most recent
 * event.
 */
package app.events.handlers;

import app.lifecycle.BackgroundedEvent;
import app.lifecycle.LifecycleEvent;

import com.syvario.uc.core.app.CoreApplication;

public final class PlaySoundOnMessageConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final CoreApplication coreApplication;

    @Override
    public final void accept(Object obj) {
        this.coreApplication.preferences.putBoolean("playSoundOnMessage", ((LifecycleEvent) obj) instanceof BackgroundedEvent);
    }

    public PlaySoundOnMessageConsumer(CoreApplication coreApplication) {
        this.coreApplication = coreApplication;
    }
}
