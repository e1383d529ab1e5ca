/*
 * Builds a ChatInfoPresenter from fourteen providers. Each get() call pulls one value from every
 * provider in field order and passes them positionally to the presenter constructor. Nothing is
 * stored between calls, so repeated lookups produce separate presenters; whether their
 * dependencies are shared depends on the injected providers. The constructor only stores the
 * providers and invokes none of them until get().
 */
package app.chat.info2;

import app.apps.ChatInfoAppsSource;
import app.chat.info.ChatNavigator;
import app.connectivity.ConnectionStateSource;
import app.connectivity.SnackbarService;
import app.conversation.ConversationRepository;
import app.directory.subheader.SubheaderStateStore;
import app.inbox.RibbonStateStore;
import app.log.Logger2;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatInfoPresenterProvider implements Factory {
    public final Provider<ChatInfoView> viewProvider;
    public final Provider<ChatInfoAppsSource> appsSourceProvider;
    public final Provider<ConversationRepository> repositoryProvider;
    public final Provider<ChatInfoDependencies> dependenciesProvider;
    public final Provider<ChatInfoSource> sourceProvider;
    public final Provider<ChatInfoFragmentArguments> argumentsProvider;
    public final Provider<ConnectionStateSource> connectionStateProvider;
    public final Provider<ChatInfoDependencies2> dependencies2Provider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<ChatNavigator> navigatorProvider;
    public final Provider<RibbonStateStore> ribbonProvider;
    public final Provider<SubheaderStateStore> subheaderProvider;
    public final Provider<SnackbarService> snackbarProvider;
    public final Provider<Logger2> loggerProvider;

    /**
     * Parameters arrive in the same order as the ChatInfoPresenter constructor arguments: for
     * example, provider6 carries the fragment arguments and provider14 the logger.
     */
    public ChatInfoPresenterProvider(Provider<ChatInfoView> provider, Provider<ChatInfoAppsSource> provider2, Provider<ConversationRepository> provider3, Provider<ChatInfoDependencies> provider4, Provider<ChatInfoSource> provider5, Provider<ChatInfoFragmentArguments> provider6, Provider<ConnectionStateSource> provider7, Provider<ChatInfoDependencies2> provider8, Provider<SettingsStore> provider9, Provider<ChatNavigator> provider10, Provider<RibbonStateStore> provider11, Provider<SubheaderStateStore> provider12, Provider<SnackbarService> provider13, Provider<Logger2> provider14) {
        this.viewProvider = provider;
        this.appsSourceProvider = provider2;
        this.repositoryProvider = provider3;
        this.dependenciesProvider = provider4;
        this.sourceProvider = provider5;
        this.argumentsProvider = provider6;
        this.connectionStateProvider = provider7;
        this.dependencies2Provider = provider8;
        this.settingsProvider = provider9;
        this.navigatorProvider = provider10;
        this.ribbonProvider = provider11;
        this.subheaderProvider = provider12;
        this.snackbarProvider = provider13;
        this.loggerProvider = provider14;
    }

    @Override
    public Object get() {
        // Argument position is the only link between providers and presenter parameters. Adding or
        // reordering a dependency therefore means changing the field, the constructor and this
        // call together. The two ChatInfoDependencies variants sit at positions four and eight and
        // differ only by type.
        return new ChatInfoPresenter(this.viewProvider.get(), this.appsSourceProvider.get(), this.repositoryProvider.get(), this.dependenciesProvider.get(), this.sourceProvider.get(), this.argumentsProvider.get(), this.connectionStateProvider.get(), this.dependencies2Provider.get(), this.settingsProvider.get(), this.navigatorProvider.get(), this.ribbonProvider.get(), this.subheaderProvider.get(), this.snackbarProvider.get(), this.loggerProvider.get());
    }
}
