package app.webrtc.session;

import android.media.AudioManager;
import app.voice.call.AudioConnection;

/**
 * Builds a new PeerConnectionManager on every get call from five providers.
 */
public final class AudioPresenterFactory implements n1.a.c {
  public final r1.a.a<AudioManager> audioManagerProvider;

  public final r1.a.a<WebRtcFactory> webRtcFactoryProvider;

  public final r1.a.a<CameraSelector> cameraSelectorProvider;

  public final r1.a.a<AudioConnection> audioConnectionProvider;

  public final r1.a.a<LogContext> routeProvider;

  public AudioPresenterFactory(r1.a.a<AudioManager> audioManagerProvider,
      r1.a.a<WebRtcFactory> webRtcFactoryProvider,
      r1.a.a<CameraSelector> cameraSelectorProvider,
      r1.a.a<AudioConnection> audioConnectionProvider, r1.a.a<LogContext> routeProvider) {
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
    // LogContext comes from routeProvider.
    LogContext logContext = routeProvider.get();
    // Keep the argument order in step with the PeerConnectionManager constructor.
    return new PeerConnectionManager(manager, webRtcFactory, cameraSelector, audioConnection, logContext);
  }
}
