/*
 * The holder module is used only for a null check, which runs first. A factory built with a null
 * module throws on every get() and never creates the listener.
 */
package app.chat.info2;

import java.util.Objects;

import app.directory2.NoOpRosterSearchListener;

/**
 * Each get() returns a new NoOpRosterSearchListener.
 */
public final class StatsFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;

    public StatsFactory(ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.module = chatInfoFragmentHolder;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new NoOpRosterSearchListener();
    }
}
