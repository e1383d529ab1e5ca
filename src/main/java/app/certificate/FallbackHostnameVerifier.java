/*
 * Hostname check that first accepts any session whose leaf certificate, as captured by the
 * fallback trust manager, equals an entry in the local key store. Otherwise it defers to the
 * wrapped verifier and records WRONG_DOMAIN in the shared failure set when that verifier rejects
 * the host.
 */
package app.certificate;

import java.security.KeyStoreException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import app.log.Logger2;

public class FallbackHostnameVerifier implements HostnameVerifier {
  public final HostnameVerifier delegate;
  public final FallbackTrustManager holder;
  public final KeyStoreWrapper keyStore;
  public final ValidationFailures failures;
  public final String host;

  public FallbackHostnameVerifier(HostnameVerifier delegate, FallbackTrustManager holder, KeyStoreWrapper keyStore, ValidationFailures failures, String host) {
    this.delegate = delegate;
    this.holder = holder;
    this.keyStore = keyStore;
    this.failures = failures;
    this.host = host;
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    try {
      List<X509Certificate> certificates = holder.chain;
      if (certificates.size() > 0) {
        X509Certificate engage = certificates.get(0);
        for (String alias : Collections.list(keyStore.store.aliases())) {
          // A match against any alias returns true immediately, which skips the delegate and
          // records no failure.
          if (engage.equals(keyStore.getCertificate(alias))) {
            return true;
          }
        }
      }
    } catch (KeyStoreException e) {
      // A key store read error is only logged, and the normal hostname check still runs.
      Logger2.getInstance().error("FallbackHostnameVerifie", "Problem while reading keystore.", e);
    }
    // Checks the host fixed at construction, not the hostname argument.
    boolean verified = delegate.verify(host, session);
    if (!verified) failures.failures.add(ValidationError.WRONG_DOMAIN);
    return verified;
  }
}
