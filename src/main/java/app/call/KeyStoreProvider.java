/*
 * Dagger factory that opens the app's certificate key store file, named cs, in the parent of the
 * cache directory and returns a KeyStoreSaver for it. The password is a SHA-256 digest of a fixed
 * string plus the device id, so it stays the same across runs as long as the id does. The store in
 * the TrustContext's KeyStoreWrapper is loaded from the file when the file exists, or set up empty
 * when the file is missing or can't be read.
 */
package app.call;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Objects;

import app.certificate.KeyStoreSaver;
import app.certificate.KeyStoreWrapper;
import app.certificate.TrustContext;

public final class KeyStoreProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<TrustContext> contextProvider;
    public final AppModule module;

    public KeyStoreProvider(AppModule module, javax.inject.Provider<TrustContext> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        TrustContext config = this.contextProvider.get();
        KeyStoreSaver keyStoreFile = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // When SHA-256 is unavailable the saver is still null, so this line throws
            // NullPointerException with this message.
            Objects.requireNonNull(keyStoreFile, "Cannot return null from a non-@Nullable @Provides method");
            return keyStoreFile;
        }
        // the key store password is derived from a fixed salt and the id
        String seed = "<KEYSTORE_SALT>" + config.settings.getDeviceId();
        // The 32 digest bytes become a String through the platform charset and then chars, so the
        // same device id must give the same chars for an existing file to open.
        char[] password = new String(digest.digest(seed.getBytes())).toCharArray();
        File file = new File(config.context.getCacheDir().getParentFile(), "cs");
        keyStoreFile = new KeyStoreSaver(config.spec, file, password);
        KeyStoreWrapper wrapper = config.keyStoreWrapper;
        try {
            if (file.exists()) {
                try (FileInputStream stream = new FileInputStream(keyStoreFile.file)) {
                    char[] storePassword = keyStoreFile.password;
                    wrapper.store.load(stream, storePassword);
                } catch (IOException | CertificateException | NoSuchAlgorithmException e) {
                    // an unreadable store is dropped and replaced by an empty one
                    keyStoreFile.file.delete();
                    // Loading with a null stream leaves the KeyStore empty but ready to use after
                    // the bad file is deleted.
                    wrapper.store.load(null, null);
                }
            } else {
                wrapper.store.load(null, null);
            }
        } catch (IOException | CertificateException | NoSuchAlgorithmException e) {}
        Objects.requireNonNull(keyStoreFile, "Cannot return null from a non-@Nullable @Provides method");
        return keyStoreFile;
    }
}
