package app.media.support;

import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.settings.BooleanParseMapper;
import app.settings.DefaultFalseBooleanMapperB;
import app.settings.DefaultFalseBooleanMapperF;
import app.settings.SettingsStore;

import io.reactivex.rxjava3.core.Observable;
import q1.a.h.h.a;

/**
 * Holds the media and ack support flags read from settings, each replayed to late subscribers.
 */
public class MediaSupportState {
    public final Logger2 media;
    public final XmppServiceConnection dispatcher;

    public final a<Boolean> acksSupported;
    public final a<Boolean> mediaSupported;

    public MediaSupportState(Logger2 media, XmppServiceConnection dispatcher, SettingsStore settings) {
        this.media = media;
        this.dispatcher = dispatcher;

        // Parses the setting, defaults to false on errors, replays only the latest value.
        mediaSupported = settings.observeSetting("supportMedia")
                .R(BooleanParseMapper.instance)
                .R(DefaultFalseBooleanMapperB.instance)
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .U(s.P(false))
                .a0(1);
        // Connects at once so the setting is read before any subscriber arrives.
        mediaSupported.t0();

        // Same chain as media support, for the ack setting.
        acksSupported = settings.observeSetting("supportAcks")
                .R(BooleanParseMapper.instance)
                .R(DefaultFalseBooleanMapperF.instance)
                .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .U(s.P(false))
                .a0(1);
        acksSupported.t0();
    }
}
