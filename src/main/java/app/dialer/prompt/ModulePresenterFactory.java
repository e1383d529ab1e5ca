/*
 * Dagger factory that builds a new PromptPresenterImpl per get() from five providers:
 * PreferenceHelper, ChatNavigator, PromptView, PromptResources and PromptType.
 */
package app.dialer.prompt;

import app.chat.info.ChatNavigator;
import app.settings.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModulePresenterFactory implements Factory {
    /**
     * Field names do not follow their types, for example contextProvider supplies the
     * PreferenceHelper, so wire by type parameter and position.
     */
    public final Provider<PreferenceHelper> contextProvider;
    public final Provider<ChatNavigator> activityProvider;
    public final Provider<PromptView> dialogProvider;
    public final Provider<PromptResources> managerProvider;
    public final Provider<PromptType> outputProvider;

    public ModulePresenterFactory(Provider<PreferenceHelper> contextProvider, Provider<ChatNavigator> activityProvider, Provider<PromptView> dialogProvider, Provider<PromptResources> managerProvider, Provider<PromptType> outputProvider) {
        this.contextProvider = contextProvider;
        this.activityProvider = activityProvider;
        this.dialogProvider = dialogProvider;
        this.managerProvider = managerProvider;
        this.outputProvider = outputProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // All five providers are queried on each call, so the presenter receives the prompt type
        // current at this moment rather than at factory creation. The argument order matches the
        // PromptPresenterImpl constructor.
        return new PromptPresenterImpl(this.contextProvider.get(), this.activityProvider.get(), this.dialogProvider.get(), this.managerProvider.get(), this.outputProvider.get());
    }
}
