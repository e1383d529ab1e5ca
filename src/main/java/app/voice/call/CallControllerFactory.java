package app.voice.call;

import app.connectivity.ConnectionStateSource;
import app.log.Logger2;

/**
 * Builds a new AccessoriesManager on every get call; the field names do not match the types they
 * supply.
 */
public final class CallControllerFactory implements n1.a.c {
  public final r1.a.a<ConnectionStateSource> audioProvider;

  public final r1.a.a<Logger2> callProvider;

  public final r1.a.a<HeadsetReceiver> stateProvider;

  public final r1.a.a<AudioRouter> sessionProvider;

  public CallControllerFactory(r1.a.a<ConnectionStateSource> audioProvider,
      r1.a.a<Logger2> callProvider, r1.a.a<HeadsetReceiver> stateProvider,
      r1.a.a<AudioRouter> sessionProvider) {
    this.audioProvider = audioProvider;
    this.callProvider = callProvider;
    this.stateProvider = stateProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    ConnectionStateSource connectionStateSource = audioProvider.get();
    Logger2 logger = callProvider.get();
    HeadsetReceiver headsetReceiver = stateProvider.get();
    AudioRouter audioRouter = sessionProvider.get();
    // Keep the argument order in step with the AccessoriesManager constructor.
    return new AccessoriesManager(connectionStateSource, logger, headsetReceiver, audioRouter);
  }
}
