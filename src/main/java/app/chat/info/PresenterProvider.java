/*
 * Passes through the MainActivityPresenter from another provider after checking that both the
 * holder module and the presenter are non-null. No new object is built here.
 */
package app.chat.info;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class PresenterProvider
implements Factory<MainActivityPresenter> {
    public final MainActivityHolder module;
    public final Provider<MainActivityPresenter> presenterProvider;

    public PresenterProvider(MainActivityHolder module, Provider<MainActivityPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public MainActivityPresenter get() {
        MainActivityHolder module = this.module;
        MainActivityPresenter presenter = this.presenterProvider.get();
        Objects.requireNonNull(module);
        // A null presenter throws from Kotlin's parameter check, with presenter named in the
        // message. The module is used only for its null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }
}
