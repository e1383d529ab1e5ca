/*
 * Builds the alert dialog's presenter at most once per component, along with a factory of adapters
 * that share it. The presenter gets the view and arguments from the injection module, plus a new
 * loader and repository over the shared database helper.
 */
package app.alert;

import app.alert.service.AlertLoader;
import app.alert.service.AlertRepository;
import app.call.AppComponent2;
import app.chat.info.AppModule;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The alert dialog's graph (AppComponent's createAlertComponent): its presenter over the dialog,
 * and the responses adapter that reports choices to that presenter.
 */
public final class AlertComponent {
    public final AppComponent2 appComponent;
    public final Provider<AlertDialogPresenter2> alertDialogPresenter2Provider;
    public final Provider<AlertResponsesAdapter> alertResponsesAdapterProvider;

    public AlertComponent(AppComponent2 appComponent, AlertInjectionModule module, AppModule appModule) {
        this.appComponent = appComponent;
        // DoubleCheck makes the first get() build the presenter and later calls return that same
        // instance, so every adapter reports to the presenter that drives the dialog.
        this.alertDialogPresenter2Provider = DoubleCheck.provider(() -> new AlertDialogPresenter2(module.getView(), module.getArguments(),
                appModule.dialogContext, new AlertLoader(appComponent.databaseHelperProvider.get(), appComponent.contentChangeNotifierProvider.get()),
                new AlertRepository(appComponent.databaseHelperProvider.get(), appComponent.loggerProvider.get()), appComponent.loggerProvider.get(),
                appComponent.analyticsProvider.get(), appComponent.xmppServiceConnectionProvider.get(),
                appComponent.alertDialogServiceProvider.get()));
        // Unscoped: each get() makes a new adapter, but each one wraps the single scoped
        // presenter.
        this.alertResponsesAdapterProvider = () -> new AlertResponsesAdapter(alertDialogPresenter2Provider.get());
    }
}
