/*
 * Wraps a Cipher that the caller has already set up. encrypt runs the UTF-8 bytes of the value
 * through doFinal and returns Base64 text, and decrypt reverses that. Either method returns null
 * when decoding or doFinal throws.
 */
package app.crypto.keystore;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public class Base64Cipher {
    public String encrypt(Object cipher, String value) {
        // The cast sits before the try, so a non-Cipher argument throws ClassCastException instead
        // of returning null.
        Cipher c = (Cipher) cipher;
        try {
            byte[] encryptedData = c.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps line breaks out of the output; decrypt uses the same flag.
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);

        } catch (Exception e) {
            return null;
        }
    }

    public String decrypt(Object cipher, String value) {
        Cipher c = (Cipher) cipher;
        try {
            byte[] encryptedData = Base64.decode(value, Base64.NO_WRAP);
            return new String(c.doFinal(encryptedData));

        } catch (Exception e) {
            return null;
        }
    }
}
