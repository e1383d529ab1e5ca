/*
 * On each successful connection, compares the leaf of the chain captured by the fallback trust
 * manager with the certificate pinned in the trust store. It drops the pin when they differ.
 */
package app.certificate;

import app.connection.ConnectionListener;

import java.security.cert.X509Certificate;
import java.util.List;

public class CertificateChangeListener implements ConnectionListener {
  public final FallbackTrustManager holder;
  public final TrustStore trustStore;

  public CertificateChangeListener(FallbackTrustManager holder, TrustStore trustStore) {
    this.holder = holder;
    this.trustStore = trustStore;
  }

  @Override
  public void onConnected() {
    List<X509Certificate> certificates = holder.chain;
    X509Certificate trustedCertificate = trustStore.getTrustedCertificate();
    // An empty chain leaves trust untouched. With nothing pinned the stored value is null, so a
    // non-empty chain never matches and removeTrust runs, which is then a no-op.
    if (certificates.size() > 0 && !certificates.get(0).equals(trustedCertificate)) {
      trustStore.removeTrust();
    }
  }
}
