/*
 * Creates a FallbackHostnameVerifier for each host. All of them share one strict verifier, trust
 * manager holder, key store and ValidationFailures, so WRONG_DOMAIN from any host lands in the
 * same set.
 */
package app.certificate;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

public class HostnameVerifierFactory {
  public final StrictHostnameVerifier strictVerifier;
  public final FallbackTrustManager holder;
  public final KeyStoreWrapper keyStore;
  public final ValidationFailures failures;

  public HostnameVerifierFactory(StrictHostnameVerifier strictVerifier, FallbackTrustManager holder, KeyStoreWrapper keyStore, ValidationFailures failures) {
    this.strictVerifier = strictVerifier;
    this.holder = holder;
    this.keyStore = keyStore;
    this.failures = failures;
  }

  public FallbackHostnameVerifier create(String host) {
    return new FallbackHostnameVerifier(strictVerifier, holder, keyStore, failures, host);
  }
}
