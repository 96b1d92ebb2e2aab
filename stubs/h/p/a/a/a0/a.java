// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): value to string.
package h.p.a.a.a0;

public class a {
    public static String k(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
