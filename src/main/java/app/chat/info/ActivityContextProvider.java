/*
 * Supplies the FragmentActivity held by an AppModule, and throws a NullPointerException at get
 * time if the module was built with null.
 */
package app.chat.info;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import java.util.Objects;

public final class ActivityContextProvider
implements Factory<FragmentActivity> {
    public final AppModule module;

    public ActivityContextProvider(AppModule module) {
        this.module = module;
    }

    public FragmentActivity get() {
        return Objects.requireNonNull(this.module.dialogContext, "Cannot return null from a non-@Nullable @Provides method");
    }
}
