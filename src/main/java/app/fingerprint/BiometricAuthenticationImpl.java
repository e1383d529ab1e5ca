/*
 * Decides whether biometric unlock can be used and runs the system biometric prompt, on API 29 and
 * later only. Availability comes from BiometricManager and the user's choice from a stored
 * boolean; canAuthenticate() requires both, and authenticate() shows no prompt unless it holds.
 * Every prompt outcome, including a tap on the cancel button, is pushed into one PublishSubject.
 * That subject is what observeAuthentication() returns, so a subscriber sees only outcomes emitted
 * after it subscribes.
 */
package app.fingerprint;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.fragment.app.Fragment;

import app.auth.fingerprint.BiometricResult;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;

import com.syvario.uc.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Biometric unlock through the platform's BiometricManager and BiometricPrompt. The user's choice
 * is the "isBiometricIdActive" preference; it can only be turned on while the device offers an
 * enrolled biometric. Prompt outcomes are published to observeAuthentication().
 */
public class BiometricAuthenticationImpl implements BiometricAuthentication {

    private static final String TAG = "BiometricAuthentication";
    /**
     * A missing key reads as false, so biometric unlock stays off until setEnabled(true) succeeds.
     */
    private static final String KEY_ACTIVE = "isBiometricIdActive";

    public final SettingsStore configurationRepository;
    public final PreferenceHelper preferenceHelper;
    public final Context context;
    public final EventBusWrapper eventBusWrapper;
    public final Logger2 log;
    /**
     * This class never calls onComplete or onError on the subject, so prompt errors arrive as
     * BiometricResult.Error values and the stream stays open for later prompts.
     */
    private final PublishSubject<BiometricResult> results = PublishSubject.create();

    public BiometricAuthenticationImpl(SettingsStore configurationRepository, PreferenceHelper preferenceHelper, Context context, EventBusWrapper eventBusWrapper, Logger2 log) {
        this.configurationRepository = configurationRepository;
        this.preferenceHelper = preferenceHelper;
        this.context = context;
        this.eventBusWrapper = eventBusWrapper;
        this.log = log;
    }

    @Override
    public boolean isAvailable() {
        // BiometricManager came with API 29; older devices are treated as having no biometrics.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        // A missing service gives false, and so does any code other than BIOMETRIC_SUCCESS, such
        // as no hardware or nothing enrolled.
        return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @Override
    public boolean canAuthenticate() {
        // Availability is checked on each call, so a stored true yields false once the device
        // stops reporting an enrolled biometric.
        return isAvailable() && isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return preferenceHelper.getPreferences().getBoolean(KEY_ACTIVE, false);
    }

    /** Turning biometrics on is refused (the preference stays off) when none is available. */
    @Override
    public void setEnabled(boolean enabled) {
        // Example: enabled=true with nothing enrolled gives active=false, logs the warning and
        // stores false. enabled=false stores false with no warning.
        boolean active = enabled && isAvailable();
        if (enabled && !active) {
            log.warn(TAG, "Biometric unlock requested but no biometric is available");
        }
        preferenceHelper.getPreferences().putBoolean(KEY_ACTIVE, active);
    }

    @Override
    public Observable<BiometricResult> observeAuthentication() {
        return results;
    }

    /** Shows the system biometric prompt over the fragment; its outcome goes to observeAuthentication(). */
    @Override
    public void authenticate(Fragment fragment) {
        // Returning here emits no result, so a caller waiting on observeAuthentication() hears
        // nothing when the stored choice is off or no biometric is available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !canAuthenticate()) {
            return;
        }
        Context promptContext = fragment.requireContext();
        BiometricPrompt prompt = new BiometricPrompt.Builder(promptContext)
                .setTitle(promptContext.getString(R.string.biometric_prompt_title))
                .setNegativeButton(promptContext.getString(R.string.biometric_prompt_cancel), promptContext.getMainExecutor(),
                        (dialog, which) -> results.onNext(new BiometricResult.Error(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, null)))
                .build();
        // Callbacks run on the main executor, so results are emitted on the main thread.
        // onAuthenticationFailed can fire several times while the prompt stays open; Succeeded or
        // an Error ends the attempt.
        prompt.authenticate(new CancellationSignal(), promptContext.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                results.onNext(BiometricResult.Succeeded.INSTANCE);
            }

            @Override
            public void onAuthenticationFailed() {
                results.onNext(BiometricResult.Failed.INSTANCE);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                log.debug(TAG, "Biometric authentication error " + errorCode);
                results.onNext(new BiometricResult.Error(errorCode, errString));
            }
        });
    }
}
