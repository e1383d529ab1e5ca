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
        this.appComponent = xmppComponent.appComponent;
        this.activityContextProvider = () -> appModule.dialogContext;
        this.fragmentManagerProvider = new app.chat.info.FragmentManagerProvider(appModule);
        this.navigatorProvider = DoubleCheck.provider(() -> new ChatNavigator(appModule.dialogContext, appComponent.eventBus.get()));
        this.avatarProvider = new app.contact.cache.GroupRosterFactory(appComponent.avatarUriUtilsProvider,
                appComponent.contentChangeNotifierProvider, appComponent.contactRepositoryProvider,
                appComponent.localContactServiceProvider, appComponent.connectionStateSourceProvider, appComponent.uriUtilsProvider);
        this.callControllerProvider = DoubleCheck.provider(new app.directory2.EightDependencyProvider(appComponent.toastNotifierProvider,
                appComponent.signalingCoreManagerProvider, appComponent.signalingNavigationServiceProvider,
                appComponent.voiceCurrentCallListProvider, new app.ui.common.ProgressDialogControllerProvider(activityContextProvider),
                appComponent.loggerProvider, new app.directory2.ResourcesProvider(appComponent.resourcesProvider),
                appComponent.audioRouterProvider2));
        Provider<app.coverage.PickerResources> pickerResourcesProvider = new app.coverage.PickerResourcesFactory(appComponent.resourcesProvider);
        this.coverageRequestHandlerProvider = DoubleCheck.provider(new app.coverage.CoverageRequestHandlerFactory(callControllerProvider,
                new app.coverage.CoverageRequestServiceFactory(xmppComponent.connectionProvider, pickerResourcesProvider, appComponent.loggerProvider),
                () -> new SelfCreatedAlertTimer(appComponent.contextProvider.get()), appComponent.contactRepositoryProvider,
                pickerResourcesProvider, new app.ui.common.FragmentDialogHelperProvider(fragmentManagerProvider),
                navigatorProvider::get, appComponent.eventBus, xmppComponent.connectionProvider, appComponent.loggerProvider));
        this.presenterProvider = new app.presence.PresenceFragmentPresenterProvider(fragmentHolder,
                new app.presence.PresenceFragmentFactory(new app.presence.PresenceModuleProvider(fragmentHolder), avatarProvider,
                        appComponent.localContactServiceProvider, appComponent.loggerProvider,
                        new app.presence.PresenceHelperFactory(appComponent.resourcesProvider),
                        new app.callforwarding.ui.ResourcesPresenterProvider(appComponent.resourcesProvider), appComponent.accountProvider4,
                        xmppComponent.connectionProvider, appComponent.connectionStateSourceProvider,
                        appComponent.xmppServiceConnectionProvider, fragmentManagerProvider, coverageRequestHandlerProvider,
                        appComponent.analyticsProvider));
    }
}
