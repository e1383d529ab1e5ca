/*
 * Builds an InboxPresenter from seventeen dependencies, resolving every provider inside get() so
 * each presenter receives whatever its bindings yield at that time. Many inputs match types built
 * by other factories in this package: InboxFragmentArguments from PrimaryProviderFactory,
 * InboxDependencies from SyncTaskFactory, MissedCallsFilter from ChatFactory, IntegerSubjectHolder
 * from IntegerSubjectHolderFactory and ConversationUiHelper from ResourceBundleFactory.
 * InboxDependencies in turn wraps an InboxRowFactory from ListScreenFactory, which itself draws on
 * FeedFactory and ServiceFactory. A single presenter request can therefore walk a chain several
 * factories deep.
 */
package app.inbox;

import app.connectivity.ConnectionStateSource;
import app.event.EventBusWrapper;
import app.inbox.action.SelectedItemList;
import app.conversation.list.InboxSelectionSync;
import app.chat.multiselect.MessagesInConversationUseCase;
import app.chat.multiselect.MultiSelectCabController;
import app.chat.multiselect.MultiSelectEventBus;
import app.chat.multiselect.ResourcesHolder;
import app.chat.multiselect.SelectionTracker;
import app.log.Logger2;
import app.receipt.ReceiptQueue;
import app.util.FragmentHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainScreenFactory implements Factory<InboxPresenter> {
    /**
     * Carries the InboxFragmentArguments type; PrimaryProviderFactory supplies this type and
     * throws rather than return a null from the launcher's getArgs().
     */
    public final Provider<InboxFragmentArguments> coreProvider;
    public final Provider<InboxSelectionSync> sessionProvider;
    public final Provider<InboxDependencies> userProvider;
    public final Provider<EventBusWrapper> configProvider;
    public final Provider<SelectionTracker> resourceProvider;
    public final Provider<MultiSelectEventBus> cacheProvider;
    public final Provider<MultiSelectCabController> clockProvider;
    public final Provider<ConversationUiHelper> storeProvider;
    /**
     * ReceiptQueue is also an input of SyncTaskFactory, so the presenter and its InboxDependencies
     * both reach the ReceiptQueue binding; whether they share one instance depends on how that
     * binding is scoped.
     */
    public final Provider<ReceiptQueue> dataProvider;
    public final Provider<MessagesInConversationUseCase> listenerProvider;
    public final Provider<ConnectionStateSource> settingsProvider;
    public final Provider<Logger2> routerProvider;
    public final Provider<FragmentHelper> analyticsProvider;
    public final Provider<ResourcesHolder> fetcherProvider;
    public final Provider<SelectedItemList> stateProvider;
    public final Provider<MissedCallsFilter> handlerProvider;
    /**
     * ViewModelFactory's jobProvider hands the same IntegerSubjectHolder type to
     * InboxRibbonPresenter. IntegerSubjectHolderFactory.get() returns a new holder on each call,
     * so the two presenters receive the same instance only if the binding between them caches it.
     */
    public final Provider<IntegerSubjectHolder> loaderProvider;

    public MainScreenFactory(Provider<InboxFragmentArguments> coreProvider, Provider<InboxSelectionSync> sessionProvider, Provider<InboxDependencies> userProvider, Provider<EventBusWrapper> configProvider, Provider<SelectionTracker> resourceProvider, Provider<MultiSelectEventBus> cacheProvider, Provider<MultiSelectCabController> clockProvider, Provider<ConversationUiHelper> storeProvider, Provider<ReceiptQueue> dataProvider, Provider<MessagesInConversationUseCase> listenerProvider, Provider<ConnectionStateSource> settingsProvider, Provider<Logger2> routerProvider, Provider<FragmentHelper> analyticsProvider, Provider<ResourcesHolder> fetcherProvider, Provider<SelectedItemList> stateProvider, Provider<MissedCallsFilter> handlerProvider, Provider<IntegerSubjectHolder> loaderProvider) {
        this.coreProvider = coreProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
        this.resourceProvider = resourceProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.dataProvider = dataProvider;
        this.listenerProvider = listenerProvider;
        this.settingsProvider = settingsProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
        this.fetcherProvider = fetcherProvider;
        this.stateProvider = stateProvider;
        this.handlerProvider = handlerProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public InboxPresenter get() {
        // Arguments follow field order and are evaluated left to right, so a provider that throws
        // stops all later providers from being asked and no presenter is returned.
        return new InboxPresenter(this.coreProvider.get(), this.sessionProvider.get(), this.userProvider.get(), this.configProvider.get(), this.resourceProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.storeProvider.get(), this.dataProvider.get(), this.listenerProvider.get(), this.settingsProvider.get(), this.routerProvider.get(), this.analyticsProvider.get(), this.fetcherProvider.get(), this.stateProvider.get(), this.handlerProvider.get(), this.loaderProvider.get());
    }
}
