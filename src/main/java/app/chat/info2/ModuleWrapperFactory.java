/*
 * Calls getFragment() on the holder module at every get(), so it returns the current fragment. A
 * null fragment fails at once with a NullPointerException instead of being injected.
 */
package app.chat.info2;

import java.util.Objects;

/**
 * Exposes the module's fragment as the screen's ChatInfoView.
 */
public final class ModuleWrapperFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;

    public ModuleWrapperFactory(ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.module = chatInfoFragmentHolder;
    }

    @Override
    public Object get() {
        ChatInfoView homeInterface = this.module.getFragment();
        Objects.requireNonNull(homeInterface, "Cannot return null from a non-@Nullable @Provides method");
        return homeInterface;
    }
}
