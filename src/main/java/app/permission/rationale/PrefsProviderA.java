/*
 * Hands out the args field of the given RationaleDialogParams, reading it on each get() call. If
 * that field is null, get() throws NullPointerException with the message shown instead of
 * returning null.
 */
package app.permission.rationale;

import dagger.internal.Factory;
import java.util.Objects;

public final class PrefsProviderA implements Factory {

    public final RationaleDialogParams module;

    public PrefsProviderA(RationaleDialogParams instance) {
        this.module = instance;
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(this.module.args, "Cannot return null from a non-@Nullable @Provides method");
    }

}
