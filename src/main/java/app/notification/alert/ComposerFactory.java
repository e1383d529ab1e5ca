package app.notification.alert;

import app.alert.service.AlertParameterReader;
import app.audio.CapAudioPlayer;
import app.audio.SecondaryRingtonePlayer;
import app.audio.VolumeManager;
import app.log.Logger2;
import app.vibration.VibrationManager;
import app.voice.call3.VoiceCurrentCallList;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds AlertNotifier instances.
 */
public final class ComposerFactory implements c {
    public final a<VibrationManager> vibrationManagerProvider;
    public final a<CapAudioPlayer> capAudioPlayerProvider;
    public final a<VolumeManager> volumeManagerProvider;
    public final a<AlertParameterReader> alertParameterReaderProvider;
    public final a<VoiceCurrentCallList> voiceCurrentCallListProvider;
    public final a<SecondaryRingtonePlayer> secondaryRingtonePlayerProvider;
    /**
     * AlertNotifier receives a NewAlertNotificationIfAble, which PresenterFactory in this package
     * builds.
     */
    public final a<NewAlertNotificationIfAble> newAlertNotificationIfAbleProvider;
    public final a<Logger2> loggerProvider;

    public ComposerFactory(a<VibrationManager> aVar, a<CapAudioPlayer> aVar2, a<VolumeManager> aVar3, a<AlertParameterReader> aVar4, a<VoiceCurrentCallList> aVar5, a<SecondaryRingtonePlayer> aVar6, a<NewAlertNotificationIfAble> aVar7, a<Logger2> aVar8) {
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
        // Eight providers are resolved on each get() call and passed in the constructor's order.
        // Any change to that signature must be reflected here.
        return new AlertNotifier(this.vibrationManagerProvider.get(), this.capAudioPlayerProvider.get(), this.volumeManagerProvider.get(), this.alertParameterReaderProvider.get(), this.voiceCurrentCallListProvider.get(), this.secondaryRingtonePlayerProvider.get(), this.newAlertNotificationIfAbleProvider.get(), this.loggerProvider.get());
    }
}
