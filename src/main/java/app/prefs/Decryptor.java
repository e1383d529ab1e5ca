package app.prefs;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Decrypts bytes with the device's key: one of the Crypto's pooled decrypt ciphers is taken for
 * the value and handed back afterwards.
 */
public class Decryptor {
    public final Crypto crypto;

    public Decryptor(Crypto crypto) {
        this.crypto = crypto;
    }

    public byte[] decrypt(byte[] encrypted) throws InterruptedException, GeneralSecurityException {
        Cipher cipher = crypto.getDecryptCiphers().take();
        try {
            return cipher.doFinal(encrypted);
        } finally {
            crypto.getDecryptCiphers().put(cipher);
        }
    }
}
