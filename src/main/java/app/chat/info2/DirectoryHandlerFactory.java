/*
 * Supplies the directory action handler from its provider, unchanged, on each get(). The module is
 * only checked for null, and the handler's check names directoryActionHandler, so a provider that
 * returns null fails here with that label instead of later at first use.
 */
package app.chat.info2;

import java.util.Objects;

import app.directory3.DirectoryActionHandler;
import javax.inject.Provider;

public final class DirectoryHandlerFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    public final Provider<DirectoryActionHandler> provider;

    public DirectoryHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Provider<DirectoryActionHandler> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        DirectoryActionHandler directoryActionHandler = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(directoryActionHandler, "directoryActionHandler");
        return directoryActionHandler;
    }
}
