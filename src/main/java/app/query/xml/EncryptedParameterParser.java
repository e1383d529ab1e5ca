/*
 * Decodes a parameter as Base64 text, decrypts the bytes with the given Decryptor and returns the
 * result as UTF-8 text.
 */
package app.query.xml;

import android.util.Base64;

import app.log.Logger2;
import app.prefs.Decryptor;

import java.nio.charset.StandardCharsets;

public class EncryptedParameterParser implements ParameterParser {
    public final Decryptor cipher;

    public EncryptedParameterParser(Decryptor cipher) {
        this.cipher = cipher;
    }

    @Override
    public String parse(String parameter) {
        try {
            byte[] byteArray = Base64.decode(parameter.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            byte[] decrypted = cipher.decrypt(byteArray);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception error) {
            Logger2.getInstance().error("EncryptedParameterValue", "Error while decrypting parameter.", error);
        }
        // Any failure, whether bad Base64, a failed decryption or a null parameter, is logged and
        // the input is returned unchanged, so a value that was never encrypted comes back as
        // given.
        return parameter;
    }
}
