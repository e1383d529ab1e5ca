/*
 * Builds a new VideoCallState from a MediaSessionManager and a Logger2 on every get call.
 * CallSessionFactory takes a VideoCallState provider, so this object reaches each AudioConnection
 * built there.
 */
package app.webrtc.session;

import app.log.Logger2;

public final class TimerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<MediaSessionManager> resourcesProvider;

  public final javax.inject.Provider<Logger2> clockProvider;

  public TimerFactory(javax.inject.Provider<MediaSessionManager> resourcesProvider,
      javax.inject.Provider<Logger2> clockProvider) {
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
