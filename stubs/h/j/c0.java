// Stand-in for the Facebook SDK's RequestProgress (com.facebook), the progress of one request:
// bytes written (b), last reported (c), report threshold (a_4) and total (d).
package h.j;

public final class c0 {
    public long a_4 = m_2.g_4.get();
    public long b;
    public long c;
    public long d;

    public c0(long max) {
        this.d = max;
    }

    /** Reports the progress made since the last report. */
    public void a() {
        if (b > c) {
            c = b;
        }
    }
}
