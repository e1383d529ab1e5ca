/*
 * Gives the template confirmation dialog two cached providers, built from the connection graph,
 * its application graph, the app module and the dialog binding. Each DoubleCheck provider builds
 * its object on the first get and returns that same object afterwards.
 */
package app.events.templates.confirm;

import app.call.AppComponent2;
import app.chat.info.AppModule;
import app.chat.info.NavigationService;
import app.connection.DaggerXmppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The template confirmation dialog's graph (XmppComponent.createTopicListener): the presenter that
 * sends the confirmed template for the dialog, and the navigation service that closes the flow.
 */
public final class ConfirmationDialogComponent {
    public final Provider<TemplatePresenter> templatePresenterProvider;
    public final Provider<NavigationService> navigationServiceProvider;

    public ConfirmationDialogComponent(DaggerXmppComponent xmppComponent, AppModule appModule, DialogBinding dialogBinding) {
        AppComponent2 component = xmppComponent.appComponent;
        // Reads the dialog fragment and the confirmation arguments from the binding at the first
        // get, so the binding must hold them by then.
        this.templatePresenterProvider = DoubleCheck.provider(() -> new TemplateCreationPresenter(dialogBinding.getDialogFragment(),
                xmppComponent.eventTemplateControllerProvider.get(), dialogBinding.getConfirmationDialogArguments(),
                component.connectionStateSourceProvider.get(), component.analyticsProvider.get()));
        // Built on the app module's dialog context and the application graph's event bus.
        this.navigationServiceProvider = DoubleCheck.provider(() -> new NavigationService(appModule.dialogContext, component.eventBus.get()));
    }
}
