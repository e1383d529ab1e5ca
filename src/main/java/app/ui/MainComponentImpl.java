/*
 * Builds the main screen's presenter provider in the constructor and gives the activity its
 * presenter in inject(). One FragmentManager provider over the app module serves every helper that
 * needs the activity's fragment manager. The connection graph's device settings, multi-select and
 * selection providers are passed on unchanged. The constructor itself calls no get(), so the
 * objects come into being only when the presenter is requested.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

import app.call.AppComponent2;
import app.chat.info.ActivityProvider;
import app.chat.info.AppModule;
import app.chat.info.FragmentManagerProvider;
import app.chat.info.MainActivityHolder;
import app.chat.info.PresenterProvider;
import app.chat.info.ResourceProvider;
import app.chat.info.ServiceLocatorProvider;
import app.connection.DaggerXmppComponent;
import app.conversation.cursor.EventDispatcherFactory;
import app.coverage.CoverageConstantsFactory;
import app.coverage2.DiscoverySessionFactory;
import app.dialer.prompt.DialogViewProvider;
import app.directory2.ObjectPairProvider;
import app.roster.search.ProfileFactory;
import app.ui.common.FragmentDialogHelperProvider;
import app.util.FragmentHelperFactory;
import app.chat.multiselect.ListProvider;
import com.syvario.uc.ui.MainActivity;
import javax.inject.Provider;

/**
 * The main screen's graph (XmppComponent.createVoiceSession): its one member, the presenter, is
 * MainActivityPresenter as the tree's ServiceLocatorProvider builds it, handed on through
 * PresenterProvider, over the connection graph, the application graph and the activity's
 * fragment manager.
 */
public final class MainComponentImpl implements MainComponent {
    public final DaggerXmppComponent xmppComponent;
    public final AppComponent2 component;
    public final MainActivityHolder mainActivityHolder;
    public final Provider<app.chat.info.MainActivityPresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    public MainComponentImpl(DaggerXmppComponent xmppComponent, AppModule appModule, MainActivityHolder mainActivityHolder) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.mainActivityHolder = mainActivityHolder;
        // One provider shared by the fragment helper, dialog helper, discovery session and event
        // dispatcher factories, so all of them resolve the fragment manager through the same app
        // module.
        Provider<FragmentManager> fragmentManager = new FragmentManagerProvider(appModule);
        // Passed on unchanged, so the presenter receives whatever device settings service the
        // connection graph hands out.
        Provider<b.a.a.d.devicesettings.DeviceSettingsService> deviceSettings = xmppComponent.deviceSettingsServiceProvider;
        // Each get() of the GroupMembershipRepository and RosterSearchManager lambdas builds a new
        // object; the search manager pairs an EmptyExtension with the connection current at that
        // moment.
        Provider<app.roster.search.MyUnitUpdater> myUnitUpdater = new ProfileFactory(xmppComponent.connectionProvider,
                component.localContactServiceProvider,
                () -> new app.directory2.GroupMembershipRepository(component.databaseHelperProvider.get(),
                        component.contactRepositoryProvider.get(), component.loggerProvider.get()),
                component.clockProviderProvider,
                () -> new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(),
                        xmppComponent.connectionProvider.get()),
                component.contactRepositoryProvider, component.settingsStoreProvider, component.loggerProvider);
        // ServiceLocatorProvider receives all of the presenter's parts as providers, and
        // PresenterProvider couples it to the activity holder; the result is kept for inject().
        this.presenterProvider = new PresenterProvider(mainActivityHolder, new ServiceLocatorProvider(component.analyticsProvider,
                component.settingsStoreProvider, component.connectionStateSourceProvider, component.conversationRepositoryProvider,
                deviceSettings, component.localContactServiceProvider, new FragmentHelperFactory(fragmentManager),
                new ListProvider(xmppComponent.multiSelectPresenterProvider, component.settingsStoreProvider,
                        component.snackbarServiceProvider, component.loggerProvider),
                xmppComponent.selectionTrackerProvider, new ResourceProvider(component.resourcesProvider),
                component.accountManager, component.signalingCoreManagerProvider, new FragmentDialogHelperProvider(fragmentManager),
                new ActivityProvider(mainActivityHolder), component.preferenceHelperProvider, DialogViewProvider.SingletonHolder.INSTANCE,
                component.voiceCurrentCallListProvider, component.notificationStatusProvider,
                new DiscoverySessionFactory(CoverageConstantsFactory.Holder.INSTANCE, fragmentManager),
                new EventDispatcherFactory(fragmentManager, component.notificationStatusDialogFactoryProvider), component.avatarProviderProvider,
                new ObjectPairProvider(myUnitUpdater, component.settingsStoreProvider), component.loggerProvider));
    }

    @Override
    public void inject(MainActivity activity) {
        // Each call asks presenterProvider once; nothing here caches the presenter, so injecting
        // again repeats the request.
        activity.setPresenter(presenterProvider.get());
    }
}
