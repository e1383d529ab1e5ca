package app.chat.info2;

import java.util.Objects;

import app.chat.info.HeaderListAdapter;

/**
 * Each get() returns a new HeaderListAdapter, the chat info list's adapter.
 */
public final class AdapterFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;

    public AdapterFactory(ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.module = chatInfoFragmentHolder;
    }

    @Override
    public Object get() {
        // The module is only null-checked; it is never read.
        Objects.requireNonNull(this.module);
        return new HeaderListAdapter();
    }
}
