/*
 * Builds a new PeerConnectionManager on every get call from the platform AudioManager, a
 * WebRtcFactory, a CameraSelector, an AudioConnection and a LogContext. In this package
 * ServiceFactory builds WebRtcFactory, SettingsFactory builds CameraSelector and
 * ConnectionHandlerFactory builds LogContext.
 */
package app.webrtc.session;

import android.media.AudioManager;
import app.voice.call.AudioConnection;

public final class AudioPresenterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<AudioManager> audioManagerProvider;

  public final javax.inject.Provider<WebRtcFactory> webRtcFactoryProvider;

  public final javax.inject.Provider<CameraSelector> cameraSelectorProvider;

  public final javax.inject.Provider<AudioConnection> audioConnectionProvider;

  /**
   * routeProvider supplies the LogContext, the dependency type that most factories in this package
   * take.
   */
  public final javax.inject.Provider<LogContext> routeProvider;

  public AudioPresenterFactory(javax.inject.Provider<AudioManager> audioManagerProvider,
      javax.inject.Provider<WebRtcFactory> webRtcFactoryProvider,
      javax.inject.Provider<CameraSelector> cameraSelectorProvider,
      javax.inject.Provider<AudioConnection> audioConnectionProvider, javax.inject.Provider<LogContext> routeProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.webRtcFactoryProvider = webRtcFactoryProvider;
    this.cameraSelectorProvider = cameraSelectorProvider;
    this.audioConnectionProvider = audioConnectionProvider;
    this.routeProvider = routeProvider;
  }

  @Override
  public Object get() {
    AudioManager manager = audioManagerProvider.get();
    WebRtcFactory webRtcFactory = webRtcFactoryProvider.get();
    CameraSelector cameraSelector = cameraSelectorProvider.get();
    AudioConnection audioConnection = audioConnectionProvider.get();
    LogContext logContext = routeProvider.get();
    // Arguments follow the read order above, one read per provider per call.
    return new PeerConnectionManager(manager, webRtcFactory, cameraSelector, audioConnection, logContext);
  }
}
