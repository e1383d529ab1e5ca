package app.certificate;

import app.call.AppComponent2;

import com.syvario.uc.certificate_validation.TrustCertificateDialog;

import javax.inject.Provider;

/**
 * The trust-certificate dialog's graph (AppComponent's certificateStore): the dialog as its view,
 * the server's certificate and validation errors from its arguments, and the application's trust
 * store.
 */
public final class CertificateComponent implements CertificateStore {
    public final AppComponent2 appComponent;
    public final Provider<TrustCertificatePresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    public CertificateComponent(AppComponent2 appComponent, CertificateModule certificateModule) {
        this.appComponent = appComponent;
        this.presenterProvider = new NonNullCertificateControllerProvider(certificateModule,
                new CertificateControllerProvider(new CertificateViewProvider(certificateModule),
                        new CertificateProvider(certificateModule), appComponent.trustStoreProvider,
                        appComponent.appContextProvider, appComponent.clockProviderProvider,
                        new ValidationErrorsProvider(certificateModule), appComponent.samlSettingsProvider));
    }

    public void inject(TrustCertificateDialog dialog) {
        dialog.presenter = presenterProvider.get();
    }
}
