/*
 * Holds four providers, for a SignalingConnection, a MediaClient, a LogContext and Dependencies,
 * and rejects any null one at construction. It keeps the providers themselves and calls none of
 * them.
 */
package app.webrtc.session;

import app.util.Dependencies;
import app.signaling.connection.SignalingConnection;

public final class CallFlowFactory {
  public final javax.inject.Provider<SignalingConnection> signalingProvider;

  public final javax.inject.Provider<MediaClient> callProvider;

  public final javax.inject.Provider<LogContext> routeProvider;

  public final javax.inject.Provider<Dependencies> settingsProvider;

  public CallFlowFactory(javax.inject.Provider<SignalingConnection> signalingProvider,
      javax.inject.Provider<MediaClient> callProvider, javax.inject.Provider<LogContext> routeProvider,
      javax.inject.Provider<Dependencies> settingsProvider) {
    // Each check reports the 1-based parameter position, so a null settingsProvider fails with
    // index 4; the checks run in order, so the first null argument is the one reported.
    this.signalingProvider = checkNotNullProvider(signalingProvider,1);
    this.callProvider = checkNotNullProvider(callProvider,2);
    this.routeProvider = checkNotNullProvider(routeProvider,3);
    this.settingsProvider = checkNotNullProvider(settingsProvider,4);
  }

  /** Throws when a required factory argument is null; the index is 1-based. */
  public static <T> T checkNotNullProvider(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
