/*
 * Click listener for an inbox search row that sends one of the InboxSearchViewModel's actions to
 * the InboxItemViewHolder's handler: kind 0 the filter button action, 1 and 2 the search action, 3
 * the edit action, 4 the filter text action.
 */
package unnamed;

import android.view.View;

import app.chat.info.InboxItemViewHolder;
import app.chat.info.InboxSearchViewModel;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * The view model whose action getter is called at click time, so the action in effect then is
     * the one sent.
     */
    public final Object item;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // The clicked view is ignored; only kind decides which action is handled.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            throw null;
                        }
                        ((InboxItemViewHolder) owner).getHandler().handle(((InboxSearchViewModel) item).getFilterTextAction());
                        return;
                    }
                    ((InboxItemViewHolder) owner).getHandler().handle(((InboxSearchViewModel) item).getEditAction());
                    return;
                }
                ((InboxItemViewHolder) owner).getHandler().handle(((InboxSearchViewModel) item).getSearchAction());
                return;
            }
            ((InboxItemViewHolder) owner).getHandler().handle(((InboxSearchViewModel) item).getSearchAction());
            return;
        }
        ((InboxItemViewHolder) owner).getHandler().handle(((InboxSearchViewModel) item).getFilterButtonAction());
    }

    public ItemClickListener2(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
}
