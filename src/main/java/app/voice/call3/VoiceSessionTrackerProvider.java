/*
 * Dagger factory that builds a new VoiceSessionTracker around the call list its provider supplies
 * on every get call.
 */
package app.voice.call3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceSessionTrackerProvider implements Factory {
  public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;

  public VoiceSessionTrackerProvider(Provider<VoiceCurrentCallList> voiceCurrentCallListProvider) {
    this.voiceCurrentCallListProvider = voiceCurrentCallListProvider;
  }

  @Override
  public Object get() {
    return new VoiceSessionTracker(voiceCurrentCallListProvider.get());
  }
}
