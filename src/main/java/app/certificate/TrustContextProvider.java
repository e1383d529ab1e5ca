package app.certificate;

import android.content.Context;

import app.device.network.DeviceInformation;
import app.io.provider.UriFileOpener;

public final class TrustContextProvider implements n1.a.c {
    public final r1.a.a<Context> contextProvider;
    public final r1.a.a<UriFileOpener> specProvider;
    public final r1.a.a<DeviceInformation> settingsProvider;
    public final r1.a.a<KeyStoreWrapper> keyStoreWrapperProvider;

    /**
     * The constructor takes settings before spec, which differs from the field declaration order.
     * Keep get() in step with it.
     */
    public TrustContextProvider(r1.a.a<Context> contextProv, r1.a.a<DeviceInformation> settingsProv, r1.a.a<UriFileOpener> specProv, r1.a.a<KeyStoreWrapper> keyStoreWrapperProv) {
        this.contextProvider = contextProv;
        this.settingsProvider = settingsProv;
        this.specProvider = specProv;
        this.keyStoreWrapperProvider = keyStoreWrapperProv;
    }

    /**
     * Each get() returns a new TrustContext built from the values the providers give at that
     * moment.
     */
    @Override
    public Object get() {
        return new TrustContext(this.contextProvider.get(), this.settingsProvider.get(), this.specProvider.get(), this.keyStoreWrapperProvider.get());
    }
}
