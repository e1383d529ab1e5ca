package app.connection;

import android.content.Context;

import app.auth.ConnectionErrorType;
import app.certificate.CertificateHelper;
import app.certificate.ValidationError;
import app.util2.ViewUtils;
import app.util.ConnectHelper;

import com.syvario.uc.R;
import com.syvario.uc.service.connection.ConnectionServiceException;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import xmpp.reconnect.t0;

/**
 * Connects to the domain and reports the outcome as a ConnectionState on the emitter.
 */
public final class ConnectTask implements io.reactivex.rxjava3.core.ObservableOnSubscribe {

  public final ConnectionService service;
  public final String domain;

  public ConnectTask(ConnectionService service, String domain) {
    this.service = service;
    this.domain = domain;
  }

  public final void a(ObservableEmitter emitter) {
    ConnectionService service = this.service;
    String domain = this.domain;

    try {
      // Drops subscriptions from any earlier attempt before starting a new one.
      service.disposables.dispose();
      service.disposables = new CompositeDisposable();
      // An empty domain fails before any connection is created.
      if (ViewUtils.isNullOrEmpty(domain)) {
        ConnectionErrorType errorType = ConnectionErrorType.CONNECTION_FAILED;
        throw new ConnectionServiceException(errorType, R.string.error_message_no_domain);
      }

      // Paired with end() in the finally block, so end() runs on every path.
      service.stanzaRouter.begin();
      t0 connection = service.rosterManager.createConnection(domain, domain, service.userSession);
      service.connection = connection;
      ConnectionStateListener connectionListener = new ConnectionStateListener(service,
          emitter);
      ConnectionService.connect(connection, new ConnectHelper(), new CertificateHelper(),
          connectionListener, service.logger);
    } catch (ConnectionServiceException ex) {
      service.logger.info("ConnectionService", "Error while connecting", ex);
      service.disconnect();
      // Certificate failures send the server chain and validation errors so they can be shown;
      // other failures send a localized message.
      if (ex.status == ConnectionErrorType.CERTIFICATE_VALIDATION_FAILED) {
        List<X509Certificate> certificates = service.serviceHelper.serverCertificates;
        Set<ValidationError> validationErrors = service.preferences.getValidationErrors();
        emitter.d(new ConnectionState.InvalidCertificate(certificates, validationErrors));
      } else {
        Context context = service.context;
        String errorMessage = context.getString(ex.messageId);
        emitter.d(new ConnectionState.ConnectionError(errorMessage, ex));
      }
    } catch (Throwable e) {
      // Any other throwable is also recorded in the message cache before being reported.
      service.disconnect();
      service.logger.info("ConnectionService", "Error while connecting", e);
      service.messageCache.record(e);
      emitter.d(new ConnectionState.ConnectionError("Error while connecting", e));
    } finally {
      service.stanzaRouter.end();
      service.disconnect();
    }

    // Completes the emitter after any state emitted above, including after an error.
    emitter.b();
  }
}
