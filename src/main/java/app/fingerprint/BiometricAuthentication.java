package app.fingerprint;

import androidx.fragment.app.Fragment;

import app.auth.fingerprint.BiometricResult;

import io.reactivex.rxjava3.core.Observable;

/**
 * Unlocking with the device's biometrics: whether the device offers it, whether the user turned it
 * on, and the results of authentication attempts.
 */
public interface BiometricAuthentication {

    /** The device has biometric hardware with an enrolled biometric. */
    boolean isAvailable();

    /** Biometrics are available and the user turned them on. */
    boolean canAuthenticate();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    /** The results of authentication attempts, as they happen. */
    Observable<BiometricResult> observeAuthentication();

    /** Asks the user, over the fragment, to authenticate; the outcome goes to observeAuthentication(). */
    void authenticate(Fragment fragment);
}
