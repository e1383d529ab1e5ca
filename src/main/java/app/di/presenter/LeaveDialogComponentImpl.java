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
     * The presenter: PresenterProvider over PresenterFactory, set here once
     * LeaveDialogPresenterImpl and its factories are in the build (they wait on
     * MultiSelectCabController).
     */
    public Provider<LeaveDialogPresenter> routeCacheProvider;

    @SuppressWarnings("unchecked")
    public LeaveDialogComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, LeaveDialogViewRef leaveDialogViewRef) {
        this.xmppComponent = xmppComponent;
        this.appComponent = xmppComponent.appComponent;
        this.viewProvider = new ServiceProvider(leaveDialogViewRef);
    }
}
