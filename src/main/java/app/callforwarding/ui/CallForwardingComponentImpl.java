/*
 * Wires the call forwarding screen's providers once, in the constructor; inject then hands the
 * fragment a presenter and an adapter. The view and the option handler are resolved through
 * fragmentHolder on each get. The action manager and the navigator are cached per instance. The
 * action manager's one provider is given to both the option handler and the presenter, so both act
 * on the same pending selections.
 */
package app.callforwarding.ui;

import app.call.AppComponent2;
import app.chat.info.ActionHandler;
import app.chat.info.AppModule;
import app.chat.info.ChatNavigator;
import app.connection.DaggerXmppComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The call forwarding screen's graph (XmppComponent's createCallForwarding): the fragment as its
 * view, one action manager for the screen's pending selections, the option row handler, the list
 * adapter and the presenter, over the tree's factories.
 */
public final class CallForwardingComponentImpl {
    public final DaggerXmppComponent xmppComponent;
    public final AppComponent2 appComponent;
    public final Provider<CallForwardingView> viewProvider;
    public final Provider<CallForwardingActionManager> actionManagerProvider;
    public final Provider<ActionHandler<ForwardingOption>> actionHandlerProvider;
    public final Provider<CallForwardingAdapter> adapterProvider;
    public final Provider<ChatNavigator> navigatorProvider;
    public final Provider<CallForwardingPresenter2> presenterProvider;

    public CallForwardingComponentImpl(DaggerXmppComponent xmppComponent, AppModule appModule, FragmentHolder fragmentHolder) {
        this.xmppComponent = xmppComponent;
        // Taken from xmppComponent, so both fields always refer to the same application graph.
        this.appComponent = xmppComponent.appComponent;
        ForwardingDisplayProvider displayProvider = new ForwardingDisplayProvider(fragmentHolder);
        this.viewProvider = displayProvider::get;
        // DoubleCheck makes this one action manager per component instance; the singleton factory
        // only supplies how to build it.
        this.actionManagerProvider = DoubleCheck.provider(CallForwardingActionManagerProvider.SingletonHolder.INSTANCE);
        ForwardingHandlerProvider handlerProvider = new ForwardingHandlerProvider(fragmentHolder,
                new CallForwardingActionHandlerProvider(viewProvider, actionManagerProvider));
        this.actionHandlerProvider = handlerProvider::get;
        // actionHandlerProvider goes into two auto-factory providers, so rows built by either
        // factory reach the same option handler.
        this.adapterProvider = new CallForwardingPresenterFactory(ForwardingModelProvider.SingletonHolder.INSTANCE,
                new CallForwardingAutoFactoryProvider(actionHandlerProvider), ForwardingRulesProvider.SingletonHolder.INSTANCE,
                new ForwardingAutoFactoryProvider(actionHandlerProvider), ServiceHelperProvider.SingletonHolder.INSTANCE);
        // Built from appModule's dialog context on the first get and reused after that; the event
        // bus is read at that moment too.
        this.navigatorProvider = DoubleCheck.provider(() -> new ChatNavigator(appModule.dialogContext, appComponent.eventBus.get()));
        // The presenter's dependencies are passed as providers, so each one is resolved only when
        // the presenter is built.
        this.presenterProvider = new ForwardingPresenterProvider(fragmentHolder, new ForwardingSoundPresenterProvider(
                appComponent.connectionStateSourceProvider, appComponent.settingsStoreProvider,
                new ResourcesPresenterProvider(appComponent.resourcesProvider), actionManagerProvider,
                xmppComponent.connectionProvider, viewProvider, appComponent.analyticsProvider, navigatorProvider,
                appComponent.loggerProvider));
    }

    public void inject(CallForwardingFragment fragment) {
        // presenterProvider is not cached here, so every inject call asks
        // ForwardingPresenterProvider again.
        fragment.setPresenter(presenterProvider.get());
        fragment.setAdapter(adapterProvider.get());
    }
}
