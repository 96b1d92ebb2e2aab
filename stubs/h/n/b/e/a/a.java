// Stand-in for Google Mobile Ads' AdError under its obfuscated name (not served here): only the readable message.
package h.n.b.e.a;

public class a {

    /** The message, e.g. "The ad has already been shown." */
    public String b;

    public a(String message) {
        this.b = message;
    }
}
