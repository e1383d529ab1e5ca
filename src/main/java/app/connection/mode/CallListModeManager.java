package app.connection.mode;

import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import io.reactivex.rxjava3.core.Observable;

/** Keeps the connection up while the app has a call (cellular calls do not count). */
public class CallListModeManager extends SourceModeManager {
    private final VoiceCurrentCallList callList;

    public CallListModeManager(Logger2 logger, VoiceCurrentCallList callList) {
        super(logger, "CallListModeManager");
        this.callList = callList;
    }

    @Override
    protected Observable<Boolean> source() {
        return callList.observeNonCellularPresence();
    }
}
