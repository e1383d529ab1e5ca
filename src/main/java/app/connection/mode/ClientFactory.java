/*
 * Builds a CallListModeManager from a Logger2 and the VoiceCurrentCallList, which is held in the
 * field named networkInfo. Each get() call creates a new manager, one of the types
 * SessionManagerFactory requests.
 */
package app.connection.mode;

import dagger.internal.Factory;
import javax.inject.Provider;


import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

public final class ClientFactory implements Factory {
    public ClientFactory(Provider<Logger2> preferences, Provider<VoiceCurrentCallList> networkInfo) {
        this.preferences = preferences;
        this.networkInfo = networkInfo;
    }

    public final Provider<Logger2> preferences;
    public final Provider<VoiceCurrentCallList> networkInfo;

    @Override
    public Object get() {
        Logger2 logger2 = this.preferences.get();
        VoiceCurrentCallList voiceCurrentCallList = this.networkInfo.get();
        return new CallListModeManager(logger2, voiceCurrentCallList);
    }
}
