/*
 * RxJava Action that, in either of its two modes, calls the static ConnectionTaskManager.stopAll
 * with the owner cast to ConnectionTaskManager.
 */
package unnamed;

import app.connection.ConnectionTaskManager;

public final class DismissRunnable implements io.reactivex.rxjava3.functions.Action {
    public final int mode;
    public final Object owner;

    public DismissRunnable(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            ConnectionTaskManager.stopAll((ConnectionTaskManager) this.owner);
        } else if (i == 1) {
            ConnectionTaskManager.stopAll((ConnectionTaskManager) this.owner);
        } else {
            // A mode other than 0 or 1 throws NullPointerException when run.
            throw null;
        }
    }
}
