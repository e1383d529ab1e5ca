package app.directory.ui;

import app.call.AppComponent2;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.connection.DaggerXmppComponent;
import app.directory2.DirectoryModelConverter;
import app.directory2.DirectoryNavigator;
import app.ui.common.EventDialogState;

/**
 * The directory list's graph (XmppComponent.createDirectoryComponent): sets the fragment's
 * injected members from the connection graph and the application graph it was created from.
 */
public final class DirectoryComponentImpl {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final FragmentModule fragmentModule;
    public final DirectoryModule directoryModule;

    public DirectoryComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, DirectoryModule directoryModule) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.directoryModule = directoryModule;
    }

    public void inject(DirectoryFragment fragment) {
        fragment.adapter = new HeaderListAdapter();
        fragment.pagingController = component.avatarLoaderProvider.get();
        fragment.secondarySource = component.connectionStateSourceProvider.get();
        fragment.primarySource = component.voiceStatusServiceProvider.get();
        fragment.spinnerService = new EventDialogState(component.eventBusWrapperProvider.get());
        fragment.screenTracker = component.eventBusWrapperProvider.get();
        fragment.analytics = component.analyticsProvider.get();
        // The pager fragments it opens go into the fragment manager that holds this list.
        ChatNavigator navigator = new ChatNavigator(fragmentModule.fragment.requireActivity(), component.eventBusWrapperProvider.get());
        navigator.connectionSnackbarHandler = component.snackbarHelperProvider.get();
        fragment.actionDispatcher = new DirectoryNavigator(new DirectoryModelConverter(), component.lastVisibleConversationHolderProvider.get(),
                fragmentModule.fragment.getParentFragmentManager(), navigator, component.analyticsProvider.get());
        fragment.repository = xmppComponent.ribbonStateStoreProvider.get();
    }
}
