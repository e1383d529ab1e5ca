/*
 * Builds a new PortTracker from the LogContext in routeProvider on each get call.
 */
package app.webrtc.session;

public final class PromptFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<LogContext> routeProvider;

  public PromptFactory(javax.inject.Provider<LogContext> routeProvider) {
    this.routeProvider = routeProvider;
  }

  @Override
  public Object get() {
    LogContext logContext = routeProvider.get();
    return new PortTracker(logContext);
  }
}
