/*
 * Forwards a click on a directory action bar item to the bar's action listener, passing along the
 * stored action type. The kind, fixed at construction, picks the second argument: kind 0 passes
 * true and kind 1 passes false. If the bar has no listener at the moment of the click, nothing
 * happens.
 */
package unnamed;

import android.view.View;

import app.directory2.actions.ActionListener;
import app.directory.ui.DirectoryActionFactory;
import com.syvario.uc.directory.components.DirectoryActionBar;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object actionBar;
    public final Object actionType;

    public ActionClickListener(int kind, Object actionBar, Object actionType) {
        this.kind = kind;
        this.actionBar = actionBar;
        this.actionType = actionType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs the code after this block. A kind other than 0 or 1 reaches throw null,
        // which raises a NullPointerException.
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ActionListener actionListener = ((DirectoryActionBar) this.actionBar).getActionListener();
                if (actionListener != null) {
                    actionListener.onDirectoryAction((DirectoryActionFactory.DirectoryActionType) this.actionType, false);
                    return;
                }
                return;
            }
            throw null;
        }
        ActionListener actionListener2 = ((DirectoryActionBar) this.actionBar).getActionListener();
        if (actionListener2 != null) {
            actionListener2.onDirectoryAction((DirectoryActionFactory.DirectoryActionType) this.actionType, true);
        }
    }
}
