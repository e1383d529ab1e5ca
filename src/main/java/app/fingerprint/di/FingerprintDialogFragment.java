/*
 * Builds the yes/no dialog that offers biometric unlock and passes the tap to a presenter from the
 * fingerprint graph, with this fragment serving as that presenter's view.
 */
package app.fingerprint.di;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;

/**
 * Offers biometric unlock once a PIN is set; its presenter (from the application graph's
 * fingerprint graph) takes the answer.
 */
public class FingerprintDialogFragment extends DialogFragment implements FingerprintFactory {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new graph and presenter are built on every onCreateDialog, so a recreated dialog gets
        // a fresh presenter bound to the new fragment instance.
        FingerprintFragmentPresenter presenter = CoreApplication.instance.getAppComponent()
                .fingerprintComponent(new FingerprintModuleContext(this)).presenterProvider.get();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.biometric_prompt_title)
                .setMessage(R.string.fingerprint_dialog_message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> presenter.onAnswer(true))
                .setNegativeButton(android.R.string.no, (dialog, which) -> presenter.onAnswer(false))
                .create();
    }
}
