/*
 * Exposes the view held by AlertCompleteViewHolder as an injectable dependency and refuses null.
 */
package alert.complete.dialog;

import dagger.internal.Factory;

public final class ChatViewProvider implements Factory {
    public final AlertCompleteViewHolder factory;

    public ChatViewProvider(AlertCompleteViewHolder factory2) {
        this.factory = factory2;
    }

    @Override
    public Object get() {
        AlertCompleteView view = this.factory.getView();
        if (view != null) {
            return view;
        }
        // A null view from the holder stops injection here instead of reaching consumers.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
