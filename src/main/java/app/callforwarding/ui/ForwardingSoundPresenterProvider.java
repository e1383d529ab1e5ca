package app.callforwarding.ui;

import app.chat.info.ChatNavigator;
import app.connectivity.ConnectionStateSource;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CallForwardingPresenter2 on every get. It draws together
 * connection state, settings, forwarding resources, the action manager, an xmpp.reconnect.t0, the
 * view, analytics, chat navigation and logging. All nine providers are resolved anew on every
 * call, so whether the presenter shares its collaborators with other objects depends only on how
 * each provider is scoped.
 */
public final class ForwardingSoundPresenterProvider implements Factory<CallForwardingPresenter2> {

    public final Provider<ConnectionStateSource> connectionStateSourceProvider;

    public final Provider<SettingsStore> settingsProvider;

    public final Provider<ForwardingResources> forwardingResourcesProvider;

    public final Provider<CallForwardingActionManager> actionManagerProvider;

    public final Provider<xmpp.reconnect.t0> xmppConnectionProvider;

    public final Provider<CallForwardingView> viewProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;
    public final Provider<Logger2> loggerProvider;

    public ForwardingSoundPresenterProvider(Provider<ConnectionStateSource> connectionStateSourceProvider,
                                            Provider<SettingsStore> settingsProvider, Provider<ForwardingResources> forwardingResourcesProvider,
                                            Provider<CallForwardingActionManager> actionManagerProvider, Provider<xmpp.reconnect.t0> xmppConnectionProvider,
                                            Provider<CallForwardingView> viewProvider, Provider<Analytics> analyticsProvider,
                                            Provider<ChatNavigator> chatNavigatorProvider, Provider<Logger2> loggerProvider) {
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.settingsProvider = settingsProvider;
        this.forwardingResourcesProvider = forwardingResourcesProvider;
        this.actionManagerProvider = actionManagerProvider;
        this.xmppConnectionProvider = xmppConnectionProvider;
        this.viewProvider = viewProvider;
        this.analyticsProvider = analyticsProvider;
        this.chatNavigatorProvider = chatNavigatorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingPresenter2 get() {
        // The arguments are positional and must keep the constructor's order. Several of them are
        // distinct types, so a misordered edit only compiles where two adjacent parameter types
        // happen to match.
        return new CallForwardingPresenter2(
                this.connectionStateSourceProvider.get(),
                this.settingsProvider.get(),
                this.forwardingResourcesProvider.get(),
                this.actionManagerProvider.get(),
                this.xmppConnectionProvider.get(),
                this.viewProvider.get(),
                this.analyticsProvider.get(),
                this.chatNavigatorProvider.get(),
                this.loggerProvider.get()
        );
    }
}
