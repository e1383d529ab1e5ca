package app.notification.alert;

import app.audio.CapAudioPlayer;
import app.conversation.MessageSessionResolver;
import app.voice.call3.VoiceCurrentCallList;
import app.vibration.VibrationManager;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NewMessageNotifier instances.
 */
public final class ControllerFactory implements c {
    public final a<CapAudioPlayer> capAudioPlayerProvider;
    /**
     * The notification context is built by HandlerFactory, so this object sits above that one in
     * the dependency chain.
     */
    public final a<NewMessageNotificationContext> newMessageNotificationContextProvider;
    public final a<MessageSessionResolver> messageSessionResolverProvider;
    public final a<VibrationManager> vibrationManagerProvider;
    public final a<VoiceCurrentCallList> voiceCurrentCallListProvider;

    public ControllerFactory(a<CapAudioPlayer> aVar, a<NewMessageNotificationContext> aVar2, a<MessageSessionResolver> aVar3, a<VibrationManager> aVar4, a<VoiceCurrentCallList> aVar5) {
        this.capAudioPlayerProvider = aVar;
        this.newMessageNotificationContextProvider = aVar2;
        this.messageSessionResolverProvider = aVar3;
        this.vibrationManagerProvider = aVar4;
        this.voiceCurrentCallListProvider = aVar5;
    }

    @Override
    public Object get() {
        // The argument order is audio player, context, session resolver, vibration, then call
        // list.
        return new NewMessageNotifier(this.capAudioPlayerProvider.get(), this.newMessageNotificationContextProvider.get(), this.messageSessionResolverProvider.get(), this.vibrationManagerProvider.get(), this.voiceCurrentCallListProvider.get());
    }
}
