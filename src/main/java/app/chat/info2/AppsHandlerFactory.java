/*
 * Supplies the apps action handler from its provider on each get() and returns it unchanged, after
 * checking that the holder module is not null.
 */
package app.chat.info2;

import java.util.Objects;

import app.chat.info.ActionHandler;
import javax.inject.Provider;

public final class AppsHandlerFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    public final Provider<ActionHandler> provider;

    public AppsHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Provider<ActionHandler> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ActionHandler actionHandler = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        // A null handler throws a NullPointerException whose message names appsActionHandler.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionHandler, "appsActionHandler");
        return actionHandler;
    }
}
