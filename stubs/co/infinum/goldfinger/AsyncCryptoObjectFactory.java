// Stand-in for Goldfinger's AsyncCryptoObjectFactory (co.infinum.goldfinger): only holds its factory; plain authentication builds no CryptoObject.
package co.infinum.goldfinger;

public class AsyncCryptoObjectFactory {
    public final CryptoObjectFactory factory;

    public AsyncCryptoObjectFactory(CryptoObjectFactory factory) {
        this.factory = factory;
    }
}
