/*
 * Supplies the subheader action handler from its provider, unchanged, each time get() runs. The
 * module is only checked for null, and the handler is checked under the label
 * subheaderActionHandler, so a null provider result stops injection with that name in the error.
 */
package app.chat.info2;

import java.util.Objects;

import app.directory.subheader.SubheaderActionHandler;
import javax.inject.Provider;

public final class SubheaderHandlerFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    public final Provider<SubheaderActionHandler> provider;

    public SubheaderHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Provider<SubheaderActionHandler> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        SubheaderActionHandler subheaderActionHandler = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subheaderActionHandler, "subheaderActionHandler");
        return subheaderActionHandler;
    }
}
