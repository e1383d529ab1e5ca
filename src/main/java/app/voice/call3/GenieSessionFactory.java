/*
 * Dagger factory that builds a new GenieSession on each get call. Its inputs are the signaling
 * core manager, signal dispatcher, current call list, signaling connection and logger. Each
 * provider is resolved once per session, in constructor order.
 */
package app.voice.call3;

import app.call.incoming2.SignalDispatcher;
import app.call.incoming2.SignalingCoreManager;
import app.log.Logger2;
import app.signaling.connection.SignalingConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenieSessionFactory implements Factory {
  public final Provider<SignalingCoreManager> signalingCoreManagerProvider;

  public final Provider<SignalDispatcher> signalDispatcherProvider;

  public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;

  public final Provider<SignalingConnection> signalingConnectionProvider;

  public final Provider<Logger2> loggerProvider;

  public GenieSessionFactory(
      Provider<SignalingCoreManager> signalingCoreManagerProvider,
      Provider<SignalDispatcher> signalDispatcherProvider,
      Provider<VoiceCurrentCallList> voiceCurrentCallListProvider,
      Provider<SignalingConnection> signalingConnectionProvider,
      Provider<Logger2> loggerProvider) {
    this.signalingCoreManagerProvider = signalingCoreManagerProvider;
    this.signalDispatcherProvider = signalDispatcherProvider;
    this.voiceCurrentCallListProvider = voiceCurrentCallListProvider;
    this.signalingConnectionProvider = signalingConnectionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Sharing of the call list or connection between sessions depends on how those providers are
    // scoped, since this factory caches nothing.
    return new GenieSession(
        signalingCoreManagerProvider.get(),
        signalDispatcherProvider.get(),
        voiceCurrentCallListProvider.get(),
        signalingConnectionProvider.get(),
        loggerProvider.get());
  }
}
