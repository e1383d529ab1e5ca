/*
 * Dagger factory that builds a new PanicBroadcastReceiver on each get call. It resolves eighteen
 * providers covering call state, signaling, clock, settings, broadcasts, notifications, audio,
 * contacts, network, vibration, analytics, volume, logging, touch failure signal processing, panic
 * call retry handling and the signaling connection. The providers are only stored at construction
 * and resolved in get, so the receiver's dependencies are looked up when it is created, not when
 * this factory is.
 */
package app.voice.call3;

import app.audio.CapAudioPlayer;
import app.audio.VolumeManager;
import app.call.ClockProvider;
import app.call.incoming2.SignalingCoreManager;
import app.contact.cache.LocalContactService;
import app.device.config.EngageBroadcastManager;
import app.device.notify.NotificationSender;
import app.directory2.CallController;
import app.log.Logger2;
import app.network.NetworkService;
import app.settings.SettingsStore;
import app.signaling.connection.SignalingConnection;
import app.storage.NotificationBuilder;
import app.ui.Analytics;
import app.vibration.VibrationManager;

import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PanicBroadcastReceiverFactory implements Factory {
  public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;

  public final Provider<CallController> callControllerProvider;

  public final Provider<SignalingCoreManager> signalingCoreManagerProvider;

  /**
   * Named clockSourceProvider, but it supplies a ClockProvider instance.
   */
  public final Provider<ClockProvider> clockSourceProvider;

  public final Provider<SettingsStore> settingsStoreProvider;

  public final Provider<EngageBroadcastManager> engageBroadcastManagerProvider;

  public final Provider<NotificationBuilder> notificationBuilderProvider;

  public final Provider<NotificationSender> notificationSenderProvider;

  public final Provider<CapAudioPlayer> capAudioPlayerProvider;

  public final Provider<LocalContactService> localContactServiceProvider;

  public final Provider<NetworkService> networkServiceProvider;

  public final Provider<VibrationManager> vibrationManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<VolumeManager> volumeManagerProvider;

  public final Provider<Logger2> loggerProvider;

  public final Provider<TouchFailureSignalProcessor> touchFailureSignalProcessorProvider;

  public final Provider<PanicCallRetryHandler> panicCallRetryHandlerProvider;

  public final Provider<SignalingConnection> signalingConnectionProvider;

  /**
   * Storing providers instead of values means nothing is created until get runs.
   */
  public PanicBroadcastReceiverFactory(
      Provider<VoiceCurrentCallList> voiceCurrentCallListProvider,
      Provider<CallController> callControllerProvider,
      Provider<SignalingCoreManager> signalingCoreManagerProvider,
      Provider<ClockProvider> clockSourceProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<EngageBroadcastManager> engageBroadcastManagerProvider,
      Provider<NotificationBuilder> notificationBuilderProvider,
      Provider<NotificationSender> notificationSenderProvider,
      Provider<CapAudioPlayer> capAudioPlayerProvider,
      Provider<LocalContactService> localContactServiceProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<VibrationManager> vibrationManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<VolumeManager> volumeManagerProvider,
      Provider<Logger2> loggerProvider,
      Provider<TouchFailureSignalProcessor> touchFailureSignalProcessorProvider,
      Provider<PanicCallRetryHandler> panicCallRetryHandlerProvider,
      Provider<SignalingConnection> signalingConnectionProvider) {
    this.voiceCurrentCallListProvider = voiceCurrentCallListProvider;
    this.callControllerProvider = callControllerProvider;
    this.signalingCoreManagerProvider = signalingCoreManagerProvider;
    this.clockSourceProvider = clockSourceProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.engageBroadcastManagerProvider = engageBroadcastManagerProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
    this.notificationSenderProvider = notificationSenderProvider;
    this.capAudioPlayerProvider = capAudioPlayerProvider;
    this.localContactServiceProvider = localContactServiceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.vibrationManagerProvider = vibrationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.volumeManagerProvider = volumeManagerProvider;
    this.loggerProvider = loggerProvider;
    this.touchFailureSignalProcessorProvider = touchFailureSignalProcessorProvider;
    this.panicCallRetryHandlerProvider = panicCallRetryHandlerProvider;
    this.signalingConnectionProvider = signalingConnectionProvider;
  }

  @Override
  public Object get() {
    // Every provider is resolved on each call in constructor parameter order. If one throws, no
    // receiver is built and the exception reaches the caller of get. Whether two receivers share a
    // dependency depends only on that provider's scope.
    return new PanicBroadcastReceiver(
        voiceCurrentCallListProvider.get(),
        callControllerProvider.get(),
        signalingCoreManagerProvider.get(),
        clockSourceProvider.get(),
        settingsStoreProvider.get(),
        engageBroadcastManagerProvider.get(),
        notificationBuilderProvider.get(),
        notificationSenderProvider.get(),
        capAudioPlayerProvider.get(),
        localContactServiceProvider.get(),
        networkServiceProvider.get(),
        vibrationManagerProvider.get(),
        analyticsProvider.get(),
        volumeManagerProvider.get(),
        loggerProvider.get(),
        touchFailureSignalProcessorProvider.get(),
        panicCallRetryHandlerProvider.get(),
        signalingConnectionProvider.get());
  }
}
