// Stand-in for Lottie's JSON reader: the numbers of a value, one after another.
package h.b.a.e0.h0;

import java.io.IOException;

public abstract class c {
    public abstract double nextDouble() throws IOException;
}
