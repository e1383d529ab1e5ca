/*
 * Wires the PIN dialog's collaborators by hand from the application component. The constructor
 * builds providers for the fragment manager, the fragment helpers, biometric authentication, the
 * PIN change result receiver and the presenter, and inject hands the dialog its presenter, result
 * receiver and broadcast manager. The receiver and presenter providers are lambdas that build a
 * new object on each get and read the fragment from the holder only at that moment, so inject must
 * run after the holder has its fragment.
 */
package app.pin.expiry;

import androidx.fragment.app.FragmentManager;

import app.call.AppComponent2;
import app.chat.info.ActivityFragmentManagerProvider;
import app.chat.info.FragmentModule;
import app.fingerprint.BiometricAuthentication;
import app.fingerprint.FingerprintPresenterFactory;
import app.fingerprint.di.FingerprintModule;
import app.ui.common.FragmentDialogHelper;
import app.ui.common.FragmentDialogHelperProvider;
import app.util.FragmentHelper;
import app.util.FragmentHelperFactory;

import com.syvario.uc.settings.pin.PinFragment;

import javax.inject.Provider;

/**
 * The PIN dialog's graph (AppComponent's pinEventListener): the dialog as the PIN view, the
 * receiver of the PIN change result with its follow-up dialogs, and the presenter.
 */
public final class PinFragmentComponent implements PinEventListener {
    public final AppComponent2 appComponent;
    public final Provider<FragmentManager> fragmentManagerProvider;
    public final Provider<FragmentHelper> fragmentHelperProvider;
    public final Provider<FragmentDialogHelper> fragmentDialogHelperProvider;
    public final Provider<BiometricAuthentication> biometricAuthenticationProvider;
    public final Provider<PinChangeResultReceiver> pinChangeResultReceiverProvider;
    /**
     * The presenter: PinPresenter over the dialog as the PIN view.
     */
    public final Provider<PinPresenterContract> presenterProvider;

    @SuppressWarnings("unchecked")
    public PinFragmentComponent(AppComponent2 appComponent, FragmentModule fragmentModule, PinFragmentHolder pinFragmentHolder) {
        this.appComponent = appComponent;
        // Both fragment helper providers below take this one provider, so they resolve fragments
        // through the same manager source.
        this.fragmentManagerProvider = new ActivityFragmentManagerProvider(fragmentModule);
        this.fragmentHelperProvider = new FragmentHelperFactory(fragmentManagerProvider);
        this.fragmentDialogHelperProvider = new FragmentDialogHelperProvider(fragmentManagerProvider);
        // Biometric authentication is built from a fresh FingerprintModule with the application's
        // settings, preferences, context, event bus and logger; the result receiver takes it
        // through this provider.
        this.biometricAuthenticationProvider = new FingerprintPresenterFactory(new FingerprintModule(), appComponent.settingsStoreProvider,
                appComponent.preferenceHelperProvider, appComponent.contextProvider, appComponent.eventBus, appComponent.loggerProvider);
        // Deferred: the fragment and every dependency are fetched only when get is called, so each
        // call yields a new receiver bound to whatever fragment the holder holds then.
        this.pinChangeResultReceiverProvider = () -> new PinChangeResultReceiver(pinFragmentHolder.getFragment(),
                new ResourcesHolder(appComponent.resourcesProvider.get()), appComponent.settingsStoreProvider.get(), fragmentHelperProvider.get(),
                biometricAuthenticationProvider.get(), appComponent.preferenceHelperProvider.get(), fragmentDialogHelperProvider.get(),
                appComponent.loggerProvider.get());
        // Same deferral as the receiver; besides the fragment as its view, the presenter takes the
        // connection, the connection state and the SAML settings services.
        this.presenterProvider = () -> new PinPresenter(pinFragmentHolder.getFragment(), appComponent.settingsStoreProvider.get(), appComponent.xmppServiceConnectionProvider.get(),
                appComponent.connectionStateSourceProvider.get(), appComponent.samlSettingsHandlerProvider.get(), appComponent.analyticsProvider.get(),
                appComponent.loggerProvider.get());
    }

    /**
     * Each call builds a fresh presenter and receiver, so injecting the same fragment twice
     * replaces the objects it got before.
     */
    public void inject(PinFragment instance) {
        instance.presenter = presenterProvider.get();
        instance.pinChangeResultReceiver = pinChangeResultReceiverProvider.get();
        instance.broadcastManager = appComponent.engageBroadcastManagerProvider.get();
    }
}
