/*
 * Rx consumer that replaces the rows of the fragment's quickPresenceAdapter with each emitted list
 * and redraws them.
 */
package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class PresenceModelConsumer implements Consumer {
    public final PresenceListFragment fragment;

    public PresenceModelConsumer(PresenceListFragment presenceListFragment) {
        this.fragment = presenceListFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        PresenceListFragment presenceListFragment = this.fragment;
        List list = (List) obj;
        PresenceOptionAdapter presenceOptionAdapter = presenceListFragment.quickPresenceAdapter;
        // Clearing then adding replaces the rows and copies the elements into the adapter's list.
        // notifyDataSetChanged must follow, and the call must happen on the main thread because
        // RecyclerView reads these items.
        presenceOptionAdapter.items.clear();
        presenceOptionAdapter.items.addAll(list);
        presenceOptionAdapter.notifyDataSetChanged();
    }
}
