/*
 * Builds a new ChatInfoSource on each get() from six providers: the alert info repository,
 * connection state source, list builder, patient service, chat info resources and content change
 * notifier. Nothing is cached between calls, so each source gets whatever the providers return at
 * that moment.
 */
package app.chat.info2;

import app.chat.ChatInfoListBuilder;
import app.patient.query.PatientService;
import app.content.rx.ContentChangeNotifier;
import app.connectivity.ConnectionStateSource;
import javax.inject.Provider;

public final class ChatCreatorFactory implements dagger.internal.Factory {
    public final Provider<ChatInfoListBuilder> chatProvider;
    public final Provider<ContentChangeNotifier> loaderProvider;
    public final Provider<AlertInfoRepository> presenterProvider;
    public final Provider<ChatInfoResources> screenStateProvider;
    public final Provider<ConnectionStateSource> settingsProvider;
    public final Provider<PatientService> uiProvider;

    public ChatCreatorFactory(Provider<AlertInfoRepository> presenterProvider, Provider<ConnectionStateSource> settingsProvider, Provider<ChatInfoListBuilder> chatProvider, Provider<PatientService> uiProvider, Provider<ChatInfoResources> screenStateProvider, Provider<ContentChangeNotifier> loaderProvider) {
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
        this.chatProvider = chatProvider;
        this.uiProvider = uiProvider;
        this.screenStateProvider = screenStateProvider;
        this.loaderProvider = loaderProvider;
    }

    /**
     * Returns a new factory on every call and passes the arguments to the constructor in the same
     * order.
     */
    public static ChatCreatorFactory create(Provider<AlertInfoRepository> presenterProvider, Provider<ConnectionStateSource> settingsProvider, Provider<ChatInfoListBuilder> chatProvider, Provider<PatientService> uiProvider, Provider<ChatInfoResources> screenStateProvider, Provider<ContentChangeNotifier> loaderProvider) {
        return new ChatCreatorFactory(presenterProvider, settingsProvider, chatProvider, uiProvider, screenStateProvider, loaderProvider);
    }

    @Override
    public Object get() {
        // Each provider is called once per get(), in the order of the ChatInfoSource constructor's
        // parameters, so this argument list must follow any change to that constructor.
        return new ChatInfoSource(this.presenterProvider.get(), this.settingsProvider.get(), this.chatProvider.get(), this.uiProvider.get(), this.screenStateProvider.get(), this.loaderProvider.get());
    }
}
