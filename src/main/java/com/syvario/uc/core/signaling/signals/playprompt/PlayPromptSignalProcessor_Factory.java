/*
 * Builds PlayPromptSignalProcessor objects for Dagger from three stored providers: a Logger2, a
 * VoiceCurrentCallList and a SecondaryRingtonePlayer. The constructor and create only keep the
 * providers, and get() asks each one for a value and passes the three to newInstance.
 */
package com.syvario.uc.core.signaling.signals.playprompt;

import app.audio.SecondaryRingtonePlayer;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayPromptSignalProcessor_Factory implements Factory<PlayPromptSignalProcessor> {
  private final Provider<Logger2> logProvider;

  private final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;

  private final Provider<SecondaryRingtonePlayer> audioPlayerProvider;

  public PlayPromptSignalProcessor_Factory(Provider<Logger2> logProvider,
      Provider<VoiceCurrentCallList> voiceCurrentCallListProvider,
      Provider<SecondaryRingtonePlayer> audioPlayerProvider) {
    this.logProvider = logProvider;
    this.voiceCurrentCallListProvider = voiceCurrentCallListProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static PlayPromptSignalProcessor_Factory create(Provider<Logger2> logProvider,
      Provider<VoiceCurrentCallList> voiceCurrentCallListProvider,
      Provider<SecondaryRingtonePlayer> audioPlayerProvider) {
    return new PlayPromptSignalProcessor_Factory(logProvider, voiceCurrentCallListProvider, audioPlayerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a processor can be built without any
   * Provider. get() also goes through here, so the processor constructor has a single call site.
   */
  public static PlayPromptSignalProcessor newInstance(Logger2 log,
      VoiceCurrentCallList voiceCurrentCallList, SecondaryRingtonePlayer audioPlayer) {
    return new PlayPromptSignalProcessor(log, voiceCurrentCallList, audioPlayer);
  }

  @Override
  public PlayPromptSignalProcessor get() {
    return newInstance(logProvider.get(), voiceCurrentCallListProvider.get(), audioPlayerProvider.get());
  }
}
