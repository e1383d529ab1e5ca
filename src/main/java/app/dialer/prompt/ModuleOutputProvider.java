/*
 * Exposes PromptDialogHolder's promptType field as the PromptType binding, read anew on every
 * get().
 */
package app.dialer.prompt;

import dagger.internal.Factory;

import java.util.Objects;

public final class ModuleOutputProvider implements Factory {
    public final PromptDialogHolder module;

    public ModuleOutputProvider(PromptDialogHolder promptDialogHolder) {
        this.module = promptDialogHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        PromptType promptType = this.module.promptType;
        // A null promptType throws NullPointerException here instead of handing null on to
        // whatever injects PromptType.
        Objects.requireNonNull(promptType, "Cannot return null from a non-@Nullable @Provides method");
        return promptType;
    }
}
