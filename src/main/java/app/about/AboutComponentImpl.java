/*
 * Wires the about screen from the connection graph. The constructor builds one presenter provider
 * chain from the application graph's shared providers, the connection provider and the screen
 * holder. inject() then takes a presenter from that chain and gives the activity a new adapter. No
 * DoubleCheck wraps the chain here, so any reuse of a presenter is left to the factories
 * themselves.
 */
package app.about;

import app.connection.DaggerXmppComponent;
import com.syvario.uc.help.AboutActivity;

import javax.inject.Provider;

/**
 * The about screen's graph (XmppComponent's createDnsResolver): its presenter over the screen, on
 * this connection, and the list adapter.
 */
public final class AboutComponentImpl implements AboutMarker {
    public final Provider<AboutPresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    public AboutComponentImpl(DaggerXmppComponent xmppComponent, app.chat.info.AppModule appModule, AboutActivityHolder holder) {
        app.call.AppComponent2 a = xmppComponent.appComponent;
        // The platform LocationManager is looked up through the application context each time this
        // lambda runs, not once when the component is built.
        Provider<app.util.LocationServiceChecker> locationServiceChecker = new app.util.LocationHelperFactory(
                () -> (android.location.LocationManager) a.contextProvider.get().getSystemService(android.content.Context.LOCATION_SERVICE), a.contextProvider);
        this.presenterProvider = new SettingsPresenterProvider(holder, new HomePresenterFactory(new ResourcesHelperFactory(a.resourcesProvider),
                a.settingsStoreProvider, xmppComponent.connectionProvider, a.connectionStateSourceProvider, a.deviceInformationProvider,
                a.dnsRecordLookupProvider, locationServiceChecker, a.networkServiceProvider, a.preferenceHelperProvider,
                a.signalingConnectionProvider, a.sessionStateProvider, new AboutActivityProvider(holder), a.mediaSessionManagerProvider,
                new app.factory.model.UserLocationRepositoryFactory(a.contentChangeNotifierProvider, a.databaseHelperProvider, a.loggerProvider)));
    }

    /**
     * Must run before the activity uses presenter or adapter; each call gives the activity a new
     * AboutAdapter, which is never shared between screens.
     */
    public void inject(AboutActivity activity) {
        activity.presenter = presenterProvider.get();
        activity.adapter = new AboutAdapter();
    }
}
