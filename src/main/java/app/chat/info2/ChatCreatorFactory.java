package app.chat.info2;

import app.chat.ChatInfoListBuilder;
import app.patient.query.PatientService;
import app.content.rx.ContentChangeNotifier;
import app.connectivity.ConnectionStateSource;
import r1.a.a;

/**
 * Builds a ChatInfoSource from six providers.
 */
public final class ChatCreatorFactory implements n1.a.c {
    public final a<ChatInfoListBuilder> chatProvider;
    public final a<ContentChangeNotifier> loaderProvider;
    public final a<ConversationSource> presenterProvider;
    public final a<ChatInfoResources> screenStateProvider;
    public final a<ConnectionStateSource> settingsProvider;
    public final a<PatientService> uiProvider;

    /**
     * Field names do not follow the types they hold, for example settingsProvider holds a
     * ConnectionStateSource, so wire by type.
     */
    public ChatCreatorFactory(a<ConversationSource> presenterProvider, a<ConnectionStateSource> settingsProvider, a<ChatInfoListBuilder> chatProvider, a<PatientService> uiProvider, a<ChatInfoResources> screenStateProvider, a<ContentChangeNotifier> loaderProvider) {
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
        this.chatProvider = chatProvider;
        this.uiProvider = uiProvider;
        this.screenStateProvider = screenStateProvider;
        this.loaderProvider = loaderProvider;
    }

    /**
     * Static helper equal to the constructor, with the same parameter order.
     */
    public static ChatCreatorFactory create(a<ConversationSource> presenterProvider, a<ConnectionStateSource> settingsProvider, a<ChatInfoListBuilder> chatProvider, a<PatientService> uiProvider, a<ChatInfoResources> screenStateProvider, a<ContentChangeNotifier> loaderProvider) {
        return new ChatCreatorFactory(presenterProvider, settingsProvider, chatProvider, uiProvider, screenStateProvider, loaderProvider);
    }

    @Override
    public Object get() {
        // The arguments must stay in constructor order. A new ChatInfoSource is built on every
        // call, and each provider is asked once per call.
        return new ChatInfoSource(this.presenterProvider.get(), this.settingsProvider.get(), this.chatProvider.get(), this.uiProvider.get(), this.screenStateProvider.get(), this.loaderProvider.get());
    }
}
