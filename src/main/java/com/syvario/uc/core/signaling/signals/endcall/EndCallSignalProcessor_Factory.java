/*
 * Dagger factory that assembles an EndCallSignalProcessor from eleven collaborators covering media
 * sessions, the voice call list, ringing, the event bus, settings, audio, analytics, call
 * notification, navigation and conversations. The constructor and create() only store providers.
 * Each get() asks all eleven for a value and forwards them to newInstance(), which calls the
 * processor's constructor. Nothing is cached, so every get() returns a new processor, while
 * whether the collaborators are shared rests on the providers supplied.
 */
package com.syvario.uc.core.signaling.signals.endcall;

import app.ui.Analytics;
import app.voice.call.AudioConnection;
import app.call.incoming2.SignalingNavigationService;
import app.webrtc.session.MediaSessionManager;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.conversation.ConversationRepository;
import app.settings.SettingsStore;
import app.audio.Ringer;
import app.voice.call3.VoiceCurrentCallList;

import com.syvario.uc.core.signaling.signals.IncomingCallNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndCallSignalProcessor_Factory implements Factory<EndCallSignalProcessor> {
  /**
   * Supplies a MediaSessionManager despite the field name; its value is the processor's first
   * constructor argument.
   */
  private final Provider<MediaSessionManager> webRTCCoreManagerProvider;

  private final Provider<VoiceCurrentCallList> voiceCallListProvider;

  private final Provider<Logger2> logProvider;

  private final Provider<Ringer> ringerProvider;

  private final Provider<EventBusWrapper> eventBusWrapperProvider;

  /**
   * Supplies a SettingsStore despite the field name; its value is passed sixth.
   */
  private final Provider<SettingsStore> configurationRepositoryProvider;

  private final Provider<AudioConnection> audioConnectionProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * IncomingCallNotifier is the only dependency from this signaling package; the other ten come
   * from app packages.
   */
  private final Provider<IncomingCallNotifier> incomingCallNotifierProvider;

  private final Provider<SignalingNavigationService> signalingNavigationServiceProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  /**
   * Stores the eleven providers without calling them, so nothing is resolved until get(); this
   * parameter order is the one used by create(), get() and newInstance().
   */
  public EndCallSignalProcessor_Factory(Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider,
      Provider<Ringer> ringerProvider, Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<SettingsStore> configurationRepositoryProvider, Provider<AudioConnection> audioConnectionProvider,
      Provider<Analytics> analyticsProvider, Provider<IncomingCallNotifier> incomingCallNotifierProvider,
      Provider<SignalingNavigationService> signalingNavigationServiceProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.webRTCCoreManagerProvider = webRTCCoreManagerProvider;
    this.voiceCallListProvider = voiceCallListProvider;
    this.logProvider = logProvider;
    this.ringerProvider = ringerProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.audioConnectionProvider = audioConnectionProvider;
    this.analyticsProvider = analyticsProvider;
    this.incomingCallNotifierProvider = incomingCallNotifierProvider;
    this.signalingNavigationServiceProvider = signalingNavigationServiceProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public EndCallSignalProcessor get() {
    // Resolves all eleven providers left to right on every call; if any provider throws, no
    // processor is built and the exception reaches the caller.
    return newInstance(webRTCCoreManagerProvider.get(), voiceCallListProvider.get(), logProvider.get(), ringerProvider.get(), eventBusWrapperProvider.get(), configurationRepositoryProvider.get(), audioConnectionProvider.get(), analyticsProvider.get(), incomingCallNotifierProvider.get(), signalingNavigationServiceProvider.get(), conversationRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same eleven providers in the same order.
   */
  public static EndCallSignalProcessor_Factory create(Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider,
      Provider<Ringer> ringerProvider, Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<SettingsStore> configurationRepositoryProvider, Provider<AudioConnection> audioConnectionProvider,
      Provider<Analytics> analyticsProvider, Provider<IncomingCallNotifier> incomingCallNotifierProvider,
      Provider<SignalingNavigationService> signalingNavigationServiceProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new EndCallSignalProcessor_Factory(webRTCCoreManagerProvider, voiceCallListProvider, logProvider, ringerProvider, eventBusWrapperProvider, configurationRepositoryProvider, audioConnectionProvider, analyticsProvider, incomingCallNotifierProvider, signalingNavigationServiceProvider, conversationRepositoryProvider);
  }

  /**
   * Builds the processor from ready values, bypassing every provider; arguments pass straight
   * through in the order of the EndCallSignalProcessor constructor.
   */
  public static EndCallSignalProcessor newInstance(MediaSessionManager webRTCCoreManager,
      VoiceCurrentCallList voiceCallList, Logger2 log, Ringer ringer, EventBusWrapper eventBusWrapper,
      SettingsStore configurationRepository, AudioConnection audioConnection, Analytics analytics,
      IncomingCallNotifier incomingCallNotifier,
      SignalingNavigationService signalingNavigationService,
      ConversationRepository conversationRepository) {
    return new EndCallSignalProcessor(webRTCCoreManager, voiceCallList, log, ringer, eventBusWrapper, configurationRepository, audioConnection, analytics, incomingCallNotifier, signalingNavigationService, conversationRepository);
  }
}
