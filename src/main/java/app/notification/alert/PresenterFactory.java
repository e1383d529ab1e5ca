/*
 * Builds NewAlertNotificationIfAble, which ComposerFactory feeds into AlertNotifier. It keeps
 * providers for an alert parameter reader, a NotificationFilter, the current call list and a
 * logger. It resolves them in that order to construct a new instance on every get().
 */
package app.notification.alert;

import app.alert.service.AlertParameterReader;
import app.conversation.cursor.NotificationFilter;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory {

    public final Provider<AlertParameterReader> alertParameterReaderProvider;
    public final Provider<NotificationFilter> notificationFilterProvider;
    public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;
    public final Provider<Logger2> loggerProvider;

    public PresenterFactory(Provider<AlertParameterReader> aVar, Provider<NotificationFilter> aVar2, Provider<VoiceCurrentCallList> aVar3, Provider<Logger2> aVar4) {
        this.alertParameterReaderProvider = aVar;
        this.notificationFilterProvider = aVar2;
        this.voiceCurrentCallListProvider = aVar3;
        this.loggerProvider = aVar4;
    }

    @Override
    public Object get() {
        // The values are fetched at call time, so a failing provider surfaces when the instance is
        // requested.
        return new NewAlertNotificationIfAble(this.alertParameterReaderProvider.get(), this.notificationFilterProvider.get(), this.voiceCurrentCallListProvider.get(), this.loggerProvider.get());
    }
}
