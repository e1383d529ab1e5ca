package app.di.presenter;

import app.call.AppComponent2;
import app.chat.info.FragmentModule;
import app.connection.DaggerXmppComponent;

import javax.inject.Provider;

/**
 * The leave/complete dialog's graph (XmppComponent's createContactResolver): the dialog as its
 * view, and its presenter.
 */
public final class LeaveDialogComponentImpl implements LeaveDialogComponent {
    public final DaggerXmppComponent xmppComponent;
    public final AppComponent2 appComponent;
    public final Provider<LeaveDialogView> viewProvider;
    /**
     * The presenter: PresenterProvider over PresenterFactory; it leaves the conversations picked
     * in the multi-select mode, completes the selected alerts over the session's connection and
     * closes the mode's action bar.
     */
    public Provider<LeaveDialogPresenter> routeCacheProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LeaveDialogComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, LeaveDialogViewRef leaveDialogViewRef) {
        this.xmppComponent = xmppComponent;
        this.appComponent = xmppComponent.appComponent;
        this.viewProvider = new ServiceProvider(leaveDialogViewRef);
        AppComponent2 c = appComponent;
        this.routeCacheProvider = (Provider) new PresenterProvider(leaveDialogViewRef, new PresenterFactory(viewProvider,
                () -> new app.directory3.LeaveChatAction(c.xmppServiceConnectionProvider.get(), c.analyticsProvider.get()),
                xmppComponent.selectionTrackerProvider,
                () -> new app.chat.multiselect.MultiSelectCabController(xmppComponent.multiSelectPresenterProvider.get(), c.settingsStoreProvider.get(),
                        c.snackbarServiceProvider.get(), c.loggerProvider.get()),
                new app.di.repository.RepositoryProvider(xmppComponent.connectionProvider, c.loggerProvider), c.analyticsProvider));
    }
}
