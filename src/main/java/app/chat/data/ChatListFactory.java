/*
 * Dagger factory that assembles a ChatFragmentDependencies from twelve injected providers. It
 * calls get once on each provider per factory get call and passes the results straight into the
 * constructor. Its inputs include the types that ChatRepositoryFactory, ChatAdapterFactory and
 * ChatScreenFactory build.
 */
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

public final class ChatListFactory implements dagger.internal.Factory {
    /**
     * Field names do not describe what they hold, so go by the declared types: avatarProvider
     * supplies a CoverageConflictTracker, networkProvider a DialerStateResolver and flagProvider a
     * VoiceStatusService.
     */
    public final javax.inject.Provider<CoverageConflictTracker> avatarProvider;
    public final javax.inject.Provider<ChatResourcesHolder> adapterProvider;
    public final javax.inject.Provider<ConversationMessageRepository> listProvider;
    public final javax.inject.Provider<MessageInfoFactory> factoryProvider;
    public final javax.inject.Provider<ContactRepository> storeProvider;
    public final javax.inject.Provider<ConversationRepository> builderProvider;
    public final javax.inject.Provider<RosterSearchRepository> dateProvider;
    public final javax.inject.Provider<ConnectionStateSource> settingsProvider;
    public final javax.inject.Provider<MessagingAvailability> prefsProvider;
    public final javax.inject.Provider<PhoneNumberTransformer> cacheProvider;
    public final javax.inject.Provider<VoiceStatusService> flagProvider;
    public final javax.inject.Provider<DialerStateResolver> networkProvider;

    /**
     * Parameters arrive in a different order from the field declarations, and each is assigned to
     * the field of the same name. Only the names, not the positions, link a parameter to its
     * field.
     */
    public ChatListFactory(javax.inject.Provider<ConversationMessageRepository> listProvider, javax.inject.Provider<RosterSearchRepository> dateProvider, javax.inject.Provider<CoverageConflictTracker> avatarProvider, javax.inject.Provider<MessagingAvailability> prefsProvider, javax.inject.Provider<DialerStateResolver> networkProvider, javax.inject.Provider<PhoneNumberTransformer> cacheProvider, javax.inject.Provider<ConnectionStateSource> settingsProvider, javax.inject.Provider<ChatResourcesHolder> adapterProvider, javax.inject.Provider<MessageInfoFactory> factoryProvider, javax.inject.Provider<ConversationRepository> builderProvider, javax.inject.Provider<ContactRepository> storeProvider, javax.inject.Provider<VoiceStatusService> flagProvider) {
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
        // Arguments follow the constructor's parameter order, not the field order. Java binds them
        // by position, so a change to the ChatFragmentDependencies parameter order must be matched
        // here. Every provider type is distinct, so a mismatch shows up as a compile error.
        return new ChatFragmentDependencies(this.listProvider.get(), this.dateProvider.get(), this.avatarProvider.get(), this.prefsProvider.get(), this.networkProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.adapterProvider.get(), this.factoryProvider.get(), this.builderProvider.get(), this.storeProvider.get(), this.flagProvider.get());
    }
}
