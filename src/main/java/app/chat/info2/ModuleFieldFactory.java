/*
 * Reads the arguments from the holder module at each get() rather than at construction, so it
 * returns whatever the module holds at that time. A null value throws a NullPointerException with
 * the @Provides message.
 */
package app.chat.info2;

import java.util.Objects;

/**
 * Exposes the module's arguments (ChatInfoFragmentArguments).
 */
public final class ModuleFieldFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;

    public ModuleFieldFactory(ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.module = chatInfoFragmentHolder;
    }

    @Override
    public Object get() {
        ChatInfoFragmentArguments mediaObserver = this.module.getArguments();
        Objects.requireNonNull(mediaObserver, "Cannot return null from a non-@Nullable @Provides method");
        return mediaObserver;
    }
}
