package app.config;

import app.conversation.settings.RemoteSettingsLoader;
import app.engage.query.PolicyTag;
import app.engage.query.ServiceConfig;
import app.log.Logger2;

/**
 * The server's device security policy for this session. {@link #isLoaded()} waits for the login's
 * settings load, which applies the service config, and keeps the policy's two device checks: whether
 * the app must not come from the app store, and whether a user-trusted certificate is refused.
 */
public class DeviceSecurityPolicy {
    public final RemoteSettingsLoader loader;
    public final Logger2 log;
    public boolean sideLoadRequired;
    public boolean trustedCertificateRequired;

    public DeviceSecurityPolicy(RemoteSettingsLoader loader, Logger2 log) {
        this.loader = loader;
        this.log = log;
    }

    /** Waits for the login's settings load; false when its config could not be had. */
    public boolean isLoaded() {
        ServiceConfig config;
        try {
            config = loader.loaded.blockingGet();
        } catch (RuntimeException e) {
            log.error("DeviceSecurityPolicy", "Error requesting settings.", e);
            return false;
        }
        if (config == null) {
            return false;
        }
        PolicyTag policy = config.getPolicyTag();
        sideLoadRequired = Boolean.TRUE.equals(policy.getDisallowAppStoreDeployment());
        trustedCertificateRequired = Boolean.TRUE.equals(policy.getRequireTrustedCertificate());
        return true;
    }
}
