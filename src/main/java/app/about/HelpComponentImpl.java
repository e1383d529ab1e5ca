/*
 * Wires the help screen. The constructor composes the presenter from application providers, the
 * connection graph's log uploader and a dialog helper over the screen's fragment manager. inject()
 * sets the presenter, logger and URI mapper on the activity.
 */
package app.about;

import app.connection.DaggerXmppComponent;
import com.syvario.uc.help.HelpActivity;

import javax.inject.Provider;

/**
 * The help screen's graph (XmppComponent's createSessionRequest): its presenter over the screen,
 * with the connection's log upload, and the links it opens.
 */
public final class HelpComponentImpl implements AboutCallbacks {
    public final DaggerXmppComponent xmppComponent;
    public final Provider<AboutContract> presenterProvider;

    @SuppressWarnings("unchecked")
    public HelpComponentImpl(DaggerXmppComponent xmppComponent, app.chat.info.AppModule appModule, HelpActivityHolder holder) {
        this.xmppComponent = xmppComponent;
        app.call.AppComponent2 a = xmppComponent.appComponent;
        // Resolved lazily: getSupportFragmentManager() runs on the module's dialog context each
        // time the dialog helper asks, so it follows the activity held at that moment.
        Provider<androidx.fragment.app.FragmentManager> fragmentManager = () -> appModule.dialogContext.getSupportFragmentManager();
        this.presenterProvider = new HelpPresenterProvider(holder, new HelpPresenterFactory(new HelpActivityProvider(holder), a.loggerProvider,
                a.settingsStoreProvider, xmppComponent.logUploaderProvider, new HelpResourcesFactory(a.resourcesProvider), a.analyticsProvider,
                a.connectionStateSourceProvider, new app.ui.common.FragmentDialogHelperProvider(fragmentManager)));
    }

    /**
     * The logger and URI mapper come straight from the application graph behind xmppComponent
     * rather than from the connection graph itself.
     */
    public void inject(HelpActivity activity) {
        activity.presenter = presenterProvider.get();
        activity.logger = xmppComponent.appComponent.loggerProvider.get();
        activity.uriMapper = xmppComponent.appComponent.uriUtilsProvider.get();
    }
}
