package app.chat.info2;

import java.util.Objects;

import app.directory.subheader.SubheaderActionHandler;
import r1.a.a;

/**
 * Returns the SubheaderActionHandler from the provider.
 */
public final class SubheaderHandlerFactory implements n1.a.c {
    public final ChatInfoFragmentHolder module;
    public final a<SubheaderActionHandler> provider;

    public SubheaderHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, a<SubheaderActionHandler> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        SubheaderActionHandler subheaderActionHandler = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        // A null handler fails here, with the label subheaderActionHandler in the failure.
        t1.n.c.i.e(subheaderActionHandler, "subheaderActionHandler");
        return subheaderActionHandler;
    }
}
