package app.ui.recentduration;

import app.call.AppComponent2;
import app.connection.DaggerXmppComponent;
import javax.inject.Provider;

/**
 * The recent-duration screen's graph (XmppComponent.createPingTask): the presenter that stores the
 * chosen duration, on the connection graph and the application graph it was created from.
 */
public final class RecentDurationComponentImpl {
    public final AppComponent2 appComponent;
    public final Provider<RecentDurationPresenter> presenterProvider;

    public RecentDurationComponentImpl(DaggerXmppComponent xmppComponent, RecentDurationDefaults defaults) {
        this.appComponent = xmppComponent.appComponent;
        this.presenterProvider = () -> new RecentDurationPresenter(appComponent.connectionStateSourceProvider.get(),
                appComponent.settingsStoreProvider.get(), appComponent.loggerProvider.get(),
                new RecentDurationSettings(appComponent.settingsStoreProvider.get()),
                xmppComponent.deviceSettingsServiceProvider.get(),
                appComponent.analyticsProvider.get());
    }
}
