/*
 * Dagger factory that returns the MessageDetailsView held by a MessageDetailsViewModule, the same
 * instance on every get call.
 */
package app.ui.chat.details.presenter;

import java.util.Objects;

public final class MessageDetailsViewFactory implements dagger.internal.Factory {
    public final MessageDetailsViewModule module;

    public MessageDetailsViewFactory(MessageDetailsViewModule messageDetailsViewModule) {
        this.module = messageDetailsViewModule;
    }

    @Override
    public Object get() {
        MessageDetailsView view = this.module.view;
        // A null view fails here with NullPointerException when the view is first requested, not
        // when the module is built.
        Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
