// Stand-in for Goldfinger's CryptoObjectFactory (co.infinum.goldfinger): holds the cipher/mac/signature factories (the app passes app.crypto.keystore.KeyStoreEncryptor, null, null).
package co.infinum.goldfinger;

public class CryptoObjectFactory {
    public final Object cipherFactory;
    public final Object macFactory;
    public final Object signatureFactory;

    public CryptoObjectFactory(Object cipherFactory, Object macFactory, Object signatureFactory) {
        this.cipherFactory = cipherFactory;
        this.macFactory = macFactory;
        this.signatureFactory = signatureFactory;
    }
}
