/*
 * Builds a new ScreenOffLock on every get call from the current call list, the platform
 * PowerManager and a Logger2. The PowerManager comes from its own provider instead of being looked
 * up from a Context here.
 */
package app.voice.call;

import android.os.PowerManager;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

public final class PowerStateFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<VoiceCurrentCallList> handlerProvider;

  /**
   * The PowerManager is passed straight through; this class never calls it.
   */
  public final javax.inject.Provider<PowerManager> powerManagerProvider;

  public final javax.inject.Provider<Logger2> clockProvider;

  public PowerStateFactory(javax.inject.Provider<VoiceCurrentCallList> handlerProvider,
      javax.inject.Provider<PowerManager> powerManagerProvider, javax.inject.Provider<Logger2> clockProvider) {
    this.handlerProvider = handlerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    VoiceCurrentCallList callList = handlerProvider.get();
    PowerManager manager = powerManagerProvider.get();
    Logger2 logger = clockProvider.get();
    return new ScreenOffLock(callList, manager, logger);
  }
}
