package app.notification.alert;

import app.alert.service.AlertParameterReader;
import app.conversation.cursor.NotificationFilter;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NewAlertNotificationIfAble instances.
 */
public final class PresenterFactory implements c {

    public final a<AlertParameterReader> alertParameterReaderProvider;
    public final a<NotificationFilter> notificationFilterProvider;
    public final a<VoiceCurrentCallList> voiceCurrentCallListProvider;
    public final a<Logger2> loggerProvider;

    public PresenterFactory(a<AlertParameterReader> aVar, a<NotificationFilter> aVar2, a<VoiceCurrentCallList> aVar3, a<Logger2> aVar4) {
        this.alertParameterReaderProvider = aVar;
        this.notificationFilterProvider = aVar2;
        this.voiceCurrentCallListProvider = aVar3;
        this.loggerProvider = aVar4;
    }

    @Override
    public Object get() {
        // A new instance is created per call. NotificationFilter comes from ChannelFactory and is
        // passed second.
        return new NewAlertNotificationIfAble(this.alertParameterReaderProvider.get(), this.notificationFilterProvider.get(), this.voiceCurrentCallListProvider.get(), this.loggerProvider.get());
    }
}
