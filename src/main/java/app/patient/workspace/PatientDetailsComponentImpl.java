package app.patient.workspace;

import app.call.AppComponent2;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.connection.DaggerXmppComponent;
import app.inbox.RibbonStateStore;
import app.log.Logger2;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The graph of one patient workspace tab (XmppComponent.createDeviceCallback): its loader
 * (PatientDetailsModel, through ChatStateViewProvider and PatientDetailsPresenterProvider), its list
 * adapter, the logger and the list's scroll state.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PatientDetailsComponentImpl {
    public final DaggerXmppComponent xmppComponent;
    public final AppComponent2 component;
    public final FragmentModule fragmentModule;
    public final Provider<PatientDetailsLoader> presenterProvider;

    public PatientDetailsComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, PatientDetailsArgsHolder holder) {
        AppComponent2 c = xmppComponent.appComponent;
        this.xmppComponent = xmppComponent;
        this.component = c;
        this.fragmentModule = fragmentModule;
        PatientWorkspaceSources sources = new PatientWorkspaceSources(xmppComponent);
        Provider<PatientDetailsModel> model = DoubleCheck.provider(new ChatStateViewProvider(sources.apps, sources.details,
                sources.eventHistory, sources.rosterDependencies, new ChatSessionProvider(holder), c.connectionStateSourceProvider,
                xmppComponent.subheaderStateStoreProvider, c.accountProvider4, xmppComponent.placementItemsMapProvider, sources.sections));
        this.presenterProvider = new PatientDetailsPresenterProvider(holder, model);
    }

    public HeaderListAdapter listAdapter() {
        return new HeaderListAdapter();
    }

    public Logger2 logger() {
        return component.loggerProvider.get();
    }

    public PatientDetailsLoader presenter() {
        return presenterProvider.get();
    }

    public RibbonStateStore scrollHelper() {
        return xmppComponent.ribbonStateStoreProvider.get();
    }
}
