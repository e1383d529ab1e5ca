/*
 * Sends a chat info item's accept or decline action to the view holder's handler on click. Kind 0
 * handles the view model's accept action and kind 1 its decline action. The handler is fetched
 * from the holder at click time.
 */
package unnamed;

import android.view.View;

import app.chat.info.ChatInfoAcceptDeclineViewModel;
import app.chat.info.HandlerViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object viewHolder;
    public final Object viewModel;

    public ItemClickListener(int kind, Object viewHolder, Object viewModel) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((HandlerViewHolder) this.viewHolder).getHandler().handle(((ChatInfoAcceptDeclineViewModel) this.viewModel).getClickDeclineAction());
                return;
            }
            // Kind 0 runs the accept call after this block; any other kind reaches throw null.
            throw null;
        }
        ((HandlerViewHolder) this.viewHolder).getHandler().handle(((ChatInfoAcceptDeclineViewModel) this.viewModel).getClickAcceptAction());
    }
}
