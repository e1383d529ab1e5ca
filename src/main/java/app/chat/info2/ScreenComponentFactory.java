package app.chat.info2;

import app.chat.ChatInfoListBuilder;
import app.roster.search.RosterSearchRepository;
import app.contacts.local.ContactReader;
import app.directory.ui.SelectionState;
import app.directory3.DirectorySelection;
import app.phone.PhoneNumberTransformer;
import app.connectivity.ConnectionStateSource;
import app.connectivity.VoiceStatusService;
import app.settings.MessagingAvailability;
import app.settings.SettingsReader;
import app.settings.SettingsStore;
import r1.a.a;

/**
 * Gathers fourteen providers and builds a ChatInfoDependencies from them.
 */
public final class ScreenComponentFactory implements n1.a.c {
    public final a<ChatRequestFactory> actionProvider;
    public final a<MessagingAvailability> configProvider;
    public final a<RosterSearchRepository> connectionStateSourceProvider;
    public final a<ChatInfoListBuilder> decoratorProvider;
    public final a<SelectionState> itemDecorationProvider;
    public final a<ContactReader> localContactServiceProvider;
    public final a<PhoneNumberTransformer> phoneNumberTransformerProvider;
    public final a<DirectorySelection> repositoryProvider;
    public final a<ComponentFactory> rosterSearchFilterProvider;
    public final a<ConnectionStateSource> rosterSearchListHeaderProvider;
    public final a<SettingsStore> rosterSearchTogglePresenterProvider;
    public final a<ChatInfoResources> screenStateProvider;
    public final a<VoiceStatusService> spanContextProvider;
    public final a<SettingsReader> stateProvider;

    /**
     * Field names do not match the types they hold, for example connectionStateSourceProvider
     * holds a RosterSearchRepository, so match by type when wiring.
     */
    public ScreenComponentFactory(a<ChatInfoResources> screenStateProvider, a<DirectorySelection> repositoryProvider, a<ContactReader> localContactServiceProvider, a<ComponentFactory> rosterSearchFilterProvider, a<ChatRequestFactory> actionProvider, a<RosterSearchRepository> connectionStateSourceProvider, a<ConnectionStateSource> rosterSearchListHeaderProvider, a<PhoneNumberTransformer> phoneNumberTransformerProvider, a<MessagingAvailability> configProvider, a<SettingsReader> stateProvider, a<VoiceStatusService> spanContextProvider, a<ChatInfoListBuilder> decoratorProvider, a<SelectionState> itemDecorationProvider, a<SettingsStore> rosterSearchTogglePresenterProvider) {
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
        // Every get() call asks each provider for a value and builds a new object. The arguments
        // follow the constructor's parameter order exactly, so swapping two of the same type would
        // compile without error.
        return new ChatInfoDependencies(this.screenStateProvider.get(), this.repositoryProvider.get(), this.localContactServiceProvider.get(), this.rosterSearchFilterProvider.get(), this.actionProvider.get(), this.connectionStateSourceProvider.get(), this.rosterSearchListHeaderProvider.get(), this.phoneNumberTransformerProvider.get(), this.configProvider.get(), this.stateProvider.get(), this.spanContextProvider.get(), this.decoratorProvider.get(), this.itemDecorationProvider.get(), this.rosterSearchTogglePresenterProvider.get());
    }
}
