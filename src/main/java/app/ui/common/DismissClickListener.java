/*
 * Handles ConfirmDialogFragment's OK button by dismissing the fragment, which runs its onDismiss
 * and so notifies any dismiss listener.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment dialogFragment;

    public DismissClickListener(ConfirmDialogFragment confirmDialogFragment) {
        this.dialogFragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialogFragment.dismiss();
    }
}
