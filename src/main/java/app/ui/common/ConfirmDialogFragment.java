/*
 * Shows a non-cancelable dialog with a title, a message and one OK button, and reports dismissal
 * to an optional listener. show() packs the texts into the arguments, onCreateDialog reads them
 * back, the OK button dismisses through DismissClickListener, and onDismiss then forwards to the
 * listener.
 */
package app.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import com.syvario.uc.R;

public class ConfirmDialogFragment extends DialogFragment {
    /**
     * Set only by show(); when null, onDismiss forwards nothing.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public static void show(androidx.fragment.app.FragmentManager manager, String title, String message, DialogInterface.OnDismissListener onDismissListener) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.dismissListener = onDismissListener;
        // Back presses and outside touches do not close the dialog, so the OK button is the way
        // out.
        confirmDialogFragment.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("title", title);
        confirmDialogFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(confirmDialogFragment, null);
        // Unlike commit(), this does not throw once the activity state is saved; the transaction
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String title = "";
        Bundle arguments = getArguments();
        // message is read before title is overwritten, so with no arguments both take title's
        // initial default; with arguments, a missing key yields null.
        String message = arguments != null ? arguments.getString("message") : title;
        if (arguments != null) {
            title = arguments.getString("title");
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_Engage_Dialog);
        DialogBuilder dialogBuilder = new DialogBuilder(contextThemeWrapper);
        dialogBuilder.setTitleAndMessage(title, message);
        dialogBuilder.setPositiveButton(android.R.string.ok, new DismissClickListener(this));
        return dialogBuilder.createDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The fragment's own dismissal handling runs before the listener is told.
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }
}
