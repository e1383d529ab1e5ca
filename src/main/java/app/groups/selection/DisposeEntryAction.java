/*
 * Completion action for a group member load. When the Maybe completes without members, it disposes
 * the entry's loadSubscription.
 */
package app.groups.selection;

public final class DisposeEntryAction implements io.reactivex.rxjava3.functions.Action {

    public final GroupSelectionManager.GroupEntry entry;

    @Override public final void run() {

        io.reactivex.rxjava3.disposables.Disposable disposable = this.entry.loadSubscription;
        // loadSubscription is assigned only after subscribe returns, so a null value is skipped.
        if (disposable == null) {
            return;
        }
        disposable.dispose();
    }

    public DisposeEntryAction(GroupSelectionManager.GroupEntry groupEntry) {

        this.entry = groupEntry;
    }
}
