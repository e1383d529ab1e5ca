/*
 * Fills the XMPP service's fields in inject, mostly from the application graph's providers. The
 * one thing built here is the message handler, made around the connection service at the moment it
 * is requested.
 */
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
        // Not cached: each get builds a new handler and fetches the connection service at that
        // time, so every inject call creates a fresh handler.
        this.xmppMessageHandlerProvider = () -> new app.connection.XmppMessageHandler(appComponent.connectionServiceProvider.get());
    }

    public void inject(XMPPService instance) {
        instance.foregroundController = appComponent.compositeHandlerProvider.get();
        instance.sessionManager = xmppMessageHandlerProvider.get();
        instance.handlerThread = appComponent.handlerThreadProvider.get();
        instance.primaryConnection = appComponent.sessionProvider.get();
        instance.secondaryConnection = appComponent.conversationProvider.get();
        // Uses the same provider that the handler's lambda reads; whether both get one instance
        // depends on that provider.
        instance.loginService = appComponent.connectionServiceProvider.get();
        instance.autoReconnectPolicy = appComponent.connectionStateSourceProvider.get();
        instance.logger = appComponent.loggerProvider.get();
        instance.preferences = appComponent.preferenceHelperProvider.get();
        instance.database = appComponent.databaseHelperProvider.get();
    }
}
