// Stand-in for the Facebook mediation adapter's FacebookExtras under its obfuscated name (not served here): the native-banner flag.
package h.n.a.d.h;

public final class a {

    /** Native banner flag. */
    public static boolean a;

    private a() {
    }
}
