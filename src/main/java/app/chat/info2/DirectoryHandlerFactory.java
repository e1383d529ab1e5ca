package app.chat.info2;

import java.util.Objects;

import app.directory3.DirectoryActionHandler;
import r1.a.a;

/**
 * Returns the DirectoryActionHandler from the provider.
 */
public final class DirectoryHandlerFactory implements n1.a.c {
    public final ChatInfoFragmentHolder module;
    public final a<DirectoryActionHandler> provider;

    public DirectoryHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, a<DirectoryActionHandler> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        DirectoryActionHandler directoryActionHandler = this.provider.get();
        // The module is checked only after the provider has been called.
        Objects.requireNonNull(chatInfoFragmentHolder);
        // A null handler fails here, with the label directoryActionHandler in the failure.
        t1.n.c.i.e(directoryActionHandler, "directoryActionHandler");
        return directoryActionHandler;
    }
}
