package app.voice.call;

import android.os.PowerManager;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

/**
 * Builds a new ScreenOffLock on every get call from the current call list, a PowerManager and a
 * Logger2.
 */
public final class PowerStateFactory implements n1.a.c {
  public final r1.a.a<VoiceCurrentCallList> handlerProvider;

  public final r1.a.a<PowerManager> powerManagerProvider;

  public final r1.a.a<Logger2> clockProvider;

  public PowerStateFactory(r1.a.a<VoiceCurrentCallList> handlerProvider,
      r1.a.a<PowerManager> powerManagerProvider, r1.a.a<Logger2> clockProvider) {
    this.handlerProvider = handlerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    VoiceCurrentCallList callList = handlerProvider.get();
    PowerManager manager = powerManagerProvider.get();
    Logger2 logger = clockProvider.get();
    // Keep the argument order in step with the ScreenOffLock constructor.
    return new ScreenOffLock(callList, manager, logger);
  }
}
