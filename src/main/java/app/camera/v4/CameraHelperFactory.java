package app.camera.v4;

import android.app.admin.DevicePolicyManager;
import android.content.pm.PackageManager;

import app.log.Logger2;

import r1.a.a;

/**
 * Builds a new CameraHelper on each get from the four providers.
 */
public final class CameraHelperFactory implements n1.a.c {
    public final a<CameraEnvironment> contextProvider;
    public final a<DevicePolicyManager> policyManagerProvider;
    public final a<PackageManager> packageManagerProvider;
    public final a<Logger2> loggerProvider;

    @Override
    public Object get() {
        // Dependencies are fetched fresh on every call, not cached.
        CameraEnvironment contextProvider = this.contextProvider.get();
        DevicePolicyManager policyManagerProvider = this.policyManagerProvider.get();
        PackageManager packageManagerProvider = this.packageManagerProvider.get();
        Logger2 loggerProvider = this.loggerProvider.get();
        return new CameraHelper(contextProvider, policyManagerProvider, packageManagerProvider, loggerProvider);
    }

    public CameraHelperFactory(a<CameraEnvironment> contextProvider,
                               a<DevicePolicyManager> policyManagerProvider,
                               a<PackageManager> packageManagerProvider,
                               a<Logger2> loggerProvider) {
        this.contextProvider = contextProvider;
        this.policyManagerProvider = policyManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.loggerProvider = loggerProvider;
    }
}
