/*
 * Supplies the device policy service, looked up on the Context from the injected provider rather
 * than on the module's application. Each get takes a context from the provider and checks that the
 * module is non-null. It fails with NullPointerException carrying the provides message if the
 * service lookup yields null.
 */
package app.handlers;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class DevicePolicyManagerProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public DevicePolicyManagerProvider(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Context context = (Context) this.contextProvider.get();
        Objects.requireNonNull(appModule);
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService("device_policy");
        Objects.requireNonNull(devicePolicyManager, "Cannot return null from a non-@Nullable @Provides method");
        return devicePolicyManager;
    }
}
