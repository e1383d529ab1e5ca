package app.fingerprint.di;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.call.AppComponent2;
import app.fingerprint.BiometricAuthentication;
import app.fingerprint.FingerprintPresenterFactory;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;

/**
 * Offers biometric unlock once a PIN is set: yes turns it on, no leaves it off; either answer
 * records that the offer was made, so it is not shown again.
 */
public class FingerprintDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppComponent2 component = CoreApplication.instance.getAppComponent();
        BiometricAuthentication biometricAuthentication = FingerprintPresenterFactory.provideBiometricAuthentication(
                new FingerprintModule(), component.accountProvider4.get(), component.preferenceHelperProvider.get(),
                component.contextProvider.get(), component.eventBus.get(), component.loggerProvider.get());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.biometric_prompt_title)
                .setMessage(R.string.fingerprint_dialog_message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    biometricAuthentication.setEnabled(true);
                    component.preferenceHelperProvider.get().setRequestedBiometricId(true);
                })
                .setNegativeButton(android.R.string.no, (dialog, which) ->
                        component.preferenceHelperProvider.get().setRequestedBiometricId(true))
                .create();
    }
}
