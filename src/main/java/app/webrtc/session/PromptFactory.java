package app.webrtc.session;

/**
 * Builds a new PortTracker from the supplied LogContext on every get call.
 */
public final class PromptFactory implements n1.a.c {
  public final r1.a.a<LogContext> routeProvider;

  public PromptFactory(r1.a.a<LogContext> routeProvider) {
    this.routeProvider = routeProvider;
  }

  @Override
  public Object get() {
    LogContext logContext = routeProvider.get();
    return new PortTracker(logContext);
  }
}
