package app.di.core.providers;

import app.call.AppComponent2;
import app.chat.info.ActivityFragmentManagerProvider;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.connection.DaggerXmppComponent;
import app.di.core.SessionFactory;
import app.directory3.RosterItemMapper;
import app.settings.SettingsStore;
import app.ui.common.FragmentDialogHelperProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The my-groups screen's graph (XmppComponent.withModule): the list's presenter over the view the
 * fragment hands in, on the connection graph and the application graph it was created from.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MyGroupsComponentImpl implements MyGroupsComponent {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final FragmentModule fragmentModule;
    public final MyGroupsViewRef viewRefModule;
    public final Provider<HeaderListAdapter> adapterProvider;
    public final Provider<GroupErrorMessages> groupErrorMessagesProvider;
    public final Provider<MyGroupsPresenter2> presenterProvider;

    public MyGroupsComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, MyGroupsViewRef viewRefModule) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.viewRefModule = viewRefModule;
        this.groupErrorMessagesProvider = new ResourcesFactory(component.resourcesProvider);
        // The groups are directory rows, their taps handled by the directory's handlers through this screen's factories.
        this.adapterProvider = DoubleCheck.provider(() -> app.directory3.DirectoryFragmentComponentImpl.listAdapter(xmppComponent, fragmentModule,
                handler -> new DirectoryActionHandlerProvider(viewRefModule, handler),
                subheaders -> new SubheaderActionHandlerProvider(viewRefModule, subheaders),
                router -> new EventTemplateListActionHandlerProvider(viewRefModule, router)));
        Provider<RosterItemMapper> rosterItemMapper = () -> new RosterItemMapper(component.avatarUriUtilsProvider.get(),
                component.directoryStringsProvider.get(), new app.directory.patient.AgeTextFormatter(component.resourcesProvider.get()),
                component.uriUtilsProvider.get(), xmppComponent.selectionStateProvider.get());
        this.presenterProvider = DoubleCheck.provider(new ScreenPresenterProvider(viewRefModule, new ScreenPresenterFactory(
                new ModuleFieldProvider(viewRefModule), new SessionFactory(xmppComponent.connectionProvider, component.loggerProvider),
                groupErrorMessagesProvider, new ActionHandlerFactory(groupErrorMessagesProvider, rosterItemMapper),
                component.connectionStateSourceProvider, xmppComponent.selectionStateProvider,
                new FragmentDialogHelperProvider(new ActivityFragmentManagerProvider(fragmentModule)),
                component.analyticsProvider, component.loggerProvider)));
    }

    @Override
    public HeaderListAdapter adapter() {
        return adapterProvider.get();
    }

    @Override
    public MyGroupsPresenter2 presenter() {
        return presenterProvider.get();
    }

    @Override
    public GroupErrorMessages resources() {
        return groupErrorMessagesProvider.get();
    }

    @Override
    public SettingsStore session() {
        return component.settingsStoreProvider.get();
    }
}
