package app.webrtc.session;

/**
 * Builds new SdpCapabilities from the supplied LogContext on every get call.
 */
public final class SessionStateFactory implements n1.a.c {
  public final r1.a.a<LogContext> routeProvider;

  public SessionStateFactory(r1.a.a<LogContext> routeProvider) {
    this.routeProvider = routeProvider;
  }

  @Override
  public Object get() {
    LogContext logContext = routeProvider.get();
    return new SdpCapabilities(logContext);
  }
}
