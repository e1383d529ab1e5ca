package app.webrtc.session;

import app.device.FeatureFlags;
import app.log.Logger2;

/**
 * Builds a new LogContext from FeatureFlags and a Logger2 on every get call.
 */
public final class ConnectionHandlerFactory implements n1.a.c {
  public final r1.a.a<FeatureFlags> connectionProvider;

  public final r1.a.a<Logger2> clockProvider;

  public ConnectionHandlerFactory(r1.a.a<FeatureFlags> connectionProvider,
      r1.a.a<Logger2> clockProvider) {
    this.connectionProvider = connectionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    FeatureFlags featureFlags = connectionProvider.get();
    Logger2 logger = clockProvider.get();
    // Keep the argument order in step with the LogContext constructor.
    return new LogContext(featureFlags, logger);
  }
}
