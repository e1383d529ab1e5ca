/*
 * Returns the fragment reported by the given AdvancedFragmentRef on each get() call. It throws
 * NullPointerException with the stated message if getFragment() returns null.
 */
package app.selsatro;

import dagger.internal.Factory;
import java.util.Objects;

public final class ModuleViewProvider implements Factory {

    public final AdvancedFragmentRef module;

    public ModuleViewProvider(AdvancedFragmentRef instance) {
        this.module = instance;
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(this.module.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
