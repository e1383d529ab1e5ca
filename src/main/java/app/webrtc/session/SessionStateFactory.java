/*
 * Builds a new SdpCapabilities from the LogContext supplied by routeProvider each time get is
 * called.
 */
package app.webrtc.session;

public final class SessionStateFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<LogContext> routeProvider;

  public SessionStateFactory(javax.inject.Provider<LogContext> routeProvider) {
    this.routeProvider = routeProvider;
  }

  @Override
  public Object get() {
    LogContext logContext = routeProvider.get();
    return new SdpCapabilities(logContext);
  }
}
