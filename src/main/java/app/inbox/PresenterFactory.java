/*
 * Passes through the InboxRibbonPresenter from its provider, the type ViewModelFactory constructs,
 * after checking that both the holder and the presenter are non-null.
 */
package app.inbox;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<InboxRibbonPresenter> {
    public final InboxRibbonViewHolder module;
    public final Provider<InboxRibbonPresenter> presenterProvider;

    public PresenterFactory(InboxRibbonViewHolder inboxRibbonViewHolder, Provider<InboxRibbonPresenter> presenterProvider) {
        this.module = inboxRibbonViewHolder;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public InboxRibbonPresenter get() {
        InboxRibbonViewHolder inboxRibbonViewHolder = this.module;
        // Fetched before the holder check, so the presenter is fully built even when the holder is
        // null and the call then fails.
        InboxRibbonPresenter inboxRibbonPresenter = this.presenterProvider.get();
        Objects.requireNonNull(inboxRibbonViewHolder);
        // A null presenter fails with an exception whose message names presenter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inboxRibbonPresenter, "presenter");
        return inboxRibbonPresenter;
    }
}
