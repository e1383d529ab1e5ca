/*
 * Builds the settings screen's providers for one fragment from the connection graph passed in and
 * the application graph it holds. The adapter, the presenter and the action handler they work
 * through are each created once per holder. Providers written as plain lambdas build a new object
 * on each get().
 */
package app.settings2;

import app.call.AppComponent2;
import app.chat.info.ActivityFragmentManagerProvider;
import app.chat.info.FragmentModule;
import app.connection.DaggerXmppComponent;
import app.log.Logger2;
import app.ui.Analytics;
import app.util.FragmentHelper;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The settings screen's graph (XmppComponent.createStreamSession): the rows' presenter and adapter
 * over the fragment, on the connection graph and the application graph it was created from.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SessionComponentHolder {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final Provider<Logger2> log;
    public final Provider<SettingsViewContract> presenter;
    public final Provider<SettingsAdapter> adapter;
    public final Provider<FragmentHelper> fragmentHelperProvider;
    public final Provider<Analytics> analytics;

    public SessionComponentHolder(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, SettingsFragmentHolder holder) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.log = component.loggerProvider;
        this.analytics = component.analyticsProvider;
        Provider<SettingsResources> resources = new ResourceBoundFactory(component.resourcesProvider, component.terminologyMapperProvider);
        // Calls the static builder again on every get(); both the action handler and the presenter
        // receive this provider.
        Provider<app.fingerprint.BiometricAuthentication> biometrics = () -> DaggerXmppComponent.biometricAuthentication(component);
        // Memoized so the view binder and the presenter binder act through one handler; the
        // adapter below takes this provider as a value, so it has to be built first.
        Provider<SettingsActionHandler> actionHandler = DoubleCheck.provider(new ModelFactory(new SettingsModuleFactory(holder),
                new ContextFactory(xmppComponent.connectionProvider, component.settingsStoreProvider, component.loggerProvider, component.analyticsProvider),
                biometrics, component.preferenceHelperProvider, component.analyticsProvider));
        // Memoized: the first get() builds the adapter with its header, view, presenter and footer
        // binders, and later calls return that adapter.
        this.adapter = DoubleCheck.provider(new ComponentFactory(HeaderBinderFactory.InstanceHolder.INSTANCE, new ViewBinderFactory(actionHandler),
                new PresenterBinderFactory(actionHandler), FooterBinderFactory.InstanceHolder.INSTANCE));
        Provider<b.a.a.d.devicesettings.DeviceSettingsService> deviceSettings = xmppComponent.deviceSettingsServiceProvider;
        // The AlertDialogHelper lambda calls requireContext() only when invoked, and that throws
        // IllegalStateException while the fragment has no context.
        this.presenter = DoubleCheck.provider(new SettingsPresenterFactory(holder, new CompositeFactory(component.settingsStoreProvider,
                () -> new app.settings.InboxTabProvider(component.settingsStoreProvider.get()), component.connectionStateSourceProvider,
                component.localContactServiceProvider, biometrics, component.preferenceHelperProvider, resources,
                () -> new app.ui.common.AlertDialogHelper(fragmentModule.fragment.requireContext()), deviceSettings, component.loggerProvider)));
        // Not memoized: each get() builds a new FragmentHelper over the fragment manager that
        // ActivityFragmentManagerProvider yields at that moment.
        this.fragmentHelperProvider = () -> new FragmentHelper(new ActivityFragmentManagerProvider(fragmentModule).get());
    }
}
