package app.connection;

import android.util.Base64;

import app.prefs.Crypto;
import app.query.xml.ParameterEntry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Records one parameter of the session with the crash reports, under the parameter's key. The value
 * is encrypted with the device's key and Base64-encoded, the form EncryptedParameterParser reads back.
 */
public final class EncryptedQuerySender {
    public final ParameterEntry entry;

    public EncryptedQuerySender(ParameterEntry entry) {
        this.entry = entry;
    }

    public void sendQuery() throws InterruptedException, java.security.GeneralSecurityException {
        Crypto crypto = Crypto.instance;
        // The ciphers are pooled: one is taken for this value and handed back afterwards.
        Cipher cipher = crypto.getEncryptCiphers().take();
        byte[] encrypted;
        try {
            encrypted = cipher.doFinal(entry.value.getBytes(StandardCharsets.UTF_8));
        } finally {
            crypto.getEncryptCiphers().put(cipher);
        }
        FirebaseCrashlytics.getInstance().setCustomKey(entry.type.key, Base64.encodeToString(encrypted, Base64.NO_WRAP));
    }
}
