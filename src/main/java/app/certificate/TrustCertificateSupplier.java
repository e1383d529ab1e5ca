/*
 * Deferred work for CertificateController.trustCertificate. It stores the certificate under a
 * fixed alias, saves the key store through KeyStoreSaver, and returns a completed or failed
 * Completable for the caller to subscribe to.
 */
package app.certificate;

import app.log.Logger2;

import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import io.reactivex.rxjava3.core.Completable;

public final class TrustCertificateSupplier implements io.reactivex.rxjava3.functions.Supplier {
  public final TrustStore trustStore;
  public final X509Certificate certificate;

  public TrustCertificateSupplier(TrustStore trustStore, X509Certificate certificate) {
    this.trustStore = trustStore;
    this.certificate = certificate;
  }

  @Override
  public final Object get() {
    Completable result;
    try {
      // Replace any previously trusted certificate with this one and persist the key store
      if (trustStore.keyStore.store.isCertificateEntry("engage")) {
        trustStore.keyStore.store.deleteEntry("engage");
      }
      trustStore.keyStore.store.setCertificateEntry("engage", certificate);
      trustStore.trustHelper.save(trustStore.keyStore);
      result = Completable.complete();
    } catch (KeyStoreException e) {
      Logger2.getInstance().error("CertificateService", "Error while trusting certificate", e);
      // Only KeyStoreException is caught, and it becomes a failed Completable so the subscriber's
      // error consumer handles it. Other exceptions thrown by save propagate through defer
      // instead.
      result = Completable.error(e);
    }
    return result;
  }
}
