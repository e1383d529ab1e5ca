/*
 * Builds a new ChatInfoDependencies on each get() by calling fourteen providers once each and
 * passing their values to its constructor in order. The values are the chat info resources,
 * directory selection, local contact service, ComponentFactory, ChatRequestFactory, roster search
 * repository, connection state source, phone number transformer, messaging availability, dialer
 * state resolver, voice status service, list builder, selection state and settings store. No null
 * checks are made here.
 */
package app.chat.info2;

import app.chat.ChatInfoListBuilder;
import app.roster.search.RosterSearchRepository;
import app.contact.cache.LocalContactService;
import app.directory.ui.SelectionState;
import app.directory3.DirectorySelection;
import app.phone.PhoneNumberTransformer;
import app.connectivity.ConnectionStateSource;
import app.connectivity.VoiceStatusService;
import app.settings.MessagingAvailability;
import app.settings.DialerStateResolver;
import app.settings.SettingsStore;
import javax.inject.Provider;

public final class ScreenComponentFactory implements dagger.internal.Factory {
    public final Provider<ChatRequestFactory> actionProvider;
    public final Provider<MessagingAvailability> configProvider;
    public final Provider<RosterSearchRepository> connectionStateSourceProvider;
    public final Provider<ChatInfoListBuilder> decoratorProvider;
    public final Provider<SelectionState> itemDecorationProvider;
    public final Provider<LocalContactService> localContactServiceProvider;
    public final Provider<PhoneNumberTransformer> phoneNumberTransformerProvider;
    public final Provider<DirectorySelection> repositoryProvider;
    public final Provider<ComponentFactory> rosterSearchFilterProvider;
    public final Provider<ConnectionStateSource> rosterSearchListHeaderProvider;
    public final Provider<SettingsStore> rosterSearchTogglePresenterProvider;
    public final Provider<ChatInfoResources> screenStateProvider;
    public final Provider<VoiceStatusService> spanContextProvider;
    public final Provider<DialerStateResolver> stateProvider;

    /**
     * Field names do not describe the types they hold; for example, rosterSearchFilterProvider
     * holds the ComponentFactory provider. Wire by parameter type and position, not by name. Each
     * argument is stored as is and is not called until get().
     */
    public ScreenComponentFactory(Provider<ChatInfoResources> screenStateProvider, Provider<DirectorySelection> repositoryProvider, Provider<LocalContactService> localContactServiceProvider, Provider<ComponentFactory> rosterSearchFilterProvider, Provider<ChatRequestFactory> actionProvider, Provider<RosterSearchRepository> connectionStateSourceProvider, Provider<ConnectionStateSource> rosterSearchListHeaderProvider, Provider<PhoneNumberTransformer> phoneNumberTransformerProvider, Provider<MessagingAvailability> configProvider, Provider<DialerStateResolver> stateProvider, Provider<VoiceStatusService> spanContextProvider, Provider<ChatInfoListBuilder> decoratorProvider, Provider<SelectionState> itemDecorationProvider, Provider<SettingsStore> rosterSearchTogglePresenterProvider) {
        this.screenStateProvider = screenStateProvider;
        this.repositoryProvider = repositoryProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.rosterSearchFilterProvider = rosterSearchFilterProvider;
        this.actionProvider = actionProvider;
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.rosterSearchListHeaderProvider = rosterSearchListHeaderProvider;
        this.phoneNumberTransformerProvider = phoneNumberTransformerProvider;
        this.configProvider = configProvider;
        this.stateProvider = stateProvider;
        this.spanContextProvider = spanContextProvider;
        this.decoratorProvider = decoratorProvider;
        this.itemDecorationProvider = itemDecorationProvider;
        this.rosterSearchTogglePresenterProvider = rosterSearchTogglePresenterProvider;
    }

    @Override
    public Object get() {
        // Providers run left to right in this list, once per get(). The ComponentFactory value is
        // itself a factory, and its own providers are read only later, when its create() is
        // called, not during this call.
        return new ChatInfoDependencies(this.screenStateProvider.get(), this.repositoryProvider.get(), this.localContactServiceProvider.get(), this.rosterSearchFilterProvider.get(), this.actionProvider.get(), this.connectionStateSourceProvider.get(), this.rosterSearchListHeaderProvider.get(), this.phoneNumberTransformerProvider.get(), this.configProvider.get(), this.stateProvider.get(), this.spanContextProvider.get(), this.decoratorProvider.get(), this.itemDecorationProvider.get(), this.rosterSearchTogglePresenterProvider.get());
    }
}
