package app.groups.selection;

/**
 * Completion action: disposes the entry's load subscription if one was stored.
 */
public final class DisposeEntryAction implements q1.a.h.e.a {

    public final GroupSelectionManager.GroupEntry entry;

    @Override public final void run() {

        q1.a.h.c.b_2 disposable = this.entry.loadSubscription;
        // Completion may arrive before the subscription is assigned to the entry.
        if (disposable == null) {
            return;
        }
        disposable.dispose();
    }

    public DisposeEntryAction(GroupSelectionManager.GroupEntry groupEntry) {

        this.entry = groupEntry;
    }
}
