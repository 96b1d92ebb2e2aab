// Stand-in for Firebase Remote Config's settings and their builder.
package h.n.d.g0;

public class p {
    public final long minimumFetchIntervalInSeconds;

    public p(b builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class b {
        long minimumFetchIntervalInSeconds = 12 * 60 * 60L;

        /** setMinimumFetchIntervalInSeconds */
        public b a(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
