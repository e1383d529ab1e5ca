package app.chat.info2;

import java.util.Objects;

import app.chat.info.HeaderListAdapter;

/**
 * Each get() returns a new HeaderListAdapter, the chat info list's adapter, with the rows' factories.
 */
public final class AdapterFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    /** The factories of the list's rows (each builds the holder of one kind of row). */
    public final Object[] rowFactories;

    public AdapterFactory(ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.module = chatInfoFragmentHolder;
        this.rowFactories = new Object[0];
    }

    public AdapterFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Object... rowFactories) {
        this.module = chatInfoFragmentHolder;
        this.rowFactories = rowFactories;
    }

    @Override
    public Object get() {
        // The module is only null-checked; it is never read.
        Objects.requireNonNull(this.module);
        return new HeaderListAdapter(rowFactories);
    }
}
