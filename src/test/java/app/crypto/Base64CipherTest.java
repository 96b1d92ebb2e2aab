/*
 * Checks that Base64Cipher round-trips text through a real AES/CBC cipher and gives single-line
 * output, and that it returns null for bad input instead of throwing.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import app.crypto.keystore.Base64Cipher;
import app.crypto.keystore.KeyStoreEncryptor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64CipherTest {
    /**
     * A fixed key and IV, so the cipher built for encryption and the one built for decryption
     * match.
     */
    private final SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
    private final IvParameterSpec iv = new IvParameterSpec(new byte[16]);

    /**
     * Builds a fresh cipher for each call, since a Cipher keeps state between init and doFinal.
     */
    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }

    @Test
    public void encryptsAndDecryptsThroughARealCipher() throws Exception {
        new KeyStoreEncryptor(RuntimeEnvironment.getApplication());
        Base64Cipher base64Cipher = new Base64Cipher();

        // The text includes a non-ASCII character, so the round trip also checks the character
        // encoding.
        String encrypted = base64Cipher.encrypt(cipher(Cipher.ENCRYPT_MODE), "1234 é");

        assertNotEquals("1234 é", encrypted);
        // The output must be one line of Base64 with no line breaks.
        assertEquals(-1, encrypted.indexOf('\n'));
        assertEquals("1234 é", base64Cipher.decrypt(cipher(Cipher.DECRYPT_MODE), encrypted));
    }

    @Test
    public void failuresGiveNull() throws Exception {
        Base64Cipher base64Cipher = new Base64Cipher();
        assertNull(base64Cipher.encrypt(cipher(Cipher.ENCRYPT_MODE), null));
        // A string that does not decrypt under this key gives null.
        assertNull(base64Cipher.decrypt(cipher(Cipher.DECRYPT_MODE), "bm90IGEgYmxvY2s="));
    }
}
