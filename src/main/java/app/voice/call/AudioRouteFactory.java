package app.voice.call;

import android.content.Context;
import app.log.Logger2;

/**
 * Builds a new AudioRouter from a Context, an AudioConnection and a Logger2 on every get call.
 */
public final class AudioRouteFactory implements n1.a.c {
  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<AudioConnection> sessionProvider;

  public final r1.a.a<Logger2> clockProvider;

  public AudioRouteFactory(r1.a.a<Context> contextProvider,
      r1.a.a<AudioConnection> sessionProvider, r1.a.a<Logger2> clockProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    AudioConnection audioConnection = sessionProvider.get();
    Logger2 logger = clockProvider.get();
    // Keep the argument order in step with the AudioRouter constructor.
    return new AudioRouter(context, audioConnection, logger);
  }
}
