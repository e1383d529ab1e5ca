/*
 * Builds a new CurrentCallTracker on each get() from the current call list, the voice session
 * tracker and a CallTimerFactory, resolving the three providers in that order.
 */
package app.call.inprogress;

import app.voice.call3.VoiceCurrentCallList;
import app.voice.call3.VoiceSessionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentCallTrackerProvider implements Factory {
    public final Provider<VoiceCurrentCallList> callListProvider;
    public final Provider<VoiceSessionTracker> sessionTrackerProvider;
    public final Provider<CallTimerFactory> timerFactoryProvider;

    public CurrentCallTrackerProvider(Provider<VoiceCurrentCallList> callListProvider, Provider<VoiceSessionTracker> sessionTrackerProvider, Provider<CallTimerFactory> timerFactoryProvider) {
        this.callListProvider = callListProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
        this.timerFactoryProvider = timerFactoryProvider;
    }

    @Override
    public Object get() {
        VoiceCurrentCallList voiceCurrentCallList = this.callListProvider.get();
        VoiceSessionTracker voiceSessionTracker = this.sessionTrackerProvider.get();
        CallTimerFactory callTimerFactory = this.timerFactoryProvider.get();
        // CallTimerFactoryProvider yields the CallTimerFactory type needed here, making a new one
        // per get().
        return new CurrentCallTracker(voiceCurrentCallList, voiceSessionTracker, callTimerFactory);
    }
}
