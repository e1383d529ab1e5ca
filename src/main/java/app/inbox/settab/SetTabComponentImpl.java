/*
 * Builds the inbox tab picker's presenter and injects it into SetTabFragment, together with a
 * logger and a terminology mapper. The connection and service name come from the connection
 * component. Settings, logging and analytics come from the application component reached through
 * it.
 */
package app.inbox.settab;

import app.call.AppComponent2;
import app.connection.DaggerXmppComponent;
import app.engage.query.CustomTab1Query;
import app.engage.query.CustomTab2Query;

/**
 * The inbox tab picker's graph (XmppComponent.provideSetTabComponent): the presenter for the side
 * the screen was opened with, on the connection graph and the application graph it was created from.
 */
public final class SetTabComponentImpl {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final SetTabInput setTabInput;

    public SetTabComponentImpl(DaggerXmppComponent xmppComponent, SetTabInput setTabInput) {
        this.xmppComponent = xmppComponent;
        // Taking the application component from the connection component keeps both references on
        // the same graph.
        this.component = xmppComponent.appComponent;
        this.setTabInput = setTabInput;
    }

    /**
     * Builds a fresh object graph on each call. One ConversationTypeParser is shared by both
     * custom-tab query factories, and each factory reads the service name provider once.
     */
    public SetTabPresenter presenter() {
        app.alert.parse.ConversationTypeParser parser = new app.alert.parse.ConversationTypeParser();
        SetTabIqSender sender = new SetTabIqSender(xmppComponent.connectionProvider.get(),
                new CustomTab1Query.Factory(xmppComponent.serviceNameProvider.get(), parser),
                new CustomTab2Query.Factory(xmppComponent.serviceNameProvider.get(), parser));
        return new SetTabPresenter(component.settingsStoreProvider.get(), component.loggerProvider.get(),
                new SetTabDependencies(component.settingsStoreProvider.get(), sender,
                        new app.settings.InboxTabProvider(component.settingsStoreProvider.get()), setTabInput.getSetTabArguments()),
                component.analyticsProvider.get());
    }

    public void inject(SetTabFragment fragment) {
        // Because this calls presenter(), every injection creates a new presenter and sender; it
        // must run before the fragment reads these fields.
        fragment.presenter = presenter();
        fragment.logger = component.loggerProvider.get();
        fragment.industryMapper = component.terminologyMapperProvider.get();
    }
}
