/*
 * Dagger factory that assembles a TrustContext from four injected providers.
 */
package app.certificate;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.device.network.DeviceInformation;
import app.io.provider.UriFileOpener;

public final class TrustContextProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<UriFileOpener> specProvider;
    public final Provider<DeviceInformation> settingsProvider;
    public final Provider<KeyStoreWrapper> keyStoreWrapperProvider;

    public TrustContextProvider(Provider<Context> contextProv, Provider<DeviceInformation> settingsProv, Provider<UriFileOpener> specProv, Provider<KeyStoreWrapper> keyStoreWrapperProv) {
        this.contextProvider = contextProv;
        this.settingsProvider = settingsProv;
        this.specProvider = specProv;
        this.keyStoreWrapperProvider = keyStoreWrapperProv;
    }

    /**
     * Builds a new TrustContext on each call. Arguments are passed as context, device information,
     * file opener, key store, which is the constructor's order rather than the field order here.
     * The result is typed Object, so the caller casts it.
     */
    @Override
    public Object get() {
        return new TrustContext(this.contextProvider.get(), this.settingsProvider.get(), this.specProvider.get(), this.keyStoreWrapperProvider.get());
    }
}
