/*
 * Builds an InboxDependencies from thirteen providers, resolving each one once per get() and
 * passing the values in constructor order. The factory holds only the providers, so each get()
 * yields a new InboxDependencies. Its collaborators are new or shared according to each provider's
 * own scope.
 */
package app.directory3;

import app.chat.info2.ChatRequestFactory;
import app.connectivity.ConnectionStateSource;
import app.connectivity.VoiceStatusService;
import app.conversation.ConversationRepository;
import app.directory.ui.SelectionState;
import app.di.conversation.RosterSearchCombiner;
import app.contact.cache.LocalContactService;
import app.phone.PhoneNumberTransformer;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory implements Factory<InboxDependencies> {
    public final Provider<DirectorySelection> directorySelectionProvider;
    public final Provider<LocalContactService> localContactServiceProvider;
    /**
     * Fully qualified because that type has the same simple name as this class, and importing it
     * would clash with the class being declared here.
     */
    public final Provider<app.chat.info2.ComponentFactory> chatInfoRepositoryProvider;
    public final Provider<ChatRequestFactory> chatRequestFactoryProvider;
    public final Provider<RosterSearchCombiner> rosterSearchCombinerProvider;
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<VoiceStatusService> voiceStatusServiceProvider;
    public final Provider<PhoneNumberTransformer> phoneNumberTransformerProvider;
    public final Provider<MessagingAvailability> messagingAvailabilityProvider;
    public final Provider<DialerStateResolver> dialerStateResolverProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<SelectionState> selectionStateProvider;
    public final Provider<SettingsStore> settingsStoreProvider;

    /**
     * The parameter order matches the field declaration order and the order get() passes values
     * on. Keep all three in step when adding or removing a dependency, because the positions are
     * what line values up with the InboxDependencies constructor.
     */
    public ComponentFactory(Provider<DirectorySelection> directorySelectionProvider,
                            Provider<LocalContactService> localContactServiceProvider,
                            Provider<app.chat.info2.ComponentFactory> chatInfoRepositoryProvider,
                            Provider<ChatRequestFactory> chatRequestFactoryProvider,
                            Provider<RosterSearchCombiner> rosterSearchCombinerProvider,
                            Provider<ConnectionStateSource> connectionStateSourceProvider, Provider<VoiceStatusService> voiceStatusServiceProvider, Provider<PhoneNumberTransformer> phoneNumberTransformerProvider, Provider<MessagingAvailability> messagingAvailabilityProvider, Provider<DialerStateResolver> dialerStateResolverProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<SelectionState> selectionStateProvider, Provider<SettingsStore> settingsStoreProvider) {
        this.directorySelectionProvider = directorySelectionProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.chatInfoRepositoryProvider = chatInfoRepositoryProvider;
        this.chatRequestFactoryProvider = chatRequestFactoryProvider;
        this.rosterSearchCombinerProvider = rosterSearchCombinerProvider;
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.voiceStatusServiceProvider = voiceStatusServiceProvider;
        this.phoneNumberTransformerProvider = phoneNumberTransformerProvider;
        this.messagingAvailabilityProvider = messagingAvailabilityProvider;
        this.dialerStateResolverProvider = dialerStateResolverProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public InboxDependencies get() {
        // Arguments are evaluated left to right, so a provider that throws stops the remaining
        // ones from being called and no InboxDependencies is built. AggregateFactory also pulls
        // the ConversationRepository and SelectionState types. Whether both receive the same
        // instance depends on how those providers are scoped.
        return new InboxDependencies(directorySelectionProvider.get(),
                localContactServiceProvider.get(),
                chatInfoRepositoryProvider.get(),
                chatRequestFactoryProvider.get(),
                rosterSearchCombinerProvider.get(),
                connectionStateSourceProvider.get(),
                voiceStatusServiceProvider.get(),
                phoneNumberTransformerProvider.get(),
                messagingAvailabilityProvider.get(),
                dialerStateResolverProvider.get(),
                conversationRepositoryProvider.get(),
                selectionStateProvider.get(),
                settingsStoreProvider.get());
    }
}
