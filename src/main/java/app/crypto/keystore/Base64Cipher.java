package app.crypto.keystore;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public class Base64Cipher {
    /**
     * cipher must already be an initialised Cipher. A non-Cipher argument throws
     * ClassCastException, while any failure inside the try, a null value included, yields null.
     */
    public String encrypt(Object cipher, String value) {
        Cipher c = (Cipher) cipher;
        try {
            byte[] encryptedData = c.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Flag 2 is NO_WRAP, so the output has no line breaks; decrypt uses the same flag.
            return Base64.encodeToString(encryptedData, 2);

        } catch (Exception e) {
            return null;
        }
    }

    public String decrypt(Object cipher, String value) {
        Cipher c = (Cipher) cipher;
        try {
            byte[] encryptedData = Base64.decode(value, 2);
            return new String(c.doFinal(encryptedData));

        } catch (Exception e) {
            return null;
        }
    }
}
