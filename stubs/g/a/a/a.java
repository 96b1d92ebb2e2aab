// Stand-in for Goldfinger's AsyncCryptoObjectFactory (g.a.a.a): only holds its factory; plain authentication builds no CryptoObject.
package g.a.a;

public class a {
    public final f_2 factory;

    public a(f_2 factory) {
        this.factory = factory;
    }
}
