/*
 * Creates a fresh CallFlowFactory on every get call and hands it the four providers themselves,
 * not values fetched from them. None of the four providers is called here.
 */
package app.webrtc.session;

import app.util.Dependencies;
import app.signaling.connection.SignalingConnection;

public final class CallFlowProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<SignalingConnection> signalingProvider;

  public final javax.inject.Provider<MediaClient> callProvider;

  public final javax.inject.Provider<LogContext> routeProvider;

  public final javax.inject.Provider<Dependencies> settingsProvider;

  public CallFlowProvider(javax.inject.Provider<SignalingConnection> signalingProvider,
      javax.inject.Provider<MediaClient> callProvider, javax.inject.Provider<LogContext> routeProvider,
      javax.inject.Provider<Dependencies> settingsProvider) {
    this.signalingProvider = signalingProvider;
    this.callProvider = callProvider;
    this.routeProvider = routeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    // If any of the four fields is null, the CallFlowFactory constructor throws a
    // NullPointerException that gives that argument's position.
    return new CallFlowFactory(signalingProvider, callProvider, routeProvider, settingsProvider);
  }
}
