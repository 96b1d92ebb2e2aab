// Stand-in for Google Mobile Ads' LoadAdError under its obfuscated name (not served here): only the readable message.
package h.n.b.e.a;

public class m_2 {

    /** The message, e.g. "No fill." */
    public String b;

    public m_2(String message) {
        this.b = message;
    }
}
