// Stand-in for Lottie's value parser.
package h.b.a.e0;

import h.b.a.e0.h0.c;

import java.io.IOException;

public interface g0<V> {
    V a(c reader, float scale) throws IOException;
}
