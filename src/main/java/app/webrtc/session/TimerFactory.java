package app.webrtc.session;

import app.log.Logger2;

/**
 * Builds a new VideoCallState on every get call from a MediaSessionManager and a Logger2.
 */
public final class TimerFactory implements n1.a.c {
  public final r1.a.a<MediaSessionManager> resourcesProvider;

  public final r1.a.a<Logger2> clockProvider;

  public TimerFactory(r1.a.a<MediaSessionManager> resourcesProvider,
      r1.a.a<Logger2> clockProvider) {
    this.resourcesProvider = resourcesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    MediaSessionManager sessionManager = resourcesProvider.get();
    Logger2 logger = clockProvider.get();
    return new VideoCallState(sessionManager, logger);
  }
}
