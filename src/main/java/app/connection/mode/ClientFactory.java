package app.connection.mode;

import r1.a.a;

import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

/**
 * Builds a CallListModeManager from the logger and the current-call list. The field names do not
 * describe these types.
 */
public final class ClientFactory implements n1.a.c {
    public ClientFactory(a<Logger2> preferences, a<VoiceCurrentCallList> networkInfo) {
        this.preferences = preferences;
        this.networkInfo = networkInfo;
    }

    public final a<Logger2> preferences;
    public final a<VoiceCurrentCallList> networkInfo;

    @Override
    public Object get() {
        Logger2 logger2 = this.preferences.get();
        VoiceCurrentCallList voiceCurrentCallList = this.networkInfo.get();
        return new CallListModeManager(logger2, voiceCurrentCallList);
    }
}
