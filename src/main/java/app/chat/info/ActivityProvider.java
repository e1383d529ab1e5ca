/*
 * Exposes the MainView that MainActivityHolder.getMainActivity returns, and throws a
 * NullPointerException on get if that call yields null.
 */
package app.chat.info;

import android.app.Activity;

import dagger.internal.Factory;

import java.util.Objects;

public final class ActivityProvider
implements Factory<MainView> {
    public final MainActivityHolder module;

    public ActivityProvider(MainActivityHolder module) {
        this.module = module;
    }

    public MainView get() {
        return Objects.requireNonNull(this.module.getMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
