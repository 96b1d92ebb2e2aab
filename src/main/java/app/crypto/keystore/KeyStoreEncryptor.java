/*
 * Its constructor opens a private SharedPreferences file named by IV_COLLECTION. It then looks up
 * the AndroidKeyStore KeyStore and an AES KeyGenerator from that provider without storing the
 * returned objects, and ignores any exception from those two lookups.
 */
package app.crypto.keystore;

import android.content.Context;

import app.crypto.Encryptor;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;

public class KeyStoreEncryptor implements Encryptor {
    private static final String IV_COLLECTION = "<Goldfinger IV>";
    /**
     * Formats to the transformation string "AES/CBC/PKCS7Padding".
     */
    private static final String AES_MODE_IV = String.format("%s/%s/%s", "AES", "CBC", "PKCS7Padding");
    private static final String KEYSTORE_NAME = "AndroidKeyStore";

    public KeyStoreEncryptor(Context context) {
        context.getSharedPreferences(IV_COLLECTION, Context.MODE_PRIVATE);
        try {
            KeyStore.getInstance(KEYSTORE_NAME);
            KeyGenerator.getInstance("AES", KEYSTORE_NAME);
        } catch (Exception e) {
            // keystore not available; ignored
        }
    }
}
