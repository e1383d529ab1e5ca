/*
 * Dagger factory that returns the DirectoryDialogArguments from the DirectoryDialogBinding module,
 * asking the module again on every get call.
 */
package app.directory3;

import java.util.Objects;

import dagger.internal.Factory;

public final class DirectoryDialogArgumentsProvider implements Factory {
    public final DirectoryDialogBinding module;

    public DirectoryDialogArgumentsProvider(DirectoryDialogBinding module) {
        this.module = module;
    }

    @Override
    public Object get() {
        DirectoryDialogArguments directoryDialogArguments = this.module.getDirectoryDialogArguments();
        // A null from the module throws NullPointerException here instead of being injected.
        Objects.requireNonNull(directoryDialogArguments, "Cannot return null from a non-@Nullable @Provides method");
        return directoryDialogArguments;
    }
}
