/*
 * Assembles NewMessageNotificationContext from six inputs: the last visible conversation holder,
 * settings, a NotificationFilter, the current call list, a NotificationStatus and a logger. The
 * filter and the status are the types that ChannelFactory and NotificationCenterFactory build in
 * the cursor package. get() resolves the six providers and builds a new context on each call.
 */
package app.notification.alert;

import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.cursor.NotificationFilter;
import app.conversation.cursor.NotificationStatus;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory implements Factory {

    public final Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final Provider<SettingsStore> settingsProvider;
    /**
     * PresenterFactory also takes a NotificationFilter provider. Whether the two receive one
     * shared filter depends on the providers passed in, not on this class.
     */
    public final Provider<NotificationFilter> notificationFilterProvider;
    public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;
    public final Provider<NotificationStatus> notificationStatusProvider;
    public final Provider<Logger2> loggerProvider;

    public HandlerFactory(Provider<LastVisibleConversationHolder> aVar, Provider<SettingsStore> aVar2, Provider<NotificationFilter> aVar3, Provider<VoiceCurrentCallList> aVar4, Provider<NotificationStatus> aVar5, Provider<Logger2> aVar6) {
        this.lastVisibleConversationHolderProvider = aVar;
        this.settingsProvider = aVar2;
        this.notificationFilterProvider = aVar3;
        this.voiceCurrentCallListProvider = aVar4;
        this.notificationStatusProvider = aVar5;
        this.loggerProvider = aVar6;
    }

    @Override
    public Object get() {
        // The arguments follow the field order, starting with the last visible conversation
        // holder.
        return new NewMessageNotificationContext(this.lastVisibleConversationHolderProvider.get(), this.settingsProvider.get(), this.notificationFilterProvider.get(), this.voiceCurrentCallListProvider.get(), this.notificationStatusProvider.get(), this.loggerProvider.get());
    }
}
