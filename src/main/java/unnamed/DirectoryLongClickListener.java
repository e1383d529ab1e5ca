/*
 * Handles a long press on a directory action by showing the action bar's popup inside the given
 * LinearLayout for one urgent action. The kind picks the action type, label and icon: 0 is an
 * urgent call, 1 an urgent broadcast call and 2 a group urgent call. The popup is given the
 * action's current enabled flag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.directory2.action.DirectoryAction;
import app.directory.ui.DirectoryActionFactory;
import com.syvario.uc.R;
import com.syvario.uc.directory.components.DirectoryActionBar;

public final class DirectoryLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object container;
    public final Object action;
    public final Object actionBar;

    public DirectoryLongClickListener(int kind, Object container, Object action, Object actionBar) {
        this.kind = kind;
        this.container = container;
        this.action = action;
        this.actionBar = actionBar;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                // The group urgent call reuses kind 0's urgent call label and white phone icon and
                // differs only in the action type passed.
                DirectoryActionBar.showPopup((DirectoryActionBar) this.actionBar, (LinearLayout) this.container, DirectoryActionFactory.DirectoryActionType.GroupUrgentCallAction, R.string.urgent_call_action, R.drawable.ic_phone_icon_white, ((DirectoryAction) this.action).getEnabled());
            } else {
                DirectoryActionBar.showPopup((DirectoryActionBar) this.actionBar, (LinearLayout) this.container, DirectoryActionFactory.DirectoryActionType.UrgentBroadcastCallAction, R.string.urgent_broadcast_action, R.drawable.ic_roster_broadcast_call, ((DirectoryAction) this.action).getEnabled());
            }
        } else {
            DirectoryActionBar.showPopup((DirectoryActionBar) this.actionBar, (LinearLayout) this.container, DirectoryActionFactory.DirectoryActionType.UrgentCallAction, R.string.urgent_call_action, R.drawable.ic_phone_icon_white, ((DirectoryAction) this.action).getEnabled());
        }
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for the same press.
        return true;
    }
}
