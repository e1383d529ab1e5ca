/*
 * Builds a new LogContext from FeatureFlags and a Logger2 on every get call. Many factories in
 * this package take a LogContext provider, so this object reaches most of the session types.
 */
package app.webrtc.session;

import app.device.FeatureFlags;
import app.log.Logger2;

public final class ConnectionHandlerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<FeatureFlags> connectionProvider;

  public final javax.inject.Provider<Logger2> clockProvider;

  public ConnectionHandlerFactory(javax.inject.Provider<FeatureFlags> connectionProvider,
      javax.inject.Provider<Logger2> clockProvider) {
    this.connectionProvider = connectionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    FeatureFlags featureFlags = connectionProvider.get();
    Logger2 logger = clockProvider.get();
    return new LogContext(featureFlags, logger);
  }
}
