/*
 * Runs one of two closing steps on an alert-complete presenter: kind 0 disposes its confirm
 * subscription, and kind 1 finishes the activity held by its navigation service.
 */
package unnamed;

import alert.complete.dialog.AlertCompletePresenterImpl;
import io.reactivex.rxjava3.functions.Action;

public final class ClosePresenterRunnable implements Action {
    public final int kind;
    public final Object presenter;

    public ClosePresenterRunnable(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int i = this.kind;
        // Kind 0 runs the dispose after this block; any kind other than 0 or 1 reaches throw null.
        if (i != 0) {
            if (i == 1) {
                ((AlertCompletePresenterImpl) this.presenter).navigationService.activity.finish();
                return;
            }
            throw null;
        }
        ((AlertCompletePresenterImpl) this.presenter).confirmSubscription.dispose();
    }
}
