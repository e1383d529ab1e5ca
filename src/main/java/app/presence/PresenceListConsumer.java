/*
 * Rx consumer that replaces the rows of the fragment's presenceAdapter with each emitted list and
 * redraws them.
 */
package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class PresenceListConsumer implements Consumer {
    public final PresenceListFragment fragment;

    public PresenceListConsumer(PresenceListFragment presenceListFragment) {
        this.fragment = presenceListFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        PresenceListFragment presenceListFragment = this.fragment;
        List list = (List) obj;
        PresenceAdapter presenceAdapter = presenceListFragment.presenceAdapter;
        // Clearing before adding all replaces the rows instead of appending to them. Elements are
        // copied into the adapter's own list, so later changes to the emitted list do not reach
        // it. notifyDataSetChanged must follow, and this must run on the main thread, since
        // RecyclerView reads this list.
        presenceAdapter.items.clear();
        presenceAdapter.items.addAll(list);
        presenceAdapter.notifyDataSetChanged();
    }
}
