package app.fingerprint.di;

/**
 * The biometric unlock offer's module: holds the dialog that the offer's graph hands out as its view.
 */
public class FingerprintModuleContext {
    public final FingerprintFactory factory;

    public FingerprintModuleContext(FingerprintFactory factory) {
        this.factory = factory;
    }
}
