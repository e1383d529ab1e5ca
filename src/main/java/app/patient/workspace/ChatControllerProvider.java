/*
 * Builds a PatientWorkspacePresenter from sixteen providers, pulling one value from each at get()
 * time and handing them positionally to the presenter constructor. Several inputs are types that
 * other factories in this package construct, such as RosterDependencies, PatientInboxStream and
 * WorkspaceResources. Whether the presenter shares those instances with other consumers is decided
 * by the injected providers. A new presenter is created per call, and nothing here caches it.
 */
package app.patient.workspace;

import app.chat.info.ChatNavigator;
import app.chat.info2.ChatInfoSource;
import app.apps.ChatInfoAppsSource;
import app.connectivity.ConnectionStateSource;
import app.connectivity.SnackbarService;
import app.directory2.SecondaryOptionsState;
import app.directory3.PatientRosterSearcher;
import app.inbox.RibbonStateStore;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatControllerProvider implements Factory {
    /**
     * Field names do not describe their types: chatStateProvider holds the PatientDetailsView,
     * greetingProvider the PatientDetailsArguments, and clockProvider a SettingsStore. Match by
     * generic type when editing.
     */
    public final Provider<PatientDetailsView> chatStateProvider;
    public final Provider<RosterDependencies> chatInfoProvider;
    public final Provider<PatientRosterSearcher> notificationProvider;
    public final Provider<PatientDetailsArguments> greetingProvider;
    public final Provider<ConnectionStateSource> settingsProvider;
    public final Provider<WorkspaceResources> resourceProvider;
    public final Provider<PatientInboxStream> repositoryProvider;
    public final Provider<ChatInfoAppsSource> rosterProvider;
    public final Provider<ChatInfoSource> stateProvider;
    public final Provider<ChatNavigator> sessionProvider;
    public final Provider<SettingsStore> clockProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<Analytics> userProvider;
    public final Provider<SecondaryOptionsState> scheduleProvider;
    public final Provider<RibbonStateStore> networkProvider;
    public final Provider<SnackbarService> preferencesProvider;

    /**
     * The sixteen parameters follow the presenter constructor's order. Each is stored without a
     * null check and first used in get().
     */
    public ChatControllerProvider(Provider<PatientDetailsView> provider, Provider<RosterDependencies> provider2, Provider<PatientRosterSearcher> provider3, Provider<PatientDetailsArguments> provider4, Provider<ConnectionStateSource> provider5, Provider<WorkspaceResources> provider6, Provider<PatientInboxStream> provider7, Provider<ChatInfoAppsSource> provider8, Provider<ChatInfoSource> provider9, Provider<ChatNavigator> provider10, Provider<SettingsStore> provider11, Provider<Logger2> provider12, Provider<Analytics> provider13, Provider<SecondaryOptionsState> provider14, Provider<RibbonStateStore> provider15, Provider<SnackbarService> provider16) {
        this.chatStateProvider = provider;
        this.chatInfoProvider = provider2;
        this.notificationProvider = provider3;
        this.greetingProvider = provider4;
        this.settingsProvider = provider5;
        this.resourceProvider = provider6;
        this.repositoryProvider = provider7;
        this.rosterProvider = provider8;
        this.stateProvider = provider9;
        this.sessionProvider = provider10;
        this.clockProvider = provider11;
        this.loggerProvider = provider12;
        this.userProvider = provider13;
        this.scheduleProvider = provider14;
        this.networkProvider = provider15;
        this.preferencesProvider = provider16;
    }

    @Override
    public Object get() {
        // Providers are invoked left to right. An exception from any of them aborts construction
        // before the later providers run, and the values already fetched are dropped.
        return new PatientWorkspacePresenter(this.chatStateProvider.get(), this.chatInfoProvider.get(), this.notificationProvider.get(), this.greetingProvider.get(), this.settingsProvider.get(), this.resourceProvider.get(), this.repositoryProvider.get(), this.rosterProvider.get(), this.stateProvider.get(), this.sessionProvider.get(), this.clockProvider.get(), this.loggerProvider.get(), this.userProvider.get(), this.scheduleProvider.get(), this.networkProvider.get(), this.preferencesProvider.get());
    }
}
