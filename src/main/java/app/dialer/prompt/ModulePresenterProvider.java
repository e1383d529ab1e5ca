/*
 * Hands out the PromptPresenterImpl from its provider unchanged, once the module and the presenter
 * have both passed null checks. The module is only checked and is never read.
 */
package app.dialer.prompt;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ModulePresenterProvider implements Factory {
    public final PromptDialogHolder module;
    public final Provider<PromptPresenterImpl> presenterProvider;

    public ModulePresenterProvider(PromptDialogHolder promptDialogHolder, Provider<PromptPresenterImpl> presenterProvider) {
        this.module = promptDialogHolder;
        this.presenterProvider = presenterProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        PromptDialogHolder promptDialogHolder = this.module;
        PromptPresenterImpl presenter = this.presenterProvider.get();
        // Both checks throw on null. The presenter check names the parameter "presenter", so a
        // provider that returns null surfaces here.
        Objects.requireNonNull(promptDialogHolder);
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }
}
