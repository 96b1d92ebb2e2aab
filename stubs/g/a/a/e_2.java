// Stand-in for Goldfinger's CrypterProxy (g.a.a.e_2): holds the cipher/mac/signature crypters (the app passes app.crypto.keystore.Base64Cipher, null, null).
package g.a.a;

public class e_2 {
    public final Object cipherCrypter;
    public final Object macCrypter;
    public final Object signatureCrypter;

    public e_2(Object cipherCrypter, Object macCrypter, Object signatureCrypter) {
        this.cipherCrypter = cipherCrypter;
        this.macCrypter = macCrypter;
        this.signatureCrypter = signatureCrypter;
    }
}
