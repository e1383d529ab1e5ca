/*
 * Wires the archive overview page's providers once, in the constructor, from the connection graph,
 * the fragment module and the page's holder. The providers are chained: the resource provider
 * feeds the item factory and the presenter, and the holder feeds the view, callbacks and
 * action-handler providers. The presenter is wrapped so that one instance serves the whole
 * component.
 */
package app.search.v2.factory;

import androidx.fragment.app.FragmentActivity;

import app.call.AppComponent2;
import app.chat.info.ActionHandler;
import app.chat.info.FragmentActivityProvider;
import app.chat.info.FragmentModule;
import app.connection.DaggerXmppComponent;
import app.di.providers2.InboxSearchHandler;
import app.di.providers2.ScreenModelProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The archive overview page's graph (XmppComponent.createMediaQueue): the presenter that loads the
 * overview for the page's view, the handler that opens an archive search, and the application graph.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArchiveOverviewComponent {
    public final AppComponent2 component;
    public final Provider<FragmentActivity> activityProvider;
    public final Provider<ResourceProvider> resourceProvider;
    public final Provider<OverviewItemFactory> itemFactoryProvider;
    public final Provider<InboxSearchHandler> searchHandlerProvider;
    public final Provider<OverviewView> viewProvider;
    public final Provider<OverviewPresenter> presenterProvider;
    public final Provider<OverviewCallbacks> overviewCallbacksProvider;
    public final Provider<ActionHandler<SearchArchiveAction>> searchArchiveActionHandlerProvider;

    public ArchiveOverviewComponent(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ArchiveFragmentHolder holder) {
        this.component = xmppComponent.appComponent;
        this.activityProvider = new FragmentActivityProvider(fragmentModule);
        // Each provider is built from ones assigned above it, so these assignments must keep their
        // order.
        this.resourceProvider = new ResourcesPresenterFactory(component.resourcesProvider);
        this.itemFactoryProvider = new ArchiveViewFactory(resourceProvider);
        this.searchHandlerProvider = new ScreenModelProvider(xmppComponent.connectionProvider, component.performanceMonitorProvider, component.loggerProvider);
        this.viewProvider = new SearchModuleProvidesFactory(holder);
        // DoubleCheck makes every get return the presenter made on the first call, so anything
        // given presenterProvider, including the callbacks provider on the next line, gets that
        // one instance from it.
        this.presenterProvider = DoubleCheck.provider(new SearchComponentFactory(itemFactoryProvider, searchHandlerProvider, viewProvider, resourceProvider));
        this.overviewCallbacksProvider = (Provider) new SearchPresenterProvider(holder, presenterProvider);
        this.searchArchiveActionHandlerProvider = (Provider) new SearchArchiveHandlerProvider(holder, new ContextArchiveFactory((Provider) activityProvider));
    }
}
