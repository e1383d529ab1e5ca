/*
 * Builds NewMessageNotifier, a type separate from NewMessageNotifier2. Its inputs are an audio
 * player, a NewMessageNotificationContext, a message session resolver, a vibration manager and the
 * current call list. The providers are stored at construction and resolved together in get().
 */
package app.notification.alert;

import app.audio.CapAudioPlayer;
import app.conversation.MessageSessionResolver;
import app.voice.call3.VoiceCurrentCallList;
import app.vibration.VibrationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory {
    public final Provider<CapAudioPlayer> capAudioPlayerProvider;
    /**
     * This provider yields NewMessageNotificationContext, the type that HandlerFactory builds from
     * visible-conversation, settings, filter, call and status inputs.
     */
    public final Provider<NewMessageNotificationContext> newMessageNotificationContextProvider;
    public final Provider<MessageSessionResolver> messageSessionResolverProvider;
    public final Provider<VibrationManager> vibrationManagerProvider;
    public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;

    public ControllerFactory(Provider<CapAudioPlayer> aVar, Provider<NewMessageNotificationContext> aVar2, Provider<MessageSessionResolver> aVar3, Provider<VibrationManager> aVar4, Provider<VoiceCurrentCallList> aVar5) {
        this.capAudioPlayerProvider = aVar;
        this.newMessageNotificationContextProvider = aVar2;
        this.messageSessionResolverProvider = aVar3;
        this.vibrationManagerProvider = aVar4;
        this.voiceCurrentCallListProvider = aVar5;
    }

    @Override
    public Object get() {
        // Each call constructs a new NewMessageNotifier, with the arguments in the same order as
        // the fields.
        return new NewMessageNotifier(this.capAudioPlayerProvider.get(), this.newMessageNotificationContextProvider.get(), this.messageSessionResolverProvider.get(), this.vibrationManagerProvider.get(), this.voiceCurrentCallListProvider.get());
    }
}
