/*
 * Returns AppModule.dialogContext on every get, and fails fast with a NullPointerException when
 * that field is null.
 */
package app.chat.info;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import java.util.Objects;

public final class DialogContextProvider
implements Factory<FragmentActivity> {
    public final AppModule module;

    public DialogContextProvider(AppModule module) {
        this.module = module;
    }

    public FragmentActivity get() {
        return Objects.requireNonNull(this.module.dialogContext, "Cannot return null from a non-@Nullable @Provides method");
    }
}
