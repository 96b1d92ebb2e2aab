// Stand-in for the GDPR consent dialog library's singleton (served from no registry here); the app
// only creates it.
package h.r.a;

public class a {
    public static a a;
}
