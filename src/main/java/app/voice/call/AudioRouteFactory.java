package app.voice.call;

import android.content.Context;
import app.log.Logger2;

/**
 * Builds a new BluetoothStateReceiver from a Context, an AudioConnection and a Logger2 on every get call.
 */
public final class AudioRouteFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AudioConnection> sessionProvider;

  public final javax.inject.Provider<Logger2> clockProvider;

  public AudioRouteFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AudioConnection> sessionProvider, javax.inject.Provider<Logger2> clockProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    AudioConnection audioConnection = sessionProvider.get();
    Logger2 logger = clockProvider.get();
    // Keep the argument order in step with the BluetoothStateReceiver constructor.
    return new BluetoothStateReceiver(context, audioConnection, logger);
  }
}
