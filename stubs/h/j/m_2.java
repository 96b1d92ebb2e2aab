// Stand-in for the Facebook SDK's FacebookSdk settings (com.facebook): g_4 is onProgressThreshold, the number of bytes
// between two progress reports.
package h.j;

import java.util.concurrent.atomic.AtomicLong;

public final class m_2 {
    public static final AtomicLong g_4 = new AtomicLong(65536);
}
