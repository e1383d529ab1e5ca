package app.call;

import com.syvario.uc.service.XMPPService;

import javax.inject.Provider;

/**
 * The XMPP service's graph (AppComponent's session2): the handler its clients' messages reach, the
 * foreground notification streams and the connection service.
 */
public final class XmppServiceComponent implements Session2 {
    public final AppComponent2 appComponent;
    public final ServiceBinder serviceBinder;
    public final Provider<app.connection.XmppMessageHandler> xmppMessageHandlerProvider;

    public XmppServiceComponent(AppComponent2 appComponent, ServiceBinder serviceBinder) {
        this.appComponent = appComponent;
        this.serviceBinder = serviceBinder;
        this.xmppMessageHandlerProvider = () -> new app.connection.XmppMessageHandler(appComponent.connectionServiceProvider.get());
    }

    public void inject(XMPPService instance) {
        instance.setForegroundController(appComponent.compositeHandlerProvider.get());
        instance.setSessionManager(xmppMessageHandlerProvider.get());
        instance.setHandlerThread(appComponent.handlerThreadProvider.get());
        instance.setPrimaryConnection(appComponent.sessionProvider.get());
        instance.setSecondaryConnection(appComponent.conversationProvider.get());
        instance.setLoginService(appComponent.connectionServiceProvider.get());
        instance.setAutoReconnectPolicy(appComponent.connectionStateSourceProvider.get());
        instance.setLogger(appComponent.loggerProvider.get());
        instance.setPreferences(appComponent.preferenceHelperProvider.get());
        instance.setDatabase(appComponent.databaseHelperProvider.get());
    }
}
