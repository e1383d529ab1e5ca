/*
 * Builds the presence screen's object graph from the parent XMPP graph and its app graph. The
 * constructor sets the providers in dependency order so that each later provider can take earlier
 * ones. Values tied to the activity come from the AppModule's dialog context, and the fragment
 * holder feeds the presenter. DoubleCheck makes the navigator, the call controller and the
 * coverage handler single instances per component, built on first get. The static
 * coverageRequestHandler assembles the handler factory from a call controller, a fragment manager
 * and a navigator given as parameters.
 */
package app.connection.component;

import android.content.Context;

import app.bririnix.SelfCreatedAlertTimer;
import app.call.AppComponent2;
import app.chat.info.AppModule;
import app.chat.info.ChatNavigator;
import app.connection.DaggerXmppComponent;
import app.contact.cache.AvatarProvider;
import app.coverage.CoverageRequestHandler;
import app.directory2.CallController;
import app.presence.FragmentHolder;
import app.presence.PresenceComponent;
import app.presence.PresencePresenter;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The presence screen's graph (XmppComponent's createFileTransfer): the fragment as its view, the
 * own avatar with presence, the coverage request handler of the hosting activity and the presenter,
 * over the tree's factories.
 */
public final class PresenceComponentImpl implements PresenceComponent {
    public final DaggerXmppComponent xmppComponent;
    public final AppComponent2 appComponent;
    public final Provider<Context> activityContextProvider;
    public final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    public final Provider<ChatNavigator> navigatorProvider;
    public final Provider<AvatarProvider> avatarProvider;
    public final Provider<CallController> callControllerProvider;
    public final Provider<CoverageRequestHandler> coverageRequestHandlerProvider;
    public final Provider<PresencePresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    public PresenceComponentImpl(DaggerXmppComponent xmppComponent, AppModule appModule, FragmentHolder fragmentHolder) {
        this.xmppComponent = xmppComponent;
        // Cached from the parent so that the constructor and the lambdas below reach app-level
        // providers through one field.
        this.appComponent = xmppComponent.appComponent;
        // A lambda rather than a captured value, so each get reads appModule.dialogContext at that
        // moment.
        this.activityContextProvider = () -> appModule.dialogContext;
        this.fragmentManagerProvider = new app.chat.info.FragmentManagerProvider(appModule);
        // The event bus is fetched when the navigator is first built, not when the component is
        // constructed.
        this.navigatorProvider = DoubleCheck.provider(() -> new ChatNavigator(appModule.dialogContext, appComponent.eventBus.get()));
        this.avatarProvider = new app.contact.cache.GroupRosterFactory(appComponent.avatarUriUtilsProvider,
                appComponent.contentChangeNotifierProvider, appComponent.contactRepositoryProvider,
                appComponent.localContactServiceProvider, appComponent.connectionStateSourceProvider, appComponent.uriUtilsProvider);
        // Must follow activityContextProvider, which its progress dialog controller uses; the one
        // call controller is then shared with the coverage handler.
        this.callControllerProvider = DoubleCheck.provider(new app.directory2.EightDependencyProvider(appComponent.toastNotifierProvider,
                appComponent.signalingCoreManagerProvider, appComponent.signalingNavigationServiceProvider,
                appComponent.voiceCurrentCallListProvider, new app.ui.common.ProgressDialogControllerProvider(activityContextProvider),
                appComponent.loggerProvider, new app.directory2.ResourcesProvider(appComponent.resourcesProvider),
                appComponent.engageBroadcastManagerProvider));
        // Needs the call controller, fragment manager and navigator providers set first;
        // navigatorProvider::get adapts the ChatNavigator provider to the NavigationService
        // provider the helper expects.
        this.coverageRequestHandlerProvider = DoubleCheck.provider(coverageRequestHandler(xmppComponent, callControllerProvider,
                fragmentManagerProvider, navigatorProvider::get));
        // Built last because it takes fragmentManagerProvider and coverageRequestHandlerProvider;
        // it is not wrapped in DoubleCheck here.
        this.presenterProvider = new app.presence.PresenceFragmentPresenterProvider(fragmentHolder,
                new app.presence.PresenceFragmentFactory(new app.presence.PresenceModuleProvider(fragmentHolder), avatarProvider,
                        appComponent.localContactServiceProvider, appComponent.loggerProvider,
                        new app.presence.PresenceHelperFactory(appComponent.resourcesProvider),
                        new app.callforwarding.ui.ResourcesPresenterProvider(appComponent.resourcesProvider), appComponent.settingsStoreProvider,
                        xmppComponent.connectionProvider, appComponent.connectionStateSourceProvider,
                        appComponent.xmppServiceConnectionProvider, fragmentManagerProvider, coverageRequestHandlerProvider,
                        appComponent.analyticsProvider));
    }

    /** The coverage request handler of a screen: its calls go to [callController], its dialogs to [fragments], its chats to [navigator]. */
    public static app.coverage.CoverageRequestHandlerFactory coverageRequestHandler(DaggerXmppComponent xmppComponent,
            Provider<CallController> callController, Provider<androidx.fragment.app.FragmentManager> fragments,
            Provider<app.chat.info.NavigationService> navigator) {
        AppComponent2 appComponent = xmppComponent.appComponent;
        // One PickerResources provider serves both the request service factory and the handler
        // factory.
        Provider<app.coverage.PickerResources> pickerResourcesProvider = new app.coverage.PickerResourcesFactory(appComponent.resourcesProvider);
        // Each get of the alert-timer lambda creates a new SelfCreatedAlertTimer from the app
        // context current at that call.
        return new app.coverage.CoverageRequestHandlerFactory(callController,
                new app.coverage.CoverageRequestServiceFactory(xmppComponent.connectionProvider, pickerResourcesProvider, appComponent.loggerProvider),
                () -> new SelfCreatedAlertTimer(appComponent.contextProvider.get()), appComponent.contactRepositoryProvider,
                pickerResourcesProvider, new app.ui.common.FragmentDialogHelperProvider(fragments),
                navigator, appComponent.eventBus, xmppComponent.connectionProvider, appComponent.loggerProvider);
    }
}
