/*
 * Decides whether a server's certificate chain is accepted. A leaf certificate found in the
 * wrapped key store is accepted at once. Otherwise the chain goes to the delegate trust manager,
 * each failure it reports becomes a ValidationError in the shared ValidationFailures list, and the
 * leaf's validity dates are checked against the current time. A CertificateException is thrown
 * whenever that list holds any entry, and client checks are refused outright.
 */
package app.certificate;

import java.security.KeyStoreException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.X509TrustManager;

import app.call.ClockProvider;
import app.log.Logger2;

public class FallbackTrustManager implements X509TrustManager {
    public final ClockProvider clock;
    public final X509TrustManager delegate;
    public final KeyStoreWrapper keyStoreWrapper;
    public final ValidationFailures failures;
    /**
     * Holds the chain from the latest checkServerTrusted call as a fixed-size list view backed by
     * the caller's array; it starts empty.
     */
    public List<X509Certificate> chain = new ArrayList<>();

    public FallbackTrustManager(X509TrustManager delegateTrustManager, KeyStoreWrapper keyStoreWrapper, ClockProvider clock, ValidationFailures failures) {
        this.delegate = delegateTrustManager;
        this.keyStoreWrapper = keyStoreWrapper;
        this.clock = clock;
        this.failures = failures;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.delegate.getAcceptedIssuers();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) {
        throw new UnsupportedOperationException("Client connections not implemented");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // Missing input raises an unchecked IllegalArgumentException, not a CertificateException,
        // so callers catching only certificate errors will not catch it.
        if (certificates == null ||
                certificates.length == 0 ||
                authType == null ||
                authType.length() == 0) {
            throw new IllegalArgumentException("null or zero-length parameter");
        }
        this.chain = Arrays.asList(certificates);
        // Only the leaf at index 0 is matched against the store and date-checked; the rest of the
        // chain is judged by the delegate alone.
        X509Certificate current = certificates[0];
        try {
            // A leaf certificate stored in the local key store is trusted directly.
            for (String alias : Collections.list(this.keyStoreWrapper.store.aliases())) {
                if (current.equals(this.keyStoreWrapper.getCertificate(alias))) {
                    return;
                }
            }
        } catch (KeyStoreException e) {
            // An unreadable key store is logged and not fatal; the chain falls through to the
            // delegate check.
            Logger2.getInstance().error("FallbackTrustManager", "Problem while reading keystore.", e);
        }
        try {
            this.delegate.checkServerTrusted(certificates, authType);
        } catch (CertificateExpiredException e) {
            this.failures.failures.add(ValidationError.EXPIRED);
        } catch (CertificateNotYetValidException e) {
            this.failures.failures.add(ValidationError.NOT_YET_VALID);
        } catch (CertificateException e) {
            if (e.getCause() instanceof CertPathValidatorException) {
                this.failures.failures.add(ValidationError.PATH_INVALID);
            } else {
                this.failures.failures.add(ValidationError.UNKNOWN);
            }
        }
        Objects.requireNonNull(this.clock);
        // Uses the device time via new Date(). An expired leaf that the delegate also reported as
        // expired gets EXPIRED listed twice.
        if (new Date().after(current.getNotAfter())) {
            this.failures.failures.add(ValidationError.EXPIRED);
        }
        Objects.requireNonNull(this.clock);
        if (new Date().before(current.getNotBefore())) {
            this.failures.failures.add(ValidationError.NOT_YET_VALID);
        }
        // The list is shared and not emptied here, so entries present before this call also count.
        if (this.failures.failures.isEmpty()) {
            return;
        }

        throw new CertificateException("Certificate was not valid.");
    }
}
