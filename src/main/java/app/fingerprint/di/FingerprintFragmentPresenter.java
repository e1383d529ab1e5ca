package app.fingerprint.di;

import app.fingerprint.BiometricAuthentication;
import app.settings.PreferenceHelper;
import app.ui.Analytics;

/**
 * Answers the biometric unlock offer: yes turns biometric unlock on, no leaves it off; either answer
 * records that the offer was made, so it is not shown again, and closes the dialog.
 */
public class FingerprintFragmentPresenter {
    public final FingerprintFactory view;
    public final BiometricAuthentication biometricAuthentication;
    public final PreferenceHelper preferenceHelper;
    public final Analytics analytics;

    public FingerprintFragmentPresenter(FingerprintFactory view, BiometricAuthentication biometricAuthentication,
            PreferenceHelper preferenceHelper, Analytics analytics) {
        this.view = view;
        this.biometricAuthentication = biometricAuthentication;
        this.preferenceHelper = preferenceHelper;
        this.analytics = analytics;
    }

    public void onAnswer(boolean enable) {
        if (enable) {
            biometricAuthentication.setEnabled(true);
        }
        preferenceHelper.setRequestedBiometricId(true);
        analytics.logEvent(enable ? "FingerprintAuthenticationEnabled" : "FingerprintAuthenticationDisabled");
        view.dismiss();
    }
}
