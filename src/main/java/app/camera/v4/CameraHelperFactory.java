/*
 * Dagger factory that builds a new CameraHelper on every get() call. It queries its four providers
 * each time, in the order the CameraHelper constructor takes them: environment, policy manager,
 * package manager, logger.
 */
package app.camera.v4;

import android.app.admin.DevicePolicyManager;
import android.content.pm.PackageManager;

import app.log.Logger2;

import javax.inject.Provider;

public final class CameraHelperFactory implements dagger.internal.Factory {
    public final Provider<CameraEnvironment> contextProvider;
    public final Provider<DevicePolicyManager> policyManagerProvider;
    public final Provider<PackageManager> packageManagerProvider;
    public final Provider<Logger2> loggerProvider;

    /**
     * No instance is cached here, so each call yields a separate CameraHelper with its own
     * camera-id cache.
     */
    @Override
    public Object get() {
        CameraEnvironment contextProvider = this.contextProvider.get();
        DevicePolicyManager policyManagerProvider = this.policyManagerProvider.get();
        PackageManager packageManagerProvider = this.packageManagerProvider.get();
        Logger2 loggerProvider = this.loggerProvider.get();
        return new CameraHelper(contextProvider, policyManagerProvider, packageManagerProvider, loggerProvider);
    }

    /**
     * The provider order must match CameraHelper's four-argument constructor, since get() passes
     * them positionally.
     */
    public CameraHelperFactory(Provider<CameraEnvironment> contextProvider,
                               Provider<DevicePolicyManager> policyManagerProvider,
                               Provider<PackageManager> packageManagerProvider,
                               Provider<Logger2> loggerProvider) {
        this.contextProvider = contextProvider;
        this.policyManagerProvider = policyManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.loggerProvider = loggerProvider;
    }
}
