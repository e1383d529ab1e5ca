/*
 * No-argument Kotlin lambda bound to a DirectoryFragment that forwards a user action to the
 * fragment's SearchCallbacks presenter. It also passes whether the directory actions bar currently
 * shows its floating menu. Mode 0 reports a completed action along with the action from the
 * fragment's arguments. Mode 1 reports an item click with the whole argument object.
 */
package unnamed;

import app.directory.ui.DirectoryFragment;
import app.directory.ui.SearchCallbacks;

import com.syvario.uc.R;
import com.syvario.uc.directory.components.DirectoryActionBar;

public final class DirectoryActionsFunction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final Object owner;

    public DirectoryActionsFunction(int mode, Object owner) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke() {
        SearchCallbacks presenter;
        int i = this.mode;
        if (i == 0) {
            presenter = ((DirectoryFragment) this.owner).presenter;
            // A null presenter makes the call a no-op, but Unit is still returned. The actions bar
            // is looked up only after the presenter check, so no view lookup happens when there is
            // no presenter.
            if (presenter != null) {
                presenter.onActionCompleted(((DirectoryActionBar) ((DirectoryFragment) this.owner)._$_findCachedViewById(R.id.directory_actions_bar)).isFloatingMenuVisible(), ((DirectoryFragment) this.owner).getArgs().getAction());
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            presenter = ((DirectoryFragment) this.owner).presenter;
            if (presenter != null) {
                presenter.onItemClicked(((DirectoryActionBar) ((DirectoryFragment) this.owner)._$_findCachedViewById(R.id.directory_actions_bar)).isFloatingMenuVisible(), ((DirectoryFragment) this.owner).getArgs());
            }
            return kotlin.Unit.INSTANCE;
        } else {
            // Any other mode throws NullPointerException.
            throw null;
        }
    }
}
