package app.notification.alert;

import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.cursor.NotificationFilter;
import app.conversation.cursor.NotificationStatus;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NewMessageNotificationContext instances.
 */
public final class HandlerFactory implements c {

    public final a<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final a<SettingsStore> settingsProvider;
    public final a<NotificationFilter> notificationFilterProvider;
    public final a<VoiceCurrentCallList> voiceCurrentCallListProvider;
    public final a<NotificationStatus> notificationStatusProvider;
    public final a<Logger2> loggerProvider;

    public HandlerFactory(a<LastVisibleConversationHolder> aVar, a<SettingsStore> aVar2, a<NotificationFilter> aVar3, a<VoiceCurrentCallList> aVar4, a<NotificationStatus> aVar5, a<Logger2> aVar6) {
        this.lastVisibleConversationHolderProvider = aVar;
        this.settingsProvider = aVar2;
        this.notificationFilterProvider = aVar3;
        this.voiceCurrentCallListProvider = aVar4;
        this.notificationStatusProvider = aVar5;
        this.loggerProvider = aVar6;
    }

    @Override
    public Object get() {
        // Six providers are resolved on each get() call. The filter and status come from
        // ChannelFactory and NotificationCenterFactory.
        return new NewMessageNotificationContext(this.lastVisibleConversationHolderProvider.get(), this.settingsProvider.get(), this.notificationFilterProvider.get(), this.voiceCurrentCallListProvider.get(), this.notificationStatusProvider.get(), this.loggerProvider.get());
    }
}
