package app.voice.call;

import android.content.Context;
import android.media.AudioManager;
import app.log.Logger2;

/**
 * Builds a new AudioController on every get call; the AudioManager is supplied separately and not
 * looked up from the Context.
 */
public final class AudioControllerFactory implements n1.a.c {
  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<Logger2> clockProvider;

  public final r1.a.a<AudioManager> audioManagerProvider;

  public AudioControllerFactory(r1.a.a<Context> contextProvider, r1.a.a<Logger2> clockProvider,
      r1.a.a<AudioManager> audioManagerProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Logger2 logger = clockProvider.get();
    AudioManager manager = audioManagerProvider.get();
    // Keep the argument order in step with the AudioController constructor.
    return new AudioController(context, logger, manager);
  }
}
