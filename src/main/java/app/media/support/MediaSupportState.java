/*
 * Holds two shared Boolean streams, one for the supportMedia setting and one for supportAcks. Each
 * is parsed and mapped from the settings store, with the subscription made on the io scheduler.
 * Each starts with false, so subscribers see false until the setting first arrives. Each replays
 * its latest value to every new subscriber.
 */
package app.media.support;

import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.settings.BooleanParseMapper;
import app.settings.DefaultFalseBooleanMapperB;
import app.settings.DefaultFalseBooleanMapperF;
import app.settings.SettingsStore;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

public class MediaSupportState {
    public final Logger2 logger;
    public final XmppServiceConnection dispatcher;

    public final ConnectableObservable<Boolean> acksSupported;
    public final ConnectableObservable<Boolean> mediaSupported;

    public MediaSupportState(Logger2 logger, XmppServiceConnection dispatcher, SettingsStore settings) {
        this.logger = logger;
        this.dispatcher = dispatcher;

        mediaSupported = settings.observeSetting("supportMedia")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperB.INSTANCE)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .startWithItem(false)
                .replay(1);
        // Connecting here starts the settings subscription at construction, so replay(1) already
        // holds the newest value for subscribers that arrive later.
        mediaSupported.connect();

        acksSupported = settings.observeSetting("supportAcks")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperF.INSTANCE)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .startWithItem(false)
                .replay(1);
        acksSupported.connect();
    }
}
