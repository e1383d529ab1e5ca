package app.voice.call;

import android.content.Context;
import app.voice.call3.VoiceCurrentCallList;

/**
 * Builds a new HeadsetReceiver on every get call from a Context, an AudioConnection and the
 * current call list.
 */
public final class PhoneStateFactory implements n1.a.c {
  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<AudioConnection> sessionProvider;

  public final r1.a.a<VoiceCurrentCallList> handlerProvider;

  public PhoneStateFactory(r1.a.a<Context> contextProvider,
      r1.a.a<AudioConnection> sessionProvider,
      r1.a.a<VoiceCurrentCallList> handlerProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    AudioConnection audioConnection = sessionProvider.get();
    VoiceCurrentCallList callList = handlerProvider.get();
    // Keep the argument order in step with the HeadsetReceiver constructor.
    return new HeadsetReceiver(context, audioConnection, callList);
  }
}
