package app.dialer.prompt;

import app.call.AppComponent2;
import app.chat.info.AppModule;
import app.chat.info.ChatNavigator;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The prompt dialog's graph (AppComponent.promptMarker): the presenter for the dialog and the
 * prompt type it was opened with, the dialog as its view, on the application graph.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PromptComponentImpl implements PromptMarker {
    public final Provider<PromptPresenter> promptPresenterProvider;

    public PromptComponentImpl(AppComponent2 component, AppModule appModule, PromptDialogHolder holder) {
        Provider<ChatNavigator> navigator = DoubleCheck.provider(() -> {
            ChatNavigator chatNavigator = new ChatNavigator(appModule.dialogContext, component.eventBus.get());
            chatNavigator.connectionSnackbarHandler = component.snackbarHelperProvider.get();
            return chatNavigator;
        });
        this.promptPresenterProvider = DoubleCheck.provider(new ModulePresenterProvider(holder, new ModulePresenterFactory(
                component.preferenceHelperProvider, navigator, new ModuleHolderProvider(holder),
                () -> new PromptResources(component.resourcesProvider.get()), new ModuleOutputProvider(holder))));
    }
}
