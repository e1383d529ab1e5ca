package app.chat.data;

import app.connectivity.ConnectionStateSource;
import app.connectivity.VoiceStatusService;
import app.contact.cache.ContactRepository;
import app.conversation.ConversationRepository;
import app.coverage.CoverageConflictTracker;
import app.phone.PhoneNumberTransformer;
import app.roster.search.RosterSearchRepository;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;

/**
 * Provider creating new ChatFragmentDependencies on each get.
 */
public final class ChatListFactory implements n1.a.c {
    public final r1.a.a<CoverageConflictTracker> avatarProvider;
    public final r1.a.a<ChatResourcesHolder> adapterProvider;
    public final r1.a.a<ConversationMessageRepository> listProvider;
    public final r1.a.a<MessageInfoFactory> factoryProvider;
    public final r1.a.a<ContactRepository> storeProvider;
    public final r1.a.a<ConversationRepository> builderProvider;
    public final r1.a.a<RosterSearchRepository> dateProvider;
    public final r1.a.a<ConnectionStateSource> settingsProvider;
    public final r1.a.a<MessagingAvailability> prefsProvider;
    public final r1.a.a<PhoneNumberTransformer> cacheProvider;
    public final r1.a.a<VoiceStatusService> flagProvider;
    public final r1.a.a<DialerStateResolver> networkProvider;

    /**
     * Parameter order differs from field declaration order and most names do not describe their
     * types; match by type when editing.
     */
    public ChatListFactory(r1.a.a<ConversationMessageRepository> listProvider, r1.a.a<RosterSearchRepository> dateProvider, r1.a.a<CoverageConflictTracker> avatarProvider, r1.a.a<MessagingAvailability> prefsProvider, r1.a.a<DialerStateResolver> networkProvider, r1.a.a<PhoneNumberTransformer> cacheProvider, r1.a.a<ConnectionStateSource> settingsProvider, r1.a.a<ChatResourcesHolder> adapterProvider, r1.a.a<MessageInfoFactory> factoryProvider, r1.a.a<ConversationRepository> builderProvider, r1.a.a<ContactRepository> storeProvider, r1.a.a<VoiceStatusService> flagProvider) {
        this.listProvider = listProvider;
        this.dateProvider = dateProvider;
        this.avatarProvider = avatarProvider;
        this.prefsProvider = prefsProvider;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.adapterProvider = adapterProvider;
        this.factoryProvider = factoryProvider;
        this.builderProvider = builderProvider;
        this.storeProvider = storeProvider;
        this.flagProvider = flagProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor order: repository, roster search, coverage tracker,
        // messaging availability, dialer state, phone transformer, connection state, resources
        // holder, message info factory, conversation repository, contact repository, voice status.
        return new ChatFragmentDependencies(this.listProvider.get(), this.dateProvider.get(), this.avatarProvider.get(), this.prefsProvider.get(), this.networkProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.adapterProvider.get(), this.factoryProvider.get(), this.builderProvider.get(), this.storeProvider.get(), this.flagProvider.get());
    }
}
