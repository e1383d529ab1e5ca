/*
 * Wires the inbox filter list: the constructor only prepares a memoized FilterListController, and
 * inject fills the fragment's adapter, row source and logger. The plain, switch and checkbox row
 * factories receive the same controller provider, so all interactive rows work through one
 * controller, while the header and separator factories get none. Each inject call builds a new
 * adapter and source but reuses the controller.
 */
package app.ui.inbox.filter.list;

import app.call.AppComponent2;
import app.connection.DaggerXmppComponent;
import app.inbox.filter.list.ComposedFilterItemSource;
import app.inbox.filter.list.FilterListAdapter;
import app.inbox.filter.list.FilterListController;
import app.inbox.filter.list.FilterListViewHolderFactory;
import app.inbox.filter.list.FilterListViewHolderHeaderFactory;
import app.inbox.filter.list.FilterListViewHolderLabelWithCheckBoxFactory;
import app.inbox.filter.list.FilterListViewHolderSeparatorFactory;
import app.inbox.filter.list.FilterListViewHolderSwitchFactory;
import app.inbox.filter.list.FilterResourceProvider;
import app.inbox.filter.list.FilterTypeSetter;
import com.syvario.uc.inbox.filter.filterlist.FilterListFragment;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The inbox filter list's graph (XmppComponent.filterListComponent): the list's rows from the
 * stored filters and the connection state, and the controller its rows store the filters with.
 */
public final class FilterListComponentImpl implements FilterListComponent {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final Provider<FilterListController> controllerProvider;

    public FilterListComponentImpl(DaggerXmppComponent xmppComponent, FilterListModule filterListModule) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        // DoubleCheck defers the controller to its first get, so the module's root view is read
        // then, not at construction; later gets return that same controller.
        this.controllerProvider = DoubleCheck.provider(() -> new FilterListController(filterListModule.getRootView().getView(),
                new FilterTypeSetter(component.settingsStoreProvider.get()), xmppComponent.recentDurationTimerProvider.get(),
                component.analyticsProvider.get()));
    }

    @Override
    public void inject(FilterListFragment fragment) {
        fragment.adapter = new FilterListAdapter(new FilterListViewHolderFactory(controllerProvider), new FilterListViewHolderHeaderFactory(),
                new FilterListViewHolderSwitchFactory(controllerProvider), new FilterListViewHolderSeparatorFactory(),
                new FilterListViewHolderLabelWithCheckBoxFactory(controllerProvider));
        // Its dependencies are resolved now, at inject time, rather than held as providers.
        fragment.viewModelSource = new ComposedFilterItemSource(component.connectionStateSourceProvider.get(),
                new FilterResourceProvider(component.resourcesProvider.get()), component.settingsStoreProvider.get(),
                xmppComponent.deviceSettingsServiceProvider.get());
        fragment.logger = component.loggerProvider.get();
    }
}
