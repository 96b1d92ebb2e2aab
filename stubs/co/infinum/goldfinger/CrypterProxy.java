// Stand-in for Goldfinger's CrypterProxy (co.infinum.goldfinger): holds the cipher/mac/signature crypters (the app passes app.crypto.keystore.Base64Cipher, null, null).
package co.infinum.goldfinger;

public class CrypterProxy {
    public final Object cipherCrypter;
    public final Object macCrypter;
    public final Object signatureCrypter;

    public CrypterProxy(Object cipherCrypter, Object macCrypter, Object signatureCrypter) {
        this.cipherCrypter = cipherCrypter;
        this.macCrypter = macCrypter;
        this.signatureCrypter = signatureCrypter;
    }
}
