/*
 * Hands out the view field of the given RationaleDialogParams, reading it on each get() call. If
 * that field is null, get() throws NullPointerException with the message shown.
 */
package app.permission.rationale;

import dagger.internal.Factory;
import java.util.Objects;

public final class PrefsProviderB implements Factory {

    public final RationaleDialogParams module;

    public PrefsProviderB(RationaleDialogParams instance) {
        this.module = instance;
    }

    @Override
    public Object get() {
        return Objects
                .requireNonNull(module.view, "Cannot return null from a non-@Nullable @Provides method");
    }

}
