/*
 * Assembles an InboxActionHandler from fourteen dependencies, all resolved from their providers
 * inside get(), so the factory can be built before any of them is available. The handler it yields
 * is the type that InboxActionHandlerFactory later passes through after its null checks.
 * ConversationUiHelper is the type ResourceBundleFactory builds, and ResourceBundleFactory also
 * requests a Context. One handler can therefore reach the Context binding through two separate
 * paths. create() mirrors the constructor exactly.
 */
package app.inbox;

import android.content.Context;

import app.chat.info.NavigationService;
import app.service.connection.XmppServiceConnection;
import app.directory3.DirectorySelection;
import app.inbox.action.ConversationSelector;
import app.inbox.action.SelectedItemList;
import b.a.a.d.devicesettings.DeviceSettingsService;
import app.inbox.filter.list.RecentDurationTimer;
import app.chat.multiselect.MultiSelectCabController;
import app.chat.multiselect.SelectionTracker;
import app.settings.SettingsStore;
import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<InboxActionHandler> {
    public final Provider<Analytics> userProvider;
    public final Provider<SettingsStore> profileProvider;
    public final Provider<DirectorySelection> identityProvider;
    /**
     * MultiSelectCabController, SelectionTracker and SelectedItemList are also inputs of
     * InboxPresenter and InboxRibbonPresenter, so this handler acts on the same selection state as
     * those presenters only if these bindings hand out the same instances.
     */
    public final Provider<MultiSelectCabController> clockProvider;
    public final Provider<ConversationUiHelper> storeProvider;
    public final Provider<SelectionTracker> tokenProvider;
    public final Provider<TextCallback> sessionProvider;
    public final Provider<SelectedItemList> listProvider;
    public final Provider<ConversationSelector> gridProvider;
    public final Provider<XmppServiceConnection> cacheProvider;
    /**
     * NavigationService also reaches InboxRibbonPresenter through ViewModelFactory's
     * requestProvider.
     */
    public final Provider<NavigationService> requestProvider;
    public final Provider<RecentDurationTimer> routeProvider;
    public final Provider<DeviceSettingsService> stateProvider;
    public final Provider<Context> contextProvider;

    public ProfileFactory(Provider<Analytics> userProvider, Provider<SettingsStore> profileProvider, Provider<DirectorySelection> identityProvider, Provider<MultiSelectCabController> clockProvider, Provider<ConversationUiHelper> storeProvider, Provider<SelectionTracker> tokenProvider, Provider<TextCallback> sessionProvider, Provider<SelectedItemList> listProvider, Provider<ConversationSelector> gridProvider, Provider<XmppServiceConnection> cacheProvider, Provider<NavigationService> requestProvider, Provider<RecentDurationTimer> routeProvider, Provider<DeviceSettingsService> stateProvider, Provider<Context> contextProvider) {
        this.userProvider = userProvider;
        this.profileProvider = profileProvider;
        this.identityProvider = identityProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.tokenProvider = tokenProvider;
        this.sessionProvider = sessionProvider;
        this.listProvider = listProvider;
        this.gridProvider = gridProvider;
        this.cacheProvider = cacheProvider;
        this.requestProvider = requestProvider;
        this.routeProvider = routeProvider;
        this.stateProvider = stateProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Forwards its fourteen providers unchanged and in the same order to the constructor; a change
     * to one signature needs the matching change in the other.
     */
    public static ProfileFactory create(Provider<Analytics> userProvider, Provider<SettingsStore> profileProvider, Provider<DirectorySelection> identityProvider, Provider<MultiSelectCabController> clockProvider, Provider<ConversationUiHelper> storeProvider, Provider<SelectionTracker> tokenProvider, Provider<TextCallback> sessionProvider, Provider<SelectedItemList> listProvider, Provider<ConversationSelector> gridProvider, Provider<XmppServiceConnection> cacheProvider, Provider<NavigationService> requestProvider, Provider<RecentDurationTimer> routeProvider, Provider<DeviceSettingsService> stateProvider, Provider<Context> contextProvider) {
        return new ProfileFactory(userProvider, profileProvider, identityProvider, clockProvider, storeProvider, tokenProvider, sessionProvider, listProvider, gridProvider, cacheProvider, requestProvider, routeProvider, stateProvider, contextProvider);
    }

    @Override
    public InboxActionHandler get() {
        // Each provider is called exactly once per get(), left to right in field order, and the
        // values are passed positionally. A failure in any provider propagates, and no handler is
        // returned.
        return new InboxActionHandler(this.userProvider.get(), this.profileProvider.get(), this.identityProvider.get(), this.clockProvider.get(), this.storeProvider.get(), this.tokenProvider.get(), this.sessionProvider.get(), this.listProvider.get(), this.gridProvider.get(), this.cacheProvider.get(), this.requestProvider.get(), this.routeProvider.get(), this.stateProvider.get(), this.contextProvider.get());
    }
}
