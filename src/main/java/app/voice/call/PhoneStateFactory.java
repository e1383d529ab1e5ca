/*
 * Builds a new HeadsetReceiver on every get call from a Context, an AudioConnection and the
 * current call list. CallControllerFactory takes a HeadsetReceiver provider, so this receiver ends
 * up in the AccessoriesManager.
 */
package app.voice.call;

import android.content.Context;
import app.voice.call3.VoiceCurrentCallList;

public final class PhoneStateFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  /**
   * sessionProvider supplies the AudioConnection type that CallSessionFactory constructs.
   */
  public final javax.inject.Provider<AudioConnection> sessionProvider;

  public final javax.inject.Provider<VoiceCurrentCallList> handlerProvider;

  public PhoneStateFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AudioConnection> sessionProvider,
      javax.inject.Provider<VoiceCurrentCallList> handlerProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    AudioConnection audioConnection = sessionProvider.get();
    VoiceCurrentCallList callList = handlerProvider.get();
    return new HeadsetReceiver(context, audioConnection, callList);
  }
}
