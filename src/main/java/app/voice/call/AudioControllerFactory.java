package app.voice.call;

import android.content.Context;
import android.media.AudioManager;
import app.log.Logger2;

/**
 * Builds a new BluetoothScoReceiver on every get call; the AudioManager is supplied separately and not
 * looked up from the Context.
 */
public final class AudioControllerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<Logger2> clockProvider;

  public final javax.inject.Provider<AudioManager> audioManagerProvider;

  public AudioControllerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger2> clockProvider,
      javax.inject.Provider<AudioManager> audioManagerProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Logger2 logger = clockProvider.get();
    AudioManager manager = audioManagerProvider.get();
    // Keep the argument order in step with the BluetoothScoReceiver constructor.
    return new BluetoothScoReceiver(context, logger, manager);
  }
}
