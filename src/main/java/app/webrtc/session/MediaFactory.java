/*
 * Wraps the MediaSessionManager from resourcesProvider in a new WebRtcCoreHolder each time get is
 * called.
 */
package app.webrtc.session;

public final class MediaFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<MediaSessionManager> resourcesProvider;

  public MediaFactory(javax.inject.Provider<MediaSessionManager> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    MediaSessionManager sessionManager = resourcesProvider.get();
    return new WebRtcCoreHolder(sessionManager);
  }
}
