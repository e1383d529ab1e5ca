package app.device;

/**
 * Build switches read across the app: flagOne logs connection and signalling detail, flagTwo logs
 * media (RTP) detail, flagThree turns on SSO (SAML) sign-in.
 */
public class FeatureFlags {
    public boolean flagOne = true;
    public boolean flagTwo = false;
    public boolean flagThree = true;
}
