/*
 * Presenter for the certificate trust screen. It pins the leaf certificate in the trust store on
 * request and renders the validation failures gathered during the handshake. trustCertificate runs
 * the key store write on the io scheduler with a ten-second timeout. It delivers the outcome on
 * the main thread to CertificateRetryAction or TrustErrorConsumer, which reach the view and
 * retryState through this controller's fields. One subscription field is shared by
 * trustCertificate and onDismiss, so a pending write can be cancelled from either.
 */
package app.certificate;

import app.call.ClockProvider;
import app.settings.SamlConfigurationData;

import com.syvario.uc.R;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

public class CertificateController implements TrustCertificatePresenter {
    public final CertificateView view;
    public final X509Certificate certificate;
    public final TrustStore trustStore;
    public final AppContext resources;
    public final ClockProvider clockProvider;
    public final Set<ValidationError> failures;
    public final SamlConfigurationData retryState;
    /**
     * Starts out already disposed, so the first trustCertificate or onDismiss call can dispose it
     * without a null check.
     */
    public Disposable subscription = Disposable.disposed();

    public CertificateController(CertificateView view,
                          X509Certificate certificate,
                          TrustStore trustStore,
                          AppContext resources,
                          ClockProvider clockProvider,
                          Set<ValidationError> failures,
                          SamlConfigurationData retryState) {
        this.view = view;
        this.certificate = certificate;
        this.trustStore = trustStore;
        this.resources = resources;
        this.clockProvider = clockProvider;
        this.failures = failures;
        this.retryState = retryState;
    }

    @Override
    public void trustCertificate() {
        // Cancels any attempt still running, so only the latest attempt reports to the view.
        subscription.dispose();
        // Input stays disabled until TrustErrorConsumer re-enables it on failure. The success path
        // does not re-enable it.
        view.setEnabled(false);
        view.showValidating();
        TrustCertificateSupplier callback = new TrustCertificateSupplier(trustStore, certificate);
        // defer runs the supplier only on subscription, so the key store work happens on an io
        // thread. If it has not finished within 10 seconds, a TimeoutException reaches the error
        // consumer.
        subscription = Completable.defer(callback).timeout(10, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new CertificateRetryAction(this), new TrustErrorConsumer(this));
    }

    @Override
    public void loadValidationErrors() {
        // Builds one localized message per failure. The iteration order of the injected set
        // decides the display order.
        List<String> messages = new ArrayList<>();
        for (ValidationError failure : failures) {
            String message;
            switch (failure) {
                case EXPIRED:
                    // Date-related messages receive the certificate's validity bound and the
                    // current device time as format arguments.
                    message = resources.context.getString(R.string.certificate_validation_error_expired, certificate.getNotAfter(), new Date());
                    break;
                case NOT_YET_VALID:
                    message = resources.context.getString(R.string.certificate_validation_error_not_yet_valid, certificate.getNotBefore(), new Date());
                    break;
                case PATH_INVALID:
                    message = resources.context.getString(R.string.certificate_validation_error_invalid_path);
                    break;
                case WRONG_DOMAIN:
                    message = resources.context.getString(R.string.certificate_validation_error_wrong_domain);
                    break;
                default:
                    // UNKNOWN and any value without its own case get the generic message.
                    message = resources.context.getString(R.string.certificate_validation_error_unknown_error);
            }
            messages.add(message);
        }
        StringBuilder errorMessage = new StringBuilder();
        // Puts two newlines between messages and none after the last one. For example, failures
        // giving A and B produce A, a blank line, then B. An empty set still sends an empty string
        // to the view.
        for (int i = 0; i < messages.size(); i++) {
            errorMessage.append(messages.get(i));
            if (i < messages.size() - 1) errorMessage.append("\n\n");
        }
        view.showValidationErrors(new TrustCertificateMessage(errorMessage.toString()));
    }

    @Override
    public void onDismiss() {
        // Disposing stops a pending result from being delivered, so neither callback touches the
        // view after dismissal.
        subscription.dispose();
        view.hideSpinner();
    }

    @Override
    public void onCancel() { view.hideSpinner(); }

}
