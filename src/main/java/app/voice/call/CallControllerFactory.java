/*
 * Builds a new AccessoriesManager on every get call from a ConnectionStateSource, a Logger2, a
 * HeadsetReceiver and a BluetoothStateReceiver, each fetched from its provider during that call.
 */
package app.voice.call;

import app.connectivity.ConnectionStateSource;
import app.log.Logger2;

public final class CallControllerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ConnectionStateSource> audioProvider;

  public final javax.inject.Provider<Logger2> callProvider;

  /**
   * stateProvider supplies the HeadsetReceiver, which PhoneStateFactory in this program builds
   * from a Context, an AudioConnection and the call list.
   */
  public final javax.inject.Provider<HeadsetReceiver> stateProvider;

  public final javax.inject.Provider<BluetoothStateReceiver> sessionProvider;

  public CallControllerFactory(javax.inject.Provider<ConnectionStateSource> audioProvider,
      javax.inject.Provider<Logger2> callProvider, javax.inject.Provider<HeadsetReceiver> stateProvider,
      javax.inject.Provider<BluetoothStateReceiver> sessionProvider) {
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
    BluetoothStateReceiver audioRouter = sessionProvider.get();
    // Arguments are passed in the same order the providers were read above.
    return new AccessoriesManager(connectionStateSource, logger, headsetReceiver, audioRouter);
  }
}
