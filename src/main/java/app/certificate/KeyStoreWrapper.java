/*
 * Wraps a KeyStore so it can be injected; getCertificate forwards to it and returns null for an
 * alias with no certificate.
 */
package app.certificate;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;

public class KeyStoreWrapper {
    public final KeyStore store;

    public KeyStoreWrapper(KeyStore keyStore) {
        this.store = keyStore;
    }

    public Certificate getCertificate(String alias) throws KeyStoreException {
        return this.store.getCertificate(alias);
    }
}
