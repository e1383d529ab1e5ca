/*
 * Sends a call forwarding option's action to its view holder's handler on click. Kind 0 handles
 * the view model's toggle action and kind 1 its go-to action. Both are read from the view model at
 * click time, so the current value is sent.
 */
package unnamed;

import android.view.View;

import app.callforwarding.ui.ForwardToOptionViewHolder;
import app.callforwarding.ui.ForwardToOptionViewModel;

public final class TargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object viewHolder;
    public final Object viewModel;

    public TargetClickListener(int kind, Object viewHolder, Object viewModel) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((ForwardToOptionViewHolder) this.viewHolder).getHandler().handle(((ForwardToOptionViewModel) this.viewModel).getGoToAction());
                return;
            }
            // Kind 0 runs the toggle call after this block; any other kind reaches throw null.
            throw null;
        }
        ((ForwardToOptionViewHolder) this.viewHolder).getHandler().handle(((ForwardToOptionViewModel) this.viewModel).getToggleAction());
    }
}
