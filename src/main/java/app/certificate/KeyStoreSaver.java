/*
 * Writes a key store to a fixed file, protected with the given password, creating the file first
 * when it does not yet exist.
 */
package app.certificate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Objects;

import app.io.provider.UriFileOpener;

public class KeyStoreSaver {
    public final char[] password;
    public final File file;
    public final UriFileOpener spec;

    public KeyStoreSaver(UriFileOpener applicationSpec, File keyStoreFile, char[] keyStorePassword) {
        this.spec = applicationSpec;
        this.file = keyStoreFile;
        this.password = keyStorePassword;
    }

    public void save(KeyStoreWrapper keyStoreWrapper) {
        try {
            // If the file is missing and createNewFile returns false, nothing is written and no
            // error reaches the caller.
            if (this.file.exists() || this.file.createNewFile()) {
                UriFileOpener uriFileOpener = this.spec;
                File file = this.file;
                Objects.requireNonNull(uriFileOpener);
                // Opening the stream truncates an existing file; try-with-resources closes the
                // stream even when store throws.
                try (FileOutputStream outStream = new FileOutputStream(file)) {
                    keyStoreWrapper.store.store(outStream, this.password);
                }
            }
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException e) {
            // Failures while saving are ignored.
        }
    }
}
