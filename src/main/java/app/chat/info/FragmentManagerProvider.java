/*
 * Supplies the support FragmentManager of AppModule's activity. A null dialogContext fails at the
 * getSupportFragmentManager call itself, before requireNonNull is reached.
 */
package app.chat.info;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import java.util.Objects;

public final class FragmentManagerProvider
implements Factory<FragmentManager> {
    public final AppModule module;

    public FragmentManagerProvider(AppModule module) {
        this.module = module;
    }

    public FragmentManager get() {
        return Objects.requireNonNull(this.module.dialogContext.getSupportFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
