package app.di;

import app.call.AppComponent2;
import app.chat.factory.DialogFragmentHolder;
import app.chat.info.FragmentModule;

/**
 * The notification status dialog's graph: the dialog it was built for and the application graph
 * whose shared providers build the dialog's presenter.
 */
public final class NotificationStatusComponent implements app.chat.factory.Marker {
    public final AppComponent2 appComponent;
    public final FragmentModule fragmentModule;
    public final DialogFragmentHolder binder;

    public NotificationStatusComponent(AppComponent2 appComponent, FragmentModule fragmentModule, DialogFragmentHolder binder) {
        this.appComponent = appComponent;
        this.fragmentModule = fragmentModule;
        this.binder = binder;
    }
}
