/*
 * Supplies the AlertCompletePresenterImpl taken from the injected presenter provider and returns
 * it unchanged, but only when the holder is non-null and the presenter passes a Kotlin non-null
 * check.
 */
package alert.complete.dialog;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatPresenterHolderProvider implements Factory {
    public final AlertCompleteViewHolder factory;
    public final Provider<AlertCompletePresenterImpl> presenterProvider;

    public ChatPresenterHolderProvider(AlertCompleteViewHolder factory, Provider<AlertCompletePresenterImpl> provider) {
        this.factory = factory;
        this.presenterProvider = provider;
    }

    @Override
    public Object get() {
        AlertCompleteViewHolder factory2 = this.factory;
        // The presenter is fetched before the holder is tested, so its provider runs even when the
        // holder is null.
        AlertCompletePresenterImpl presenter = this.presenterProvider.get();
        if (factory2 != null) {
            Intrinsics.checkNotNullParameter(presenter, "presenter");
            return presenter;
        }
        // Throwing null raises a NullPointerException, so a missing holder ends the lookup.
        throw null;
    }
}
