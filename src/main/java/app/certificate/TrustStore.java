/*
 * Reads and removes the single certificate pinned under a fixed alias in the wrapped key store. It
 * saves through KeyStoreSaver only after an actual removal.
 */
package app.certificate;

import app.log.Logger2;

import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

public class TrustStore {
    public final KeyStoreSaver trustHelper;
    public final KeyStoreWrapper keyStore;

    public TrustStore(KeyStoreSaver trustHelper, KeyStoreWrapper keyStore) {
        this.trustHelper = trustHelper;
        this.keyStore = keyStore;
    }

    public X509Certificate getTrustedCertificate() {
        try {
            // Returns null both when nothing is stored under the alias and when the read fails.
            return (X509Certificate) keyStore.store.getCertificate("engage");
        } catch (KeyStoreException e) {
            Logger2.getInstance().error("CertificateService", "Error while getting the trusted certificate", e);
            return null;
        }
    }

    public boolean removeTrust() {
        try {
            if (keyStore.store.isCertificateEntry("engage")) {
                keyStore.store.deleteEntry("engage");
                trustHelper.save(keyStore);
            }
            // Returns true even when nothing was stored, so a removal and a no-op look the same to
            // callers. false means a key store error was logged.
            return true;
        } catch (KeyStoreException e) {
            Logger2.getInstance().error("CertificateService", "Error while untrusting certificate", e);
            return false;
        }
    }
}
