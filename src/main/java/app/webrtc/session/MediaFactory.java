package app.webrtc.session;

/**
 * Wraps the supplied MediaSessionManager in a new WebRtcCoreHolder on every get call.
 */
public final class MediaFactory implements n1.a.c {
  public final r1.a.a<MediaSessionManager> resourcesProvider;

  public MediaFactory(r1.a.a<MediaSessionManager> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    MediaSessionManager sessionManager = resourcesProvider.get();
    return new WebRtcCoreHolder(sessionManager);
  }
}
