/*
 * Exposes the ThirdPartyDialerPromptDialog stored in PromptDialogHolder's promptDialog field as an
 * injectable binding.
 */
package app.dialer.prompt;

import dagger.internal.Factory;

import java.util.Objects;

public final class ModuleHolderProvider implements Factory {
    public final PromptDialogHolder module;

    public ModuleHolderProvider(PromptDialogHolder promptDialogHolder) {
        this.module = promptDialogHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ThirdPartyDialerPromptDialog thirdPartyDialerPromptDialog = this.module.promptDialog;
        // The field is read at each get(), so it must be set before injection. A null field fails
        // fast with a NullPointerException carrying this message.
        Objects.requireNonNull(thirdPartyDialerPromptDialog, "Cannot return null from a non-@Nullable @Provides method");
        return thirdPartyDialerPromptDialog;
    }
}
