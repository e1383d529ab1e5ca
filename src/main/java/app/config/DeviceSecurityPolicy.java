package app.config;

import app.engage.query.ConfigStore;
import app.engage.query.PolicyTag;
import app.engage.query.ServiceConfig;
import app.log.Logger2;
import app.settings2.SettingsProcessor;

/**
 * The server's device security policy for this session. {@link #isLoaded()} requests the service
 * config, applies it and keeps the policy's two device checks: whether the app must not come from
 * the app store, and whether a user-trusted certificate is refused.
 */
public class DeviceSecurityPolicy {
    public final xmpp.reconnect.t0 connection;
    public final ConfigStore requestFactory;
    public final SettingsProcessor processor;
    public final Logger2 log;
    public boolean sideLoadRequired;
    public boolean trustedCertificateRequired;

    public DeviceSecurityPolicy(xmpp.reconnect.t0 connection, ConfigStore requestFactory,
            SettingsProcessor processor, Logger2 log) {
        this.connection = connection;
        this.requestFactory = requestFactory;
        this.processor = processor;
        this.log = log;
    }

    /** Loads and applies the service config; false when it could not be had. */
    public boolean isLoaded() {
        ServiceConfig config;
        try {
            config = connection.F(requestFactory::create, ServiceConfig.class).blockingGet();
        } catch (RuntimeException e) {
            log.error("DeviceSecurityPolicy", "Error requesting settings.", e);
            return false;
        }
        processor.applySettings(config);
        PolicyTag policy = config.getPolicyTag();
        sideLoadRequired = Boolean.TRUE.equals(policy.getDisallowAppStoreDeployment());
        trustedCertificateRequired = Boolean.TRUE.equals(policy.getRequireTrustedCertificate());
        return true;
    }
}
