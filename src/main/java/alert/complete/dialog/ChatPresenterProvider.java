/*
 * Builds an AlertCompletePresenterImpl on every get() call by pulling one value from each of six
 * providers in constructor order. No instance is kept between calls, so each lookup yields a new
 * presenter.
 */
package alert.complete.dialog;

import app.chat.info.ChatNavigator;
import app.log.Logger2;
import app.ui.Analytics;
import app.connectivity.ConnectionStateSource;
import xmpp.reconnect.t0;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatPresenterProvider implements Factory {
    public final Provider<AlertCompleteView> viewProvider;
    /**
     * Holds the t0 dependency that is passed as the presenter's second argument.
     */
    public final Provider<t0> resourcesProvider;
    public final Provider<ChatNavigator> sessionProvider;
    public final Provider<ConnectionStateSource> settingsProvider;
    public final Provider<Analytics> userProvider;
    public final Provider<Logger2> logger;

    public ChatPresenterProvider(Provider<AlertCompleteView> provider, Provider<t0> provider2, Provider<ChatNavigator> provider3, Provider<ConnectionStateSource> provider4, Provider<Analytics> provider5, Provider<Logger2> provider6) {
        this.viewProvider = provider;
        this.resourcesProvider = provider2;
        this.sessionProvider = provider3;
        this.settingsProvider = provider4;
        this.userProvider = provider5;
        this.logger = provider6;
    }

    @Override
    public Object get() {
        // Arguments must follow the presenter constructor's order: view, t0, ChatNavigator,
        // ConnectionStateSource, Analytics, Logger2. Field names such as sessionProvider and
        // userProvider do not describe their types, so go by the generic type when reordering.
        return new AlertCompletePresenterImpl(this.viewProvider.get(), this.resourcesProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.userProvider.get(), this.logger.get());
    }
}
