package app.fingerprint.di;

/**
 * Empty marker interface with no members; the application component hands it out for a FingerprintModule.
 */
public interface AudioFocusHandler {
}
