/*
 * Creates a ChatInfoActionHandler from twelve dependencies, each drawn from its own provider at
 * get() time and passed positionally to the handler constructor. The static create method is a
 * plain alternative to the constructor and adds no validation or caching. Each get() call
 * constructs a new handler, so any state meant to be shared must live in the dependencies
 * themselves.
 */
package app.chat.info2;

import app.alert.service.AlertDialogService;
import app.alert.service.AlertRepository;
import app.chat.info.ChatNavigator;
import app.conversation.ConversationRepository;
import app.coverage.CoverageRequestHandler;
import app.directory3.LeaveChatAction;
import app.placements.PlacementsNavigator;
import app.receipt.ReceiptQueue;
import app.service.connection.XmppServiceConnection;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.util.FragmentHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationProvider implements Factory {
    /**
     * Field names here do not describe their types; for example, clock holds a SettingsStore and
     * cacheConfig holds Analytics. Rely on the generic type, not the name, when wiring or
     * reordering.
     */
    public final Provider<LeaveChatAction> inboxSource;
    public final Provider<ChatNavigator> sessionHolder;
    public final Provider<ConversationRepository> threadRepository;
    public final Provider<AlertDialogService> draftStore;
    public final Provider<FragmentHelper> mediaCache;
    public final Provider<AlertRepository> attachmentStore;
    public final Provider<XmppServiceConnection> rosterSource;
    public final Provider<ReceiptQueue> presenceSource;
    public final Provider<CoverageRequestHandler> dispatcher;
    public final Provider<SettingsStore> clock;
    public final Provider<Analytics> cacheConfig;
    public final Provider<PlacementsNavigator> streamSource;

    public ConversationProvider(Provider<LeaveChatAction> provider, Provider<ChatNavigator> provider2, Provider<ConversationRepository> provider3, Provider<AlertDialogService> provider4, Provider<FragmentHelper> provider5, Provider<AlertRepository> provider6, Provider<XmppServiceConnection> provider7, Provider<ReceiptQueue> provider8, Provider<CoverageRequestHandler> provider9, Provider<SettingsStore> provider10, Provider<Analytics> provider11, Provider<PlacementsNavigator> provider12) {
        this.inboxSource = provider;
        this.sessionHolder = provider2;
        this.threadRepository = provider3;
        this.draftStore = provider4;
        this.mediaCache = provider5;
        this.attachmentStore = provider6;
        this.rosterSource = provider7;
        this.presenceSource = provider8;
        this.dispatcher = provider9;
        this.clock = provider10;
        this.cacheConfig = provider11;
        this.streamSource = provider12;
    }

    /**
     * Takes the providers in exactly the constructor's order. The arguments are not checked for
     * null, so a null provider only surfaces as a NullPointerException when get() dereferences it.
     */
    public static ConversationProvider create(Provider<LeaveChatAction> provider, Provider<ChatNavigator> provider2, Provider<ConversationRepository> provider3, Provider<AlertDialogService> provider4, Provider<FragmentHelper> provider5, Provider<AlertRepository> provider6, Provider<XmppServiceConnection> provider7, Provider<ReceiptQueue> provider8, Provider<CoverageRequestHandler> provider9, Provider<SettingsStore> provider10, Provider<Analytics> provider11, Provider<PlacementsNavigator> provider12) {
        return new ConversationProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    @Override
    public Object get() {
        // Providers are invoked left to right in field order. If one throws, the ones after it are
        // not called and no handler is built.
        return new ChatInfoActionHandler(this.inboxSource.get(), this.sessionHolder.get(), this.threadRepository.get(), this.draftStore.get(), this.mediaCache.get(), this.attachmentStore.get(), this.rosterSource.get(), this.presenceSource.get(), this.dispatcher.get(), this.clock.get(), this.cacheConfig.get(), this.streamSource.get());
    }
}
