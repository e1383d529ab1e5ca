/*
 * Dagger factory that builds a new GenieWaveformController on each get(). It draws one value from
 * each of five providers, SignalDispatcher, StartAudioSignalProcessor, GenieSession,
 * WebRtcCoreHolder and WaveformRandomHolder, all at call time and not at construction.
 */
package app.call.presenter.factory;

import app.call.incoming2.SignalDispatcher;
import app.voice.call3.GenieSession;
import app.webrtc.session.WebRtcCoreHolder;

import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallPresenterFactory implements Factory {
    public final Provider<SignalDispatcher> presenterProvider;
    public final Provider<StartAudioSignalProcessor> processorProvider;
    public final Provider<GenieSession> signalProvider;
    public final Provider<WebRtcCoreHolder> managerProvider;
    public final Provider<WaveformRandomHolder> presenterHolderProvider;

    public CallPresenterFactory(Provider<SignalDispatcher> presenterProvider, Provider<StartAudioSignalProcessor> processorProvider, Provider<GenieSession> signalProvider, Provider<WebRtcCoreHolder> managerProvider, Provider<WaveformRandomHolder> presenterHolderProvider) {
        this.presenterProvider = presenterProvider;
        this.processorProvider = processorProvider;
        this.signalProvider = signalProvider;
        this.managerProvider = managerProvider;
        this.presenterHolderProvider = presenterHolderProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Every provider is asked again on each call, so a scoped binding hands back its shared
        // instance and an unscoped one yields a fresh object for this controller. The argument
        // order must match the GenieWaveformController constructor.
        return new GenieWaveformController(this.presenterProvider.get(), this.processorProvider.get(), this.signalProvider.get(), this.managerProvider.get(), this.presenterHolderProvider.get());
    }
}
