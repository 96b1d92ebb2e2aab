// Stand-in for Goldfinger's CryptoObjectFactory (g.a.a.f_2): holds the cipher/mac/signature factories (the app passes app.crypto.keystore.KeyStoreEncryptor, null, null).
package g.a.a;

public class f_2 {
    public final Object cipherFactory;
    public final Object macFactory;
    public final Object signatureFactory;

    public f_2(Object cipherFactory, Object macFactory, Object signatureFactory) {
        this.cipherFactory = cipherFactory;
        this.macFactory = macFactory;
        this.signatureFactory = signatureFactory;
    }
}
