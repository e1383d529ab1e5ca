/*
 * Click listener for an inbox row: kind 0 sends the item's long-click action to the holder's
 * handler, and kind 1 handles an icon click.
 */
package unnamed;

import android.view.View;

import app.chat.info.InboxItemViewModel;
import app.chat.info.InboxViewHolder;
import app.inbox.InboxAction;

import java.util.Objects;

public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Kind 0 passes getLongClickAction to the handler without the null check that kind 1
        // makes.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            InboxViewHolder holder = (InboxViewHolder) this.owner;
            InboxItemViewModel item = (InboxItemViewModel) this.item;
            Objects.requireNonNull(holder);
            // In multi-select mode the icon click sends the multi-select action, otherwise it
            // sends the icon action; either may be null, and then the click does nothing.
            if (!item.isMultiSelectEnabled()) {
                InboxAction iconAction = item.getIconClickAction();
                if (iconAction != null) {
                    holder.getHandler().handle(iconAction);
                }
            } else {
                InboxAction multiSelectAction = item.getMultiSelectClickAction();
                if (multiSelectAction != null) {
                    holder.getHandler().handle(multiSelectAction);
                }
            }
            return;
        }
        ((InboxViewHolder) this.owner).getHandler().handle(((InboxItemViewModel) this.item).getLongClickAction());
    }

    public SelectionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
}
