/*
 * Dagger factory that returns the DirectoryDialogFragment from the DirectoryDialogBinding module,
 * asking the module again on every get call.
 */
package app.directory3;

import java.util.Objects;

import dagger.internal.Factory;

public final class DirectoryDialogFragmentProvider implements Factory {
    public final DirectoryDialogBinding module;

    public DirectoryDialogFragmentProvider(DirectoryDialogBinding module) {
        this.module = module;
    }

    @Override
    public Object get() {
        DirectoryDialogFragment directoryDialogFragment = this.module.getDirectoryDialogFragment();
        // A null from the module throws NullPointerException here instead of being injected.
        Objects.requireNonNull(directoryDialogFragment, "Cannot return null from a non-@Nullable @Provides method");
        return directoryDialogFragment;
    }
}
