/*
 * Builds a new RibbonRepository on each get() from an InboxTabProvider and a ConversationUiHelper,
 * the type ResourceBundleFactory builds. ViewModelFactory's stateProvider carries this repository
 * type into InboxRibbonPresenter.
 */
package app.inbox;

import app.settings.InboxTabProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryFactory implements Factory<RibbonRepository> {
    public final Provider<InboxTabProvider> pageProvider;
    public final Provider<ConversationUiHelper> storeProvider;

    public QueryFactory(Provider<InboxTabProvider> pageProvider, Provider<ConversationUiHelper> storeProvider) {
        this.pageProvider = pageProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public RibbonRepository get() {
        return new RibbonRepository(this.pageProvider.get(), this.storeProvider.get());
    }
}
