package app.fingerprint.di;

/**
 * The biometric unlock offer as its presenter sees it: the dialog that closes once answered.
 */
public interface FingerprintFactory {
    void dismiss();
}
