/*
 * Supplies the Wi-Fi service looked up on the context from the injected provider. The module is
 * only null-checked, and a null service ends in NullPointerException with the provides message.
 */
package app.handlers;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class WifiManagerProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public WifiManagerProvider(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) this.contextProvider.get();
        Objects.requireNonNull(this.module);
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        Objects.requireNonNull(wifiManager, "Cannot return null from a non-@Nullable @Provides method");
        return wifiManager;
    }
}
