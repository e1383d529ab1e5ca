/*
 * Builds AlertNotifier from eight providers: vibration, audio playback, volume, alert parameters,
 * the current call list, a secondary ringtone player, a NewAlertNotificationIfAble and a logger.
 * The constructor stores them. get() resolves every provider in field order and creates a new
 * AlertNotifier on each call.
 */
package app.notification.alert;

import app.alert.service.AlertParameterReader;
import app.audio.CapAudioPlayer;
import app.audio.SecondaryRingtonePlayer;
import app.audio.VolumeManager;
import app.log.Logger2;
import app.vibration.VibrationManager;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposerFactory implements Factory {
    public final Provider<VibrationManager> vibrationManagerProvider;
    public final Provider<CapAudioPlayer> capAudioPlayerProvider;
    public final Provider<VolumeManager> volumeManagerProvider;
    public final Provider<AlertParameterReader> alertParameterReaderProvider;
    public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;
    public final Provider<SecondaryRingtonePlayer> secondaryRingtonePlayerProvider;
    /**
     * NewAlertNotificationIfAble is the type PresenterFactory builds, so AlertNotifier also
     * depends on that type's own inputs: an alert parameter reader, a notification filter and the
     * call list.
     */
    public final Provider<NewAlertNotificationIfAble> newAlertNotificationIfAbleProvider;
    public final Provider<Logger2> loggerProvider;

    public ComposerFactory(Provider<VibrationManager> aVar, Provider<CapAudioPlayer> aVar2, Provider<VolumeManager> aVar3, Provider<AlertParameterReader> aVar4, Provider<VoiceCurrentCallList> aVar5, Provider<SecondaryRingtonePlayer> aVar6, Provider<NewAlertNotificationIfAble> aVar7, Provider<Logger2> aVar8) {
        this.vibrationManagerProvider = aVar;
        this.capAudioPlayerProvider = aVar2;
        this.volumeManagerProvider = aVar3;
        this.alertParameterReaderProvider = aVar4;
        this.voiceCurrentCallListProvider = aVar5;
        this.secondaryRingtonePlayerProvider = aVar6;
        this.newAlertNotificationIfAbleProvider = aVar7;
        this.loggerProvider = aVar8;
    }

    @Override
    public Object get() {
        // All eight values are obtained at this call. Because Factory is raw, consumers receive
        // Object and must cast it to AlertNotifier.
        return new AlertNotifier(this.vibrationManagerProvider.get(), this.capAudioPlayerProvider.get(), this.volumeManagerProvider.get(), this.alertParameterReaderProvider.get(), this.voiceCurrentCallListProvider.get(), this.secondaryRingtonePlayerProvider.get(), this.newAlertNotificationIfAbleProvider.get(), this.loggerProvider.get());
    }
}
